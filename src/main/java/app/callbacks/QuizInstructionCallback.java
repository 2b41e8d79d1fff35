/*
 * Builds the quiz's Question list on QuizInstructionActivity from the "quiz_question" array and
 * shows the quiz name, question count and formatted duration. Each question's "time" is added to
 * totalTime, which later sets the duration passed on by QuizAdListener. When nothing parses, or
 * the array is empty, the start button stays in whatever state it already had; errors hide it and
 * show the message.
 */
package app.callbacks;

import android.view.View;

import app.models.Question;
import app.utils.ResponseCallback;
import learnenglish.fromhindi.conversationsentence.activity.QuizInstructionActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizInstructionCallback implements ResponseCallback {
    public final QuizInstructionActivity activity;

    public QuizInstructionCallback(QuizInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.dismiss();
        activity.startButton.setVisibility(View.GONE);
        activity.errorText.setVisibility(View.VISIBLE);
        activity.errorText.setText(message);
    }

    @Override
    public void onSuccess(String response) {
        // questions and totalTime are only added to, so a second successful reply on the same
        // activity would double both.
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray questionArray = jsonObject.getJSONArray("quiz_question");
            for (int i = 0; i < questionArray.length(); i++) {
                JSONObject questionObj = questionArray.getJSONObject(i);
                // Example: three questions with times 10, 20 and 30 make totalTime 60, which
                // becomes 60000 in the duration call below.
                activity.totalTime += Integer.parseInt(questionObj.getString("time"));
                Question question = new Question(questionObj.getString("id"), questionObj.getString("question"), questionObj.getString("image"), questionObj.getString("option1"), questionObj.getString("option2"), questionObj.getString("option3"), questionObj.getString("option4"), questionObj.getString("answer"), 0, -1, 0);
                activity.questions.add(question);
            }
            // An empty array leaves the summary untouched and shows no error text.
            if (activity.questions.size() > 0) {
                activity.startButton.setVisibility(View.VISIBLE);
                activity.errorText.setVisibility(View.GONE);
                activity.quizNameText.setText(activity.getIntent().getStringExtra("category_name"));
                activity.totalQuestionsText.setText(String.valueOf(activity.questions.size()));
                // The * 1000 turns the summed times, taken as seconds, into the millisecond value
                // formatDuration receives.
                activity.quizDuration = QuizInstructionActivity.formatDuration(activity, activity.totalTime * 1000);
                activity.totalDurationText.setText(activity.quizDuration);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any missing field in any question fails the whole list, although questions added
            // before the failure stay in activity.questions.
            onFailure("Error come. Please try again.");
        }
        activity.progressDialog.dismiss();
    }
}
