/*
 * Adapts one lab result for a sortable list. Each item gets an id built from a prefix and the
 * observation id, a fixed sort string, and cleaned-up text fields. The text getters turn null into
 * empty text and trim it. The abnormality code is also mapped to a numeric level.
 */
package pe.ixmelio;

import com.norsatix.peandroid.api.diagnosticreports.model.Result;

import pe.abnormality.AbnormalityChecks;
import pe.mitavel.base.IndexedSortable;
import pe.text.StringUtils;

public class LabResultItem implements IndexedSortable<String> {

    private final String prefix;
    private final String indexString;
    private final Result result;

    public LabResultItem(String prefix,
                         String sortFieldIndexString,
                         Result result) {

        this.prefix = prefix;
        this.indexString = sortFieldIndexString;
        this.result = result;
    }

    private String cleanText(String text) {
        String header;
        header = StringUtils.nullToEmpty(text);
        header = header.trim();
        return header;
    }

    public String getAbnormalityCode() {
        return StringUtils.nullToEmpty(result.getAbnormalityCode());
    }

    public String getAbnormalityDesc() {
        return StringUtils.nullToEmpty(result.getAbnormalityDesc());
    }

    /**
     * The checks run in the order normal, abnormal, critical, and the first match wins; a code
     * that none of them matches gives 0.
     */
    public int getAbnormalityLevel() {
        if (AbnormalityChecks.isNormal(result.getAbnormalityCode())) {
            return 1;
        }

        if (AbnormalityChecks.isAbnormal(result.getAbnormalityCode())) {
            return 2;
        }

        if (AbnormalityChecks.isCritical(result.getAbnormalityCode())) {
            return 3;
        }

        return 0;
    }

    @Override
    public String getId() {
        // Prefix "lab-" and observation id "42" give "lab-42"; a null observation id becomes the
        // text "null".
        return prefix + result.getObservationId();
    }

    @Override
    public boolean isIdEqual(String id) {
        return getId().equals(id);
    }

    public String getReferenceRange() {
        // The character class matches quotes and spaces, so any run of two or more of them becomes
        // one space: "1.0   -  5.0" gives "1.0 - 5.0".
        return cleanText(result.getReferenceRange()).replaceAll("[\" \"]{2,}", " ");
    }

    public Result getResult() {
        return result;
    }

    public String getObservationName() {
        return cleanText(result.getObservationName());
    }

    @Override
    public String getIndexString(int sortField) {
        // The sort field is ignored, so every field sorts by the same string given at
        // construction.
        return StringUtils.nullToEmpty(indexString);
    }

    public String getUnitText() {
        // The value quantity may be absent
        return result.getValueQuantity() != null ? cleanText(result.getValueQuantity().getUnitText()) : "";
    }

    /**
     * The value and the unit both come out empty when the result has no value quantity.
     */
    public String getValue() {
        return result.getValueQuantity() != null ? cleanText(result.getValueQuantity().getValue()) : "";
    }
}
