/*
 * Serializable record for one post: a title, up to three description blocks, a PDF address and a
 * date.
 */
package app.models;

import java.io.Serializable;

public class Post implements Serializable {
    public String id;
    public String title;
    public String description1;
    public String description2;
    public String description3;
    /**
     * Kept as a plain string; nothing here checks that it is a URL.
     */
    public String pdfUrl;
    public String date;

    public Post(String id, String title, String description1, String description2, String description3,
                String pdfUrl, String date) {
        this.id = id;
        this.title = title;
        this.description1 = description1;
        this.description2 = description2;
        this.description3 = description3;
        this.pdfUrl = pdfUrl;
        this.date = date;
    }
}
