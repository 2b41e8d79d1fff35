/*
 * Serializable record for one reply to a comment, with its author, text and date.
 */
package app.models;

import java.io.Serializable;

public class Reply implements Serializable {
    public String id;
    public String userId;
    public String name;
    /**
     * Links the reply to its parent Comment through that comment's id.
     */
    public String commentId;
    public String reply;
    public String date;

    public Reply(String id, String userId, String name, String commentId, String reply, String date) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.commentId = commentId;
        this.reply = reply;
        this.date = date;
    }
}
