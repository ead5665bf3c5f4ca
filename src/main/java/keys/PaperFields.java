/*
 * Holds the string keys of a paper document's counter fields, so every reader and writer uses one
 * spelling for each counter.
 */
package keys;

/**
 * Names of the counter fields of a paper document.
 */
public final class PaperFields {
    public static final String pc = "pc";
    public static final String fav_count = "fav_count";
    public static final String downloads = "downloads";
    public static final String set_counts = "set_counts";
    public static final String share_count = "share_count";

    /**
     * Private constructor: the class only carries constants and is never instantiated.
     */
    private PaperFields() {
    }
}
