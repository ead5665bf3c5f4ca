/*
 * Plain bean for a category document; the public no-argument constructor and the getter/setter
 * pair are all it offers.
 */
package models;

/**
 * A category document; its name is the document id, so only the thumbnail path is a field.
 */
public class CategoryModel {
    private String thumb;

    public CategoryModel() {
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
