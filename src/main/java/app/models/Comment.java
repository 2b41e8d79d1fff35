/*
 * Serializable record for one comment on a discussion, holding its author, text and date, and the
 * replies under it.
 */
package app.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable {
    public String id;
    public String userId;
    public String name;
    public String discussId;
    public String comment;
    public String date;
    /**
     * Nested replies, so one Comment carries its whole thread.
     */
    public ArrayList<Reply> replies;

    public Comment(String id, String userId, String name, String discussId, String comment, String date,
                   ArrayList<Reply> replies) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.discussId = discussId;
        this.comment = comment;
        this.date = date;
        this.replies = replies;
    }
}
