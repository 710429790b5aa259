/*
 * Lists the note-list filters, each pairing a numeric code with a display label; NONE has no
 * label, so getLabel returns null.
 */
package com.norsatix.peandroid.ui.patientchart.progressnote;

public enum NotesTypeFilter {
    NONE(0, null),
    ALL_NOTES(1, "All Notes"),
    MY_NOTES(2, "My Notes"),
    DRAFTS(3, "Drafts");

    private final int code;
    private final String label;

    NotesTypeFilter(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
