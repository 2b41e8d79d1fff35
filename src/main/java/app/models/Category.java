/*
 * Serializable record for one category node. Its children are kept as raw JSON, so a branch can be
 * handed on to the next screen as text.
 */
package app.models;

import org.json.JSONArray;

import java.io.Serializable;

public class Category implements Serializable {
    public String id;
    public String name;
    public String image;
    public String parent;
    public String menu;
    /** Child categories, null for a leaf. */
    public JSONArray childs;

    public Category(String id, String name, String image, String parent, String menu, JSONArray childs) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.parent = parent;
        this.menu = menu;
        this.childs = childs;
    }

    /**
     * For callers without a menu value; menu is left null.
     */
    public Category(String id, String name, String image, String parent, JSONArray childs) {
        this(id, name, image, parent, null, childs);
    }
}
