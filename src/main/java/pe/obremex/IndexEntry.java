/*
 * Holds one row of a sectioned list: a header when the header flag is set, otherwise an item with
 * its Identifiable, label and the position of its section's header. The one-argument constructor
 * sets only the text, so item stays null and sectionIndex 0 until the setters fill them.
 */
package pe.obremex;

import java.util.Locale;

public class IndexEntry {

    private Identifiable item;
    private boolean header = false;
    private boolean enabled = true;

    /**
     * Section text of the entry.
     */
    private String text;

    /**
     * Label of the entry's item.
     */
    private String label;

    /**
     * Position of the entry's section header in the entry list.
     */
    private int sectionIndex;

    public IndexEntry(String text) {
        this.text = text;
    }

    public IndexEntry(String text, String label, Identifiable item, int sectionIndex) {
        this.item = item;
        this.label = label;
        this.text = text;
        this.sectionIndex = sectionIndex;
    }

    /**
     * Upper-cases only the first char, using the default locale, and drops the rest, so "apple"
     * gives "A"; null or empty input gives an empty string.
     */
    public static String firstLetterUpper(String str) {
        if(str == null || str.isEmpty())
            return "";
        return str.substring(0, 1).toUpperCase(Locale.getDefault());
    }

    public Identifiable getItem() {
        return item;
    }

    public String getText() {
        return text;
    }

    public boolean isHeader() {
        return header;
    }

    public void setItem(Identifiable item) {
        this.item = item;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }
}
