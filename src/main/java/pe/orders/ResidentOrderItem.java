package pe.orders;

import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.Date;

import pe.mitavel.base.IndexedSortable;

/**
 * A row of the order-review list: a resident with outstanding reviews, whose title is the next
 * review date as seen on the review date (the server time). Selection is the resident's own.
 */
public class ResidentOrderItem implements IndexedSortable<Integer> {

    private final Resident resident;
    private Date reviewDate;

    public ResidentOrderItem(Resident resident, Date reviewDate) {
        this.resident = resident;
        this.reviewDate = reviewDate;
    }

    public Resident getResident() {
        return resident;
    }

    public void setReviewDate(Date reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getTitle() {
        return resident.getNextReviewDateForDisplay(reviewDate);
    }

    public int getTitleColor() {
        return resident.getReviewDateColor(reviewDate);
    }

    /**
     * Rows of the "other" section, which mixes facilities, show their facility.
     */
    public boolean isGroup() {
        return !resident.isSelectable();
    }

    public boolean isSelected() {
        return resident.isSelected();
    }

    public void setSelected(boolean selected) {
        resident.setSelected(selected);
    }

    public boolean isSelectable() {
        return resident.isSelectable();
    }

    /**
     * The facility's next review date ("MMM dd, yyyy"), which signing the review sets.
     */
    public String getDate() {
        return resident.getSystemNextReviewDate();
    }

    @Override
    public Integer getId() {
        return resident.getClientId();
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
