/*
 * Serializable record that pairs one comment a user wrote with the discussion question it answers,
 * so both texts and both dates sit in one row.
 */
package app.models;

import java.io.Serializable;

public class UserComment implements Serializable {
    public String id;
    public String comment;
    /** When the comment was written. */
    public String commentDate;
    public String question;
    /** When the discussion was asked. */
    public String date;
    public String userName;

    public UserComment(String id, String comment, String commentDate, String question, String date, String userName) {
        this.id = id;
        this.comment = comment;
        this.commentDate = commentDate;
        this.question = question;
        this.date = date;
        this.userName = userName;
    }
}
