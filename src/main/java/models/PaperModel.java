/*
 * Plain mutable bean whose counters are boxed Integers and whose paths are Strings. Every field
 * stays null until its setter runs, so a reader must handle a missing pc or sn.
 */
package models;

/**
 * A paper document: its counters pc and sn and the paths of the full image and its thumbnail.
 * The setters let a document fill a new model by field name.
 */
public class PaperModel {
    /**
     * Integer rather than int, so an absent counter reads as null instead of 0.
     */
    private Integer pc;
    private Integer sn;
    private String paper;
    private String thumb;

    public PaperModel() {
    }

    public Integer getPc() {
        return pc;
    }

    public void setPc(Integer pc) {
        this.pc = pc;
    }

    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }

    public String getPaper() {
        return paper;
    }

    public void setPaper(String paper) {
        this.paper = paper;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
