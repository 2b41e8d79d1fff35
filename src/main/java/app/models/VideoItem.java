/*
 * Serializable record for one video: its id, title and link.
 */
package app.models;

import java.io.Serializable;

public class VideoItem implements Serializable {
    public String id;
    public String title;
    public String link;

    public VideoItem(String id, String title, String link) {
        this.id = id;
        this.title = title;
        this.link = link;
    }
}
