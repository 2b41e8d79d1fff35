/*
 * Serializable record for one notification. A single class carries the fields of every
 * notification kind side by side: category, video title and link, post id and title, and a plain
 * link, along with the shared title, message, image and date. The type field tells which kind an
 * instance is.
 */
package app.models;

import java.io.Serializable;

public class NotificationItem implements Serializable {
    public String id;
    public String categoryId;
    public String categoryName;
    public String videoTitle;
    public String videoLink;
    public String postId;
    public String postTitle;
    public String title;
    public String message;
    public String image;
    public String link;
    /** "1" video, "2" post, "3" quiz, "4" exam, "5" link. */
    public String type;
    public String accessType;
    public String date;

    /**
     * Fourteen arguments in field order. Because all of them are strings, swapping two still
     * compiles, so callers must keep exactly this order.
     */
    public NotificationItem(String id, String categoryId, String categoryName, String videoTitle, String videoLink,
                            String postId, String postTitle, String title, String message, String image,
                            String link, String type, String accessType, String date) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.videoTitle = videoTitle;
        this.videoLink = videoLink;
        this.postId = postId;
        this.postTitle = postTitle;
        this.title = title;
        this.message = message;
        this.image = image;
        this.link = link;
        this.type = type;
        this.accessType = accessType;
        this.date = date;
    }
}
