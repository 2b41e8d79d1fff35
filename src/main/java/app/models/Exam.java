/*
 * Serializable record for one finished exam result: the exam and section names, the counts of
 * questions, skipped, correct and wrong answers, and the date.
 */
package app.models;

import java.io.Serializable;

public class Exam implements Serializable {
    public String id;
    public String name;
    public String sectionName;
    public String questions;
    /**
     * All counts are strings, so parse them before adding or comparing.
     */
    public String skipped;
    public String correct;
    public String wrong;
    public String date;

    public Exam(String id, String name, String sectionName, String questions, String skipped, String correct,
                String wrong, String date) {
        this.id = id;
        this.name = name;
        this.sectionName = sectionName;
        this.questions = questions;
        this.skipped = skipped;
        this.correct = correct;
        this.wrong = wrong;
        this.date = date;
    }
}
