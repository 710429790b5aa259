/*
 * Binds a LabReportDetail and a showRegarding flag to one ResultInfoItemView. Each setter stores
 * its value in a superclass field, sets its own dirty bit and schedules a rebind. executeBindings
 * pushes the report's status, date, title, level and arrow icon only when the report changed or an
 * invalidate is pending. The reference-range text, however, is recomputed when any bit is pending.
 * Dirty bits are read and cleared under the binding's lock.
 */
package pe.ixronor;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.result.model.LabReportDetail;
import com.norsatix.peandroid.ui.patientchart.result.ResultInfoItemView;

public class LabResultItemBinding extends LabReportDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    // bit 0: showRegarding, bit 1: report, bit 2: invalidate all
    private long dirtyFlags;
    /**
     * Slot 1 of the bindings array; the root LinearLayout in slot 0 goes to the superclass.
     */
    @NonNull
    private final ResultInfoItemView resultInfoView;

    public LabResultItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root1) {
        this(bindingComponent, root1, mapBindings(bindingComponent, root1, 2, includedLayouts, viewIds));
    }

    private LabResultItemBinding(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        super(bindingComponent, root1, 0, (LinearLayout) bindings[0]);
        // invalidateAll below replaces this, leaving only bit 2 set.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.resultInfoView = (ResultInfoItemView) bindings[1];
        this.resultInfoView.setTag(null);
        this.setRootTag(root1);
        this.invalidateAll();
    }

    /**
     * With null, the next pass clears every text, sets level 0 and removes the arrow and the
     * reference range.
     */
    public void setReport(@Nullable LabReportDetail report) {
        this.labReport = report;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Sets only bit 0, so the next pass updates the reference-range text and leaves the
     * report-derived fields as they are.
     */
    public void setShowRegarding(boolean showRegarding) {
        this.expanded = showRegarding;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean showRegarding = this.expanded;
        LabReportDetail report = this.labReport;

        // Mask 7 means any pending change; bit 64 in the local copy records that the range should
        // be read.
        if ((dirtyFlags & 7L) != 0L) {
            if (showRegarding) {
                dirtyFlags |= 64L;
            } else {
                dirtyFlags |= 32L;
            }
        }

        Drawable itemRightIcon = null;
        int abnormalLevel = 0;
        String dataAbbr = null;
        String dataDesc = null;
        String itemSubTitle1 = null;
        String itemTitle = null;
        // Mask 6 covers report (bit 1) and invalidate all (bit 2); a change to showRegarding alone
        // skips this block.
        if ((dirtyFlags & 6L) != 0L) {
            boolean isReportHasRelatedData = false;
            if (report != null) {
                dataAbbr = report.getAbnormalityCode();
                dataDesc = report.getAbnormalityDescription();
                itemSubTitle1 = report.getReportedDateFormated();
                abnormalLevel = report.getAbnormalLevel();
                isReportHasRelatedData = report.hasNotesOrFile();
                itemTitle = report.getReportValueForDisplay();
            }

            if ((dirtyFlags & 6L) != 0L) {
                if (isReportHasRelatedData) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // The arrow drawable is loaded only for reports with notes or a file; otherwise the
            // view gets a null icon.
            if (isReportHasRelatedData) {
                itemRightIcon = AppCompatResources.getDrawable(this.resultInfoView.getContext(), R.drawable.ic_right_arrow);
            }
        }

        String regardingValue = null;
        // The current report is read even when only showRegarding changed. Example: with a report
        // already set, setShowRegarding(true) leaves flags at 1, and 1 & 7 sets bit 64. The range
        // is then fetched and shown, while the six report setters below are skipped.
        if ((dirtyFlags & 64L) != 0L && report != null) {
            regardingValue = report.getLabRefRangeForDisplay();
        }

        String regardingInfo = null;
        // When showRegarding is false the range is never read, and the view gets null, clearing
        // any earlier text.
        if ((dirtyFlags & 7L) != 0L && showRegarding) {
            regardingInfo = regardingValue;
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.resultInfoView.setAbnormalLevel(abnormalLevel);
            this.resultInfoView.setAdditionalInfo(itemSubTitle1);
            this.resultInfoView.setItemTitle(itemTitle);
            this.resultInfoView.setRightIcon(itemRightIcon);
            this.resultInfoView.setStatusAbbr(dataAbbr);
            this.resultInfoView.setStatusDesc(dataDesc);
        }

        if ((dirtyFlags & 7L) != 0L) {
            this.resultInfoView.setRegardingInfo(regardingInfo);
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Bit 2 alone passes both the 6 and 7 masks, so every setter on the view runs.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is nothing to react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true only for IDs 31 and 9. For 31 the value must be a non-null Boolean, because the
     * cast unboxes it; for 9, null is passed on as no report.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (31 == variableId) {
            this.setShowRegarding((Boolean)variable);
        } else {
            if (9 != variableId) {
                return false;
            }

            this.setReport((LabReportDetail)variable);
        }

        return true;
    }

    static {
        // No included layouts and no views are mapped by ID.
        includedLayouts = null;
        viewIds = null;
    }
}
