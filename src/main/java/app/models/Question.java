/*
 * Serializable record for one quiz question that also holds the user's progress on it. The quiz
 * screens and the number cells read and write the same object, for example status for the cell
 * colour and checkedOptionId to restore the radio selection.
 */
package app.models;

import java.io.Serializable;

public class Question implements Serializable {
    public String id;
    public String text;
    public String image;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    /** The right option, "1" to "4". */
    public String answer;
    /** 0 skipped, 1 correct, 2 wrong. */
    public int status;
    /** Id of the checked radio button, -1 for none. */
    public int checkedOptionId;
    /** The option the user chose, 1 to 4, 0 for none. */
    public int userAnswer;

    /**
     * answer is a string and userAnswer is an int, so comparing them needs a conversion, as with
     * "3" against 3. checkedOptionId is a view id and is kept separate from the option number.
     */
    public Question(String id, String text, String image, String option1, String option2, String option3,
                    String option4, String answer, int status, int checkedOptionId, int userAnswer) {
        this.id = id;
        this.text = text;
        this.image = image;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answer = answer;
        this.status = status;
        this.checkedOptionId = checkedOptionId;
        this.userAnswer = userAnswer;
    }
}
