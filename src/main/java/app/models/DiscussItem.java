/*
 * Serializable record for one discussion question: the asker, the date, the upvote count and the
 * comments, each comment in turn carrying its replies.
 */
package app.models;

import java.io.Serializable;
import java.util.ArrayList;

public class DiscussItem implements Serializable {
    public String id;
    public String userId;
    public String name;
    public String date;
    public String question;
    /**
     * Upvotes are kept as text, not a number, so any arithmetic needs parsing first.
     */
    public String upvoteCount;
    public ArrayList<Comment> comments;

    public DiscussItem(String id, String userId, String name, String date, String question, String upvoteCount,
                       ArrayList<Comment> comments) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.date = date;
        this.question = question;
        this.upvoteCount = upvoteCount;
        this.comments = comments;
    }
}
