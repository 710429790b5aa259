/*
 * A read-only wrapper whose getters pass straight through to the held Vital, so a row's title,
 * value, date, notes and abnormal level all come from that one object.
 */
package pe.result;

import com.norsatix.peandroid.api.resident.model.Vital;

/**
 * The texts and abnormal level of one latest-vital row.
 */
public class ResultItemViewModel {

    private final Vital vital;

    public ResultItemViewModel(Vital vital) {
        this.vital = vital;
    }

    public String getItemTitle() {
        return vital.getVitalDescription();
    }

    public String getItemValue() {
        return vital.getVitalTitleForDisplay();
    }

    public String getAdditionalInfo() {
        return vital.getDateString();
    }

    public String getNotesInfo() {
        return vital.getException();
    }

    public int getAbnormalLevel() {
        return vital.getAbnormalLevel();
    }
}
