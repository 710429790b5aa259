/*
 * Wraps a Medication so it can be shown and sorted in a suggestion list. The display name is the
 * drug name followed by route, form and strength, each added with one space only when non-empty.
 * The nested comparator orders items by their lowercased display name.
 */
package pe.syderen;

import com.norsatix.peandroid.api.medication.model.Medication;

import java.util.Comparator;

import pe.text.StringUtils;

public class MedicationItem {

    private final Medication medication;

    public MedicationItem(Medication medication) {
        this.medication = medication;
    }

    /**
     * Example: name "Aspirin", empty route, form "tablet", strength "81" and unit "mg" give
     * "Aspirin tablet 81 mg". The unit is only appended inside the strength check, so a unit
     * without a strength is dropped.
     */
    public String getDisplayName() {
        String name = StringUtils.nullToEmpty(medication.getName());
        if (StringUtils.isNotEmpty(medication.getRoute())) {
            name += (" " + medication.getRoute());
        }
        if (StringUtils.isNotEmpty(medication.getForm())) {
            name += (" " + medication.getForm());
        }
        if (StringUtils.isNotEmpty(medication.getDrugStrength())) {
            name += (" " + medication.getDrugStrength());
            if (StringUtils.isNotEmpty(medication.getDrugStrengthUnit())) {
                name += (" " + medication.getDrugStrengthUnit());
            }
        }
        return name;
    }

    public Medication getMedication() {
        return medication;
    }

    static public abstract class MedicationComparators {
        public static final Comparator<MedicationItem> byDisplayName = Comparator.comparing(medication ->
                displayNameKey(medication));

        /**
         * Lowercasing makes the ordering ignore case, so "aspirin" and "Aspirin" compare as equal.
         */
        private static String displayNameKey(MedicationItem medication) {
            return StringUtils.nullToEmpty(medication.getDisplayName()).toLowerCase();
        }
    }

}
