/*
 * Presents a Resident to summary lists and to indexed sorting by passing every call through to it.
 * The item keeps only the reference, so changes to the resident show up on the next read.
 */
package pe.pharmacyrequests;

import com.norsatix.peandroid.api.resident.model.Resident;

import pe.mitavel.base.IndexedSortable;
import pe.summary.SummaryItem;

/**
 * A resident with pharmacy requests, shown with the resident's photo and name.
 */
public class PharmacyRequestResidentItem implements SummaryItem, IndexedSortable<Integer> {

    private final Resident resident;

    public PharmacyRequestResidentItem(Resident resident) {
        // The resident must not be null, since every getter calls it directly.
        this.resident = resident;
    }

    @Override
    public String getImageUrl() {
        return resident.getSmallPhotoUrl();
    }

    @Override
    public String getTitle() {
        return resident.getFormattedFullName();
    }

    @Override
    public Integer getId() {
        return resident.getId();
    }

    @Override
    public boolean isIdEqual(Integer id) {
        return resident.isIdEqual(id);
    }

    @Override
    public String getIndexString(int indexType) {
        return resident.getIndexString(indexType);
    }
}
