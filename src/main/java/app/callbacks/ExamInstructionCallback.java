/*
 * Turns an exam's JSON into QuestionSection objects on ExamInstructionActivity and fills in its
 * summary. For each name in "exam_section" it scans the whole "exam_question" array and collects
 * the questions whose "name" matches, ignoring case. It adds each matching question's "time" to
 * totalTime and each section's size to totalQuestions. If any section was built, the start button
 * and the exam name, count and formatted duration are shown. On failure the start button is hidden
 * and the message is shown in its place.
 */
package app.callbacks;

import android.view.View;

import java.util.ArrayList;

import app.models.Question;
import app.models.QuestionSection;
import app.utils.ResponseCallback;
import learnenglish.fromhindi.conversationsentence.activity.ExamInstructionActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamInstructionCallback implements ResponseCallback {
    public final ExamInstructionActivity activity;

    public ExamInstructionCallback(ExamInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.dismiss();
        activity.startExamButton.setVisibility(View.GONE);
        activity.errorTextView.setVisibility(View.VISIBLE);
        activity.errorTextView.setText(message);
    }

    @Override
    public void onSuccess(String response) {
        // totalTime, questionList and totalQuestions are only added to here, never reset, so each
        // load relies on them starting empty.
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray sectionArray = jsonObject.getJSONArray("exam_section");
            // Example: sections ["A","B"] and questions named A, B, A with times 30, 20 and 40.
            // Section A gets two questions, B gets one, totalTime becomes 90 and totalQuestions 3.
            // A question whose name matches several section names is copied into each of them.
            for (int i = 0; i < sectionArray.length(); i++) {
                ArrayList<Question> questions = new ArrayList<>();
                // The same question array is fetched and fully scanned again for every section, so
                // the work is sections times questions.
                JSONArray questionsArray = jsonObject.getJSONArray("exam_question");
                for (int k = 0; k < questionsArray.length(); k++) {
                    JSONObject questionObj = questionsArray.getJSONObject(k);
                    if (questionObj.getString("name").equalsIgnoreCase(sectionArray.getString(i))){
                        activity.totalTime += Integer.parseInt(questionObj.getString("time"));
                        Question question = new Question(questionObj.getString("id"), questionObj.getString("question"), questionObj.getString("image"), questionObj.getString("option1"), questionObj.getString("option2"), questionObj.getString("option3"), questionObj.getString("option4"), questionObj.getString("answer"), 0, -1, 0);
                        questions.add(question);
                    }
                }
                // A section with no matching questions is still added, with an empty list and a
                // size of 0.
                QuestionSection section = new QuestionSection(sectionArray.getString(i), questions, questions.size());
                activity.questionList.add(section);
                activity.totalQuestions = activity.totalQuestions + questions.size();
            }
            // This counts sections, not questions, so the start button appears whenever at least
            // one section name came back, even if totalQuestions is 0.
            if (activity.questionList.size() > 0) {
                activity.startExamButton.setVisibility(View.VISIBLE);
                activity.errorTextView.setVisibility(View.GONE);
                activity.examNameTextView.setText(activity.getIntent().getStringExtra("category_name"));
                activity.totalQuestionsTextView.setText(String.valueOf(activity.totalQuestions));
                // Multiplying by 1000 treats the summed "time" values as seconds and passes
                // milliseconds; for example, 90 becomes 90000.
                activity.examDuration = ExamInstructionActivity.formatDuration(activity,activity.totalTime * 1000);
                activity.totalDurationTextView.setText(activity.examDuration);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // onFailure already dismisses the dialog and shows the error; the dismiss below then
            // runs a second time.
            onFailure("Error come. Please try again.");
        }
        activity.progressDialog.dismiss();
    }
}
