/*
 * Rebuilds a finished mock test's sections from the server's reply for the result screen. For each
 * section name in "exam_section", it matches questions by their "name", ignoring case, and appends
 * each section to the activity's questionSections. Unlike the instruction parser, it reads
 * "question_id" and the user's saved "user_answer", and it keeps no totals. A JSON error shows its
 * message in the error text.
 */
package app.callbacks;

import java.util.ArrayList;

import app.models.Question;
import app.models.QuestionSection;
import app.utils.ResponseCallback;
import learnenglish.fromhindi.conversationsentence.activity.MockResultActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MockResultSectionResponse implements ResponseCallback {

    public final MockResultActivity activity;

    public MockResultSectionResponse(MockResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray sectionArray = jsonObject.getJSONArray("exam_section");
            for (int i = 0; i < sectionArray.length(); i++) {

                ArrayList<Question> questions = new ArrayList<>();
                JSONArray questionArray = jsonObject.getJSONArray("exam_question");
                for (int j = 0; j < questionArray.length(); j++) {
                    JSONObject jsonObjectQuestion = questionArray.getJSONObject(j);
                    if (jsonObjectQuestion.getString("name").equalsIgnoreCase(sectionArray.getString(i))) {

                        // The last argument takes the saved "user_answer" as an int, where the
                        // instruction parser passes 0; the other two numeric arguments are the
                        // same as in that parser.
                        Question question = new Question(
                                jsonObjectQuestion.getString("question_id"),
                                jsonObjectQuestion.getString("question"),
                                jsonObjectQuestion.getString("image"),
                                jsonObjectQuestion.getString("option1"),
                                jsonObjectQuestion.getString("option2"),
                                jsonObjectQuestion.getString("option3"),
                                jsonObjectQuestion.getString("option4"),
                                jsonObjectQuestion.getString("answer"),
                                0,
                                -1,
                                Integer.parseInt(jsonObjectQuestion.getString("user_answer")));

                        questions.add(question);
                    }
                }

                QuestionSection section = new QuestionSection(sectionArray.getString(i), questions, questions.size());

                // Sections are appended rather than replaced, so a second reply adds another copy
                // of each section to the existing list.
                activity.questionSections.add(section);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure("Error come. Please try again.");
        }

        activity.progressDialog.dismiss();
    }

    @Override
    public void onFailure(String error) {
        activity.progressDialog.dismiss();

        // onFailure only sets the error text and does not change the visibility of any view.
        activity.errorTextView.setText(error);
    }
}
