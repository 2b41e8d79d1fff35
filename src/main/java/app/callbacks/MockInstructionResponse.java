/*
 * Parses the server's reply for a mock test into sections of questions and fills the instruction
 * screen with the exam name, question count and duration. For each name in "exam_section", it
 * collects every question in the shared "exam_question" array whose "name" matches that section
 * name, ignoring case. Each matched question's "time" is added to a running total. Results build
 * up in the activity's questionSections, totalQuestions and totalTime, which the ad listener later
 * passes to the test screen. A JSON error goes to onFailure, which hides the start button and
 * shows the message.
 */
package app.callbacks;

import android.view.View;

import java.util.ArrayList;

import app.models.Question;
import app.models.QuestionSection;
import app.utils.ResponseCallback;
import learnenglish.fromhindi.conversationsentence.activity.MockInstructionActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MockInstructionResponse implements ResponseCallback {

    public final MockInstructionActivity activity;

    public MockInstructionResponse(MockInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray sectionArray = jsonObject.getJSONArray("exam_section");
            for (int i = 0; i < sectionArray.length(); i++) {

                // Collect the questions belonging to this section
                ArrayList<Question> questions = new ArrayList<>();
                // The whole question array is scanned again for every section. A question whose
                // name matches no section is left out.
                JSONArray questionArray = jsonObject.getJSONArray("exam_question");

                for (int j = 0; j < questionArray.length(); j++) {
                    JSONObject jsonObjectQuestion = questionArray.getJSONObject(j);
                    if (jsonObjectQuestion.getString("name").equalsIgnoreCase(sectionArray.getString(i))) {

                        // Each question's "time" adds to the running total; for example, times of
                        // 30 and 45 give 75, which is multiplied by 1000 before formatting below.
                        activity.totalTime = activity.totalTime + Integer.parseInt(jsonObjectQuestion.getString("time"));
                        Question question = new Question(
                                jsonObjectQuestion.getString("id"),
                                jsonObjectQuestion.getString("question"),
                                jsonObjectQuestion.getString("image"),
                                jsonObjectQuestion.getString("option1"),
                                jsonObjectQuestion.getString("option2"),
                                jsonObjectQuestion.getString("option3"),
                                jsonObjectQuestion.getString("option4"),
                                jsonObjectQuestion.getString("answer"),
                                0,
                                -1,
                                0);

                        questions.add(question);
                    }
                }

                QuestionSection section = new QuestionSection(sectionArray.getString(i), questions, questions.size());

                activity.questionSections.add(section);
                activity.totalQuestions = activity.totalQuestions + questions.size();
            }

            // With no sections, the start button and error text keep their current visibility, so
            // an empty exam changes nothing on screen.
            if (activity.questionSections.size() > 0) {
                activity.startExamButton.setVisibility(View.VISIBLE);
                activity.errorTextView.setVisibility(View.GONE);

                activity.examNameView.setText(activity.getIntent().getStringExtra("category_name"));
                activity.totalQuestionsView.setText(String.valueOf(activity.totalQuestions));
                activity.examDuration = MockInstructionActivity.formatDuration(activity, activity.totalTime * 1000);
                activity.totalDurationView.setText(activity.examDuration);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure("Error come. Please try again.");
        }
        // The progress dialog is dismissed on both the success path and the error path.
        activity.progressDialog.dismiss();
    }

    @Override
    public void onFailure(String error) {
        activity.progressDialog.dismiss();

        activity.startExamButton.setVisibility(View.GONE);
        activity.errorTextView.setVisibility(View.VISIBLE);
        activity.errorTextView.setText(error);
    }
}
