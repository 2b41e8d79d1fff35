/*
 * Serializable group of questions under a section name.
 */
package app.models;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionSection implements Serializable {
    public String name;
    public ArrayList<Question> questions;
    /**
     * Stored apart from questions.size(); nothing here keeps the two equal.
     */
    public int questionCount;

    public QuestionSection(String name, ArrayList<Question> questions, int questionCount) {
        this.name = name;
        this.questions = questions;
        this.questionCount = questionCount;
    }
}
