/*
 * Binds a detail screen that shows one administration history record and, optionally, a linked
 * progress note. The note's header is an included layout bound through mboundView17.
 * setAdminHistory sets bit 0x1, setProgressNote sets 0x2 and invalidateAll sets 0x4.
 * executeBindings recomputes the history values for mask 5 and the note values for mask 6, so one
 * setter never recomputes the other's views. The included binding gets the note, is invalidated
 * along with this one, shares its lifecycle owner and is executed at the end of every pass.
 */
package pe.prinotix;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.progressnote.model.ProgressNote;
import com.norsatix.peandroid.api.resident.model.AdminHistory;
import com.norsatix.peandroid.ui.uicomponent.TitleDetailView;
import pe.ixronor.ProgressNoteItemBinding;
import pe.calnovan.ViewBindingAdapters;

public class ProgressNoteDetailBinding extends ResidentHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has 22 binding slots. The view in slot 12 includes list_item_note_header,
        // whose binding is placed in slot 17 instead of a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(12, new String[]{"list_item_note_header"}, new int[]{17}, new int[]{R.layout.list_item_note_header});
        // Views found by id land in slots 18 to 21. The other view slots come from the layout's
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 18);
        sViewsWithIds.put(R.id.child_fragment_title, 19);
        sViewsWithIds.put(R.id.parent_note, 20);
        sViewsWithIds.put(R.id.notes_list, 21);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final LinearLayout mboundView11;

    @NonNull
    private final LinearLayout mboundView12;

    /**
     * Holds the included note header's binding. Its lifecycle owner, invalidation, pending state
     * and execution are all driven from this class.
     */
    @Nullable
    private final ProgressNoteItemBinding mboundView17;

    public ProgressNoteDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ProgressNoteDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TitleDetailView) bindings[2], (TitleDetailView) bindings[7], (TitleDetailView) bindings[3], (TitleDetailView) bindings[4], (PccTextView) bindings[19], (TitleDetailView) bindings[5], (TitleDetailView) bindings[6], (LinearLayout) bindings[16], (LinearLayout) bindings[10], (ImageView) bindings[15], (PccTextView) bindings[14], (RecyclerView) bindings[21], (LinearLayout) bindings[20], (PccTextView) bindings[13], (TitleDetailView) bindings[8], (LinearLayout) bindings[9], (TitleDetailView) bindings[1], (PccToolbar) bindings[18]);
        this.allergyDetail.setTag(null);
        this.reactionDetail.setTag(null);
        this.severityDetail.setTag(null);
        this.notesDetail.setTag(null);
        this.statusDetail.setTag(null);
        this.routeDetail.setTag(null);
        this.detailsLayout.setTag(null);
        this.sectionLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView17 = (ProgressNoteItemBinding) bindings[17];
        // Registers the include as a child of this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.mboundView17);
        this.expandIcon.setTag(null);
        this.emptyText.setTag(null);
        this.countText.setTag(null);
        this.signatureDetail.setTag(null);
        this.bottomLayout.setTag(null);
        this.dosageDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAdminHistory(@Nullable AdminHistory adminHistory) {
        this.mAdminHistory = adminHistory;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to setAdminHistory; setProgressNote below does
        // the same with id 22.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setProgressNote(@Nullable ProgressNote progressNote) {
        this.mProgressNote = progressNote;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdminHistory adminHistory = mAdminHistory;
        ProgressNote progressNote = mProgressNote;
        boolean adminHistoryRouteLocationVisibility = false;
        String adminHistoryAmount = null;
        String adminHistorySectionTitleText = null;
        boolean adminHistoryPrnType = false;
        boolean adminHistoryProgressNoteVisibility = false;
        boolean adminHistoryFollowUpVisibility = false;
        String adminHistoryFollowUpText = null;
        String adminHistoryPerformedDate = null;
        String adminHistoryStartStopDate = null;
        String adminHistoryPerformedByText = null;
        String adminHistoryRouteLocations = null;
        String adminHistorySchedule = null;
        boolean progressNoteVisibility = false;
        String progressNoteTypeDesc = null;
        boolean progressNoteFlagged = false;
        String progressNoteText = null;
        boolean progressNoteLinkedNotesVisibility = false;
        // Mask 5 is the history bit 0x1 plus the invalidate bit 0x4. A progress-note change alone
        // (0x2) leaves every history value untouched.
        if ((dirtyFlags & 5) != 0) {
            Boolean adminHistoryHasProgressNote = null;
            boolean adminHistoryFollowUpEffective = false;
            String adminHistoryFollowup = null;
            // With a null history the values stay null or false. The effective flag stays false,
            // so the ineffective follow-up label is still looked up.
            if (adminHistory != null) {
                adminHistoryAmount = adminHistory.getAmountInfo();
                adminHistoryHasProgressNote = adminHistory.getHasProgressNote();
                adminHistorySectionTitleText = adminHistory.getChartCodeLongDescription();
                adminHistoryFollowUpEffective = adminHistory.isFollowUpEffective();
                adminHistoryFollowup = adminHistory.getFollowupDateStr();
                adminHistoryPerformedDate = adminHistory.getPerformedDateStr();
                adminHistoryStartStopDate = adminHistory.getEffectiveDateStr();
                adminHistoryPerformedByText = adminHistory.getPerformedBy();
                adminHistoryRouteLocations = adminHistory.getAdminLocations();
                adminHistoryPrnType = adminHistory.isPRNType();
            }
            if ((dirtyFlags & 5) != 0) {
                if (adminHistoryFollowUpEffective) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Selects which schedule text is read below
            if ((dirtyFlags & 5) != 0) {
                // Worked case: a PRN record sets 0x10, so below only getScheduleType is called and
                // the scheduled date stays null. A non-PRN record sets 0x8, and only
                // getScheduledDateStr is called.
                if (adminHistoryPrnType) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // A null has-progress-note flag unboxes to false, which hides bottomLayout.
            adminHistoryProgressNoteVisibility = ViewDataBinding.safeUnbox(adminHistoryHasProgressNote);
            // The label depends on whether the follow-up is effective and is resolved through
            // signatureDetail's resources.
            String followUpString = this.signatureDetail.getResources().getString(adminHistoryFollowUpEffective ? R.string.follow_up_effective : R.string.follow_up_ineffective);
            // With a null follow-up date the text becomes "null " plus the label. signatureDetail is
            // hidden in that case because isEmpty treats null as empty.
            adminHistoryFollowUpText = adminHistoryFollowup + " " + followUpString;
            adminHistoryFollowUpVisibility = !TextUtils.isEmpty(adminHistoryFollowup);
            // reactionDetail, which shows the route locations, is hidden when they are null or
            // empty.
            adminHistoryRouteLocationVisibility = !TextUtils.isEmpty(adminHistoryRouteLocations);
        }

        // Mask 6 is the note bit 0x2 plus the invalidate bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            if (progressNote != null) {
                progressNoteLinkedNotesVisibility = progressNote.hasLinkedNotes();
                progressNoteFlagged = progressNote.isFlagged();
                progressNoteText = progressNote.getNoteTextForDisplay();
                progressNoteTypeDesc = progressNote.getPnTypeDesc();
            }
            // mboundView11 is shown only when a note is set. A null note leaves the flagged,
            // linked-notes and text values at false or null.
            progressNoteVisibility = progressNote != null;
        }
        String adminHistoryScheduleType = null;
        // These bits exist only in the local copy of the flags and were set above in this same
        // pass, so these reads happen only when the history block ran.
        if ((dirtyFlags & 0x10L) != 0 && adminHistory != null) {
            adminHistoryScheduleType = adminHistory.getScheduleType();
        }
        String adminHistoryScheduledDate = null;
        if ((dirtyFlags & 0x8L) != 0 && adminHistory != null) {
            adminHistoryScheduledDate = adminHistory.getScheduledDateStr();
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Picks the text for the branch chosen above: the schedule type for PRN records,
            // otherwise the scheduled date. With no history, both are null.
            adminHistorySchedule = adminHistoryPrnType ? adminHistoryScheduleType : adminHistoryScheduledDate;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Each detail view receives a history value whatever its name. allergyDetail gets the
            // effective date, reactionDetail the route locations and severityDetail the amount.
            // notesDetail gets the chart code description, statusDetail the performer and
            // routeDetail the performed date. signatureDetail gets the follow-up text and
            // dosageDetail the schedule.
            this.allergyDetail.setItemValue(adminHistoryStartStopDate);
            ViewBindingAdapters.setVisibilityFlag(this.reactionDetail, adminHistoryRouteLocationVisibility);
            this.reactionDetail.setItemValue(adminHistoryRouteLocations);
            this.severityDetail.setItemValue(adminHistoryAmount);
            this.notesDetail.setItemValue(adminHistorySectionTitleText);
            this.statusDetail.setItemValue(adminHistoryPerformedByText);
            this.routeDetail.setItemValue(adminHistoryPerformedDate);
            ViewBindingAdapters.setVisibilityFlag(this.signatureDetail, adminHistoryFollowUpVisibility);
            this.signatureDetail.setItemValue(adminHistoryFollowUpText);
            ViewBindingAdapters.setVisibilityFlag(this.bottomLayout, adminHistoryProgressNoteVisibility);
            this.dosageDetail.setItemValue(adminHistorySchedule);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.detailsLayout, progressNoteLinkedNotesVisibility);
            ViewBindingAdapters.setVisibilityFlag(this.mboundView11, progressNoteVisibility);
            // The note is handed to the included header binding, which updates its own views when
            // it is executed below.
            this.mboundView17.setProgressNote(progressNote);
            ViewBindingAdapters.setVisibilityFlag(this.expandIcon, progressNoteFlagged);
            TextViewBindingAdapter.setText(this.emptyText, progressNoteText);
            TextViewBindingAdapter.setText(this.countText, progressNoteTypeDesc);
        }
        // Runs the included binding's pending work in the same pass, whether or not either mask
        // matched. This way a change made through mboundView17 alone is also applied.
        executeBindingsOn(mboundView17);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included header also counts, since it is applied through this
        // binding's executeBindings.
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x4 alone is enough because both masks, 5 and 6, include it. The include is
            // invalidated too, so the next pass rebinds its views.
            mDirtyFlags = 0x4L;
        }
        mboundView17.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any lifecycle-aware values in it follow this screen.
        mboundView17.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ids 3 and 22 match the ids that the two setters pass to notifyPropertyChanged; any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setAdminHistory((AdminHistory) variable);
        } else if (22 == variableId) {
            setProgressNote((ProgressNote) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
