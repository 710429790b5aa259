/*
 * Binds one DiagnosticReport onto a list row: the report name text, the effective-date and status
 * title/value items, and the visibility and tint of the flag, report-file and reviewed icons.
 * setReport, also reached through setVariable with id 9, stores the report, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings later takes and clears
 * those bits under the object lock, reads every value from the report once, and writes all views
 * only when either bit was set. The views are fixed at construction, so the same row can be
 * rebound to another report.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.diagnosticreports.model.DiagnosticReport;
import com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView;

import pe.calnovan.ViewBindingAdapters;

public class DiagnosticReportItemBinding extends DiagnosticReportItemBinding2 {

    /**
     * There are no included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two views found by id rather than by binding tag to slots 7 and 8 of the bindings
     * array; slots 0 to 6 hold the views the layout tags for binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits guarded by this object's lock: 0x1 means a new report and 0x2 a full
     * invalidation. Bits 0x4 to 0x20 are only ever set on the local copy inside executeBindings.
     * The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator_container, 7);
        sViewsWithIds.put(sdk.pendo.io.R.id.right_icon, 8);
    }

    public DiagnosticReportItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a nine-slot array. The private constructor casts
        // each slot to the view type it expects, so a layout whose views differ fails here with a
        // ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DiagnosticReportItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[0]
                , (ItemTitleValueView) bindings[6]
                , (PccTextView) bindings[1]
                , (ItemTitleValueView) bindings[5]
                , (ImageView) bindings[8]
        );
        // Clears the tags the layout used to mark these views for mapBindings.
        this.flagIcon.setTag(null);
        this.reportFileIcon.setTag(null);
        this.reviewedIcon.setTag(null);
        this.itemContainer.setTag(null);
        this.effectiveDateItem.setTag(null);
        this.reportNameText.setTag(null);
        this.reportStatusItem.setTag(null);
        // Stores this binding on the root view, then schedules the first full bind through
        // invalidateAll.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough: 0x2 alone makes executeBindings refresh everything,
            // because its mask 0x3 covers both bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the moment a setter or invalidateAll sets a bit until the next
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 9 is the only variable this layout takes. Any other id returns false, so callers can
        // tell that the value was not applied.
        if (9 == variableId) {
            setReport((DiagnosticReport) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReport(@Nullable DiagnosticReport Report) {
        this.report = Report;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 9 hear about the change before the views are rebound.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no observable fields, so every change returns false; updates come
        // only through setReport or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a setReport that races with this
        // pass sets a fresh bit, which the next pass then sees.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiagnosticReport report = this.report;
        long reportDirty = dirtyFlags & 0x3L;
        java.lang.Boolean reportReportFile = null;
        java.lang.String reportFormattedEffectiveDateTime;
        java.lang.String reportReportName;
        boolean reportIsAbnormal;
        boolean hasReportFile;
        boolean isReviewed;
        int flagColor;
        java.lang.String reportReportStatus;

        if (reportDirty != 0) {
            java.lang.Boolean reportReviewed;
            // A null report yields null texts and false flags, so the row shows empty values with
            // all three icons hidden.
            if (report != null) {
                reportReportFile = report.getReportFile();
                reportReviewed = report.getReviewed();
                reportFormattedEffectiveDateTime = report.getFormattedEffectiveDateTime();
                reportReportName = report.getReportName();
                reportReportStatus = report.getReportStatus();
                reportIsAbnormal = report.isAbnormal();
            } else {
                reportReviewed = null;
                reportFormattedEffectiveDateTime = null;
                reportReportName = null;
                reportReportStatus = null;
                reportIsAbnormal = false;
            }


            if (reportDirty != 0) {
                // These bits record which side of the abnormal check was taken: 0x8 and 0x20 for
                // abnormal, 0x4 and 0x10 otherwise. Only 0x10 is read again below, to decide
                // whether isCritical must be asked.
                if (reportIsAbnormal) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }


            // safeUnbox turns a null Boolean into false, so a report with no reportFile or
            // reviewed value hides that icon.
            hasReportFile = ViewDataBinding.safeUnbox(reportReportFile);
            isReviewed = ViewDataBinding.safeUnbox(reportReviewed);
            // abnormal reports take the abnormal tint, all others the critical one
            flagColor = ((reportIsAbnormal) ? (ViewDataBinding.getColorFromResource(flagIcon, R.color.badge_abnormal)) : (ViewDataBinding.getColorFromResource(flagIcon, R.color.badge_critical)));
        } else {
            reportReportStatus = null;
            reportFormattedEffectiveDateTime = null;
            reportReportName = null;
            hasReportFile = false;
            isReviewed = false;
            flagColor = 0;
            reportIsAbnormal = false;
        }
        // the flag is shown for abnormal or critical reports
        boolean showFlag = (dirtyFlags & 0x10L) != 0 && report != null ? report.isCritical() : false;
        // Worked cases. An abnormal report leaves 0x10 clear, so showFlag starts false and is then
        // forced true. A normal, critical report has 0x10 set and takes true from isCritical. A
        // normal report that is not critical stays false.
        long bindingDirty = dirtyFlags & 0x3L;
        if (bindingDirty != 0) {
            if (reportIsAbnormal) {
                showFlag = true;
            }
        } else {
            showFlag = false;
        }
        // batch finished
        if (bindingDirty != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.flagIcon, showFlag);
            ViewBindingAdapters.setVisibilityFlag(this.reportFileIcon, hasReportFile);
            ViewBindingAdapters.setVisibilityFlag(this.reviewedIcon, isReviewed);
            this.effectiveDateItem.setItemValue(reportFormattedEffectiveDateTime);
            TextViewBindingAdapter.setText(this.reportNameText, reportReportName);
            this.reportStatusItem.setItemValue(reportReportStatus);
            // setImageTintList exists on ImageView only from API 21, so on older devices the flag
            // keeps its drawable's own color.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.flagIcon.setImageTintList(Converters.convertColorToColorStateList(flagColor));
            }
        }
    }
}
