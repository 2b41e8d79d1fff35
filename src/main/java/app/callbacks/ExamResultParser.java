/*
 * Turns a JSON reply into question sections and appends them to the exam result screen's
 * questionSections list. Each name in "exam_section" becomes one section holding every
 * "exam_question" entry whose "name" matches it, ignoring case. A JSON error is reported through
 * onFailure, and the progress dialog is closed at the end.
 */
package app.callbacks;

import java.util.ArrayList;

import learnenglish.fromhindi.conversationsentence.activity.ExamResultActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.models.Question;
import app.models.QuestionSection;
import app.utils.ResponseCallback;

public class ExamResultParser implements ResponseCallback {

    public final ExamResultActivity activity;

    public ExamResultParser(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.dismiss();
        activity.errorTextView.setText(message);
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONArray examSectionArray = jsonObject.getJSONArray("exam_section");

            // Example: sections ["English","Maths"] and questions named "english", "Maths" and
            // "ENGLISH" give English two questions and Maths one. A section with no match is still
            // added, with an empty list and a count of 0.
            for (int i = 0; i < examSectionArray.length(); i++) {
                ArrayList<Question> questionList = new ArrayList<>();

                // Collect the questions whose section name matches this section
                JSONArray examQuestionArray = jsonObject.getJSONArray("exam_question");
                for (int j = 0; j < examQuestionArray.length(); j++) {
                    JSONObject questionObject = examQuestionArray.getJSONObject(j);

                    if (questionObject.getString("name").equalsIgnoreCase(examSectionArray.getString(i))) {
                        // Every field is read with getString, so a missing key throws
                        // JSONException. user_answer is stored as a parsed int.
                        questionList.add(new Question(
                                questionObject.getString("question_id"),
                                questionObject.getString("question"),
                                questionObject.getString("image"),
                                questionObject.getString("option1"),
                                questionObject.getString("option2"),
                                questionObject.getString("option3"),
                                questionObject.getString("option4"),
                                questionObject.getString("answer"),
                                0,
                                -1,
                                Integer.parseInt(questionObject.getString("user_answer"))
                        ));
                    }
                }

                QuestionSection questionSection = new QuestionSection(
                        examSectionArray.getString(i),
                        questionList,
                        questionList.size()
                );

                // Sections are appended and the list is never cleared here, so earlier contents
                // stay. On a JSON error, sections added before the failure also remain.
                activity.questionSections.add(questionSection);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // onFailure already closes the dialog and shows the message; the dismiss after the try
            // block still runs.
            onFailure("Error come. Please try again.");
        }

        activity.progressDialog.dismiss();
    }
}
