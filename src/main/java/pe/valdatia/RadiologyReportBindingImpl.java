/*
 * Binds a radiology report detail, a resident and an attachment view model to the report screen.
 * Each setter stores its variable, ORs one bit into dirtyFlags, notifies the property and requests
 * a rebind. executeBindings then takes a snapshot of the flags and clears them under the lock, and
 * uses bit masks to recompute only what depends on the change. The bits are: 1 and 2 for changes
 * in the nested file and image rows, 4 resident, 8 view model, 16 report detail, 32 full
 * invalidate. The two included StatusIconBinding rows get status, badge, icon and label values and
 * are executed at the end of every pass.
 */
package pe.valdatia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.result.model.RadiologyReportDetail;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

import pe.attachment.AttachmentViewModel;
import pe.ixronor.StatusIconBinding;
import pe.calnovan.ViewBindingAdapters;
import pe.calnovan.ViewUtils;

public class RadiologyReportBindingImpl extends RadiologyReportBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  /**
   * Starts with every bit set, until the constructor's invalidateAll replaces it with 32.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout imageAttachmentContainer;
  @NonNull
  private final LinearLayout fileAttachmentContainer;

  public RadiologyReportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 slots: two tagged containers, seven text views at 2-8, the two includes at 9 and 10, and
    // four id lookups at 11-14.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES,
        VIEW_IDS));
  }

  private RadiologyReportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 2 covers the file row (local field 0) and the image row (local field 1);
    // each index must match the include and id tables in the static block.
    super(bindingComponent, root, 2, (StatusIconBinding) bindings[9],
        (PccTextView) bindings[13], (PccTextView) bindings[4], (StatusIconBinding) bindings[10],
        (PccTextView) bindings[7], (PatientInfoSummaryView) bindings[14],
        (PccTextView) bindings[2], (PccTextView) bindings[8], (PccTextView) bindings[5],
        (PccTextView) bindings[6], (PccTextView) bindings[3], (PccToolbar) bindings[11],
        (PccTextView) bindings[12]);
    // Linking each row to this binding lets its changes reach onFieldChange and its pending work
    // show in hasPendingBindings.
    this.setContainedBinding(this.fileAttachment);
    // These views were found by binding tag; once the fields hold them, the tags are reset to
    // null.
    this.examinationDate.setTag((Object) null);
    this.setContainedBinding(this.imageAttachment);
    this.fileAttachmentContainer = (LinearLayout) bindings[0];
    this.fileAttachmentContainer.setTag((Object) null);
    this.imageAttachmentContainer = (LinearLayout) bindings[1];
    this.imageAttachmentContainer.setTag((Object) null);
    this.orderNotes.setTag((Object) null);
    this.procedureDescription.setTag((Object) null);
    this.procedureNotes.setTag((Object) null);
    this.reportedDate.setTag((Object) null);
    this.reportingClinic.setTag((Object) null);
    this.subCategory.setTag((Object) null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  protected void executeBindings() {
    long dirtyFlags;
    // Taking a copy and clearing under the lock means a setter that runs during this pass sets
    // fresh bits, which schedule another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Resident resident = this.mResident;
    AttachmentViewModel viewModel = this.mViewModel;
    RadiologyReportDetail reportDetail = this.mReportDetail;
    // Set to null here because the fallback branches below never assign it; the other locals are
    // assigned on every path.
    CharSequence examinationDateStrTitle = null;
    CharSequence procedureNotesTitle;
    int fileVisibility;
    CharSequence reportedDateTitle;
    CharSequence reportingLabTitle;
    CharSequence reportNotesTitle;
    boolean subCategoryVisible;
    int imageVisibility;
    boolean hasViewImagePermission;
    boolean hasViewFilePermission;
    String descriptionText;
    String groupText;
    // 52 is resident, report detail or full invalidate (4|16|32): the only changes that affect the
    // texts or the permission badges.
    if ((dirtyFlags & 52L) != 0L) {
      // 48 is report detail or full invalidate (16|32). A resident change alone skips the text
      // rebuild, and the texts are then not applied at all, because the block further down also
      // tests 48.
      long detailDirtyFlags = dirtyFlags & 48L;
      if (detailDirtyFlags != 0L) {
        boolean hasImageUrl;
        boolean hasFileAttachment;
        String examinationDateStr;
        String reportingLab;
        String procedureNotesText;
        String reportNotes;
        String reportedDateStr;
        // With no report detail, every text is null and both attachments count as absent.
        if (reportDetail != null) {
          hasImageUrl = reportDetail.hasImageUrl();
          examinationDateStr = reportDetail.getExaminationDateStr();
          reportingLab = reportDetail.getReportingLab();
          procedureNotesText = reportDetail.getProcedureNotes();
          descriptionText = reportDetail.getProcedureDesc();
          reportNotes = reportDetail.getReportNotesForDisplay();
          hasFileAttachment = reportDetail.hasFileAttachment();
          reportedDateStr = reportDetail.getReportedDateStr();
          groupText = reportDetail.getSubCategoryDescription();
        } else {
          examinationDateStr = null;
          reportingLab = null;
          descriptionText = null;
          groupText = null;
          procedureNotesText = null;
          reportNotes = null;
          reportedDateStr = null;
          hasImageUrl = false;
          hasFileAttachment = false;
        }

        if (detailDirtyFlags != 0L) {
          if (hasImageUrl) {
            dirtyFlags |= 128L;
          } else {
            dirtyFlags |= 64L;
          }
        }

        if ((dirtyFlags & 48L) != 0L) {
          if (hasFileAttachment) {
            dirtyFlags |= 512L;
          } else {
            dirtyFlags |= 256L;
          }
        }

        // Gives 0 when the report has an image URL and 8 otherwise; this number is passed to
        // imageAttachment.setBadgeCount further down.
        imageVisibility = hasImageUrl ? 0 : 8;
        // Each labeled text gets its label string and value; exam date, procedure notes, order
        // notes and reported date also pass a third string resource (na or not_recorded), while
        // the reporting clinic passes none.
        examinationDateStrTitle = ViewUtils.buildLabeledText(
            this.examinationDate.getResources().getString(R.string.radiology_exam),
            examinationDateStr,
            this.examinationDate.getResources().getString(R.string.na));
        reportingLabTitle = ViewUtils.buildLabeledText(
            this.reportingClinic.getResources().getString(R.string.radiology_reporting_clinic),
            reportingLab);
        procedureNotesTitle = ViewUtils.buildLabeledText(
            this.procedureNotes.getResources().getString(R.string.radiology_procedure_notes),
            procedureNotesText,
            this.procedureNotes.getResources().getString(R.string.not_recorded));
        reportNotesTitle = ViewUtils.buildLabeledText(
            this.orderNotes.getResources().getString(R.string.radiology_order_notes),
            reportNotes,
            this.orderNotes.getResources().getString(R.string.not_recorded));
        fileVisibility = hasFileAttachment ? 0 : 8;
        String reportedLabel = this.reportedDate.getResources().getString(R.string.radiology_reported);
        reportedDateTitle = ViewUtils.buildLabeledText(reportedLabel, reportedDateStr,
            this.reportedDate.getResources().getString(R.string.na));
        // Only a null sub-category hides the row; an empty string still counts as visible.
        subCategoryVisible = groupText != null;
      } else {
        // Placeholders for definite assignment: in this branch both 16 and 32 are clear, so the
        // text and badge block that tests 48 is skipped and these values are never applied.
        reportNotesTitle = null;
        procedureNotesTitle = null;
        reportedDateTitle = null;
        reportingLabTitle = null;
        descriptionText = null;
        groupText = null;
        subCategoryVisible = false;
        imageVisibility = 0;
        fileVisibility = 0;
      }

      // The permissions depend on the resident as well as the detail, which is why this sits under
      // mask 52, which includes the resident bit 4. With a null detail both are false.
      if (reportDetail != null) {
        hasViewImagePermission = reportDetail.hasViewImagePermission(resident);
        hasViewFilePermission = reportDetail.hasViewFilePermission(resident);
      } else {
        hasViewFilePermission = false;
        hasViewImagePermission = false;
      }
    } else {
      // Nothing in 52 is dirty, so both blocks that would use these values are skipped.
      descriptionText = null;
      reportNotesTitle = null;
      procedureNotesTitle = null;
      reportedDateTitle = null;
      reportingLabTitle = null;
      groupText = null;
      hasViewFilePermission = false;
      subCategoryVisible = false;
      imageVisibility = 0;
      fileVisibility = 0;
      hasViewImagePermission = false;
    }

    // 40 is view model or full invalidate (8|32).
    long viewModelDirtyFlags = dirtyFlags & 40L;
    // Example: setResident sets only 4, so 4 & 52 is non-zero and both badges are refreshed, while
    // 4 & 48 is 0 and the texts stay as they were.
    if ((dirtyFlags & 52L) != 0L) {
      this.fileAttachment.setShowBadge(hasViewFilePermission);
      this.imageAttachment.setShowBadge(hasViewImagePermission);
    }

    // Bit 32 is set only by invalidateAll, so these fixed icons, labels and color values are
    // applied on the first pass and after any later full invalidate.
    if ((dirtyFlags & 32L) != 0L) {
      this.fileAttachment.setColorRes(0);
      this.fileAttachment.setIcon(
          AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_attachment));
      this.fileAttachment.setLabel(this.getRoot().getResources().getString(R.string.result_file));
      this.imageAttachment.setColorRes(1);
      this.imageAttachment.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(),
          R.drawable.ic_photo_white_24dp));
      this.imageAttachment.setLabel(
          this.getRoot().getResources().getString(R.string.result_image));
    }

    // Both rows get the same view model object as their status.
    if (viewModelDirtyFlags != 0L) {
      this.fileAttachment.setStatus(viewModel);
      this.imageAttachment.setStatus(viewModel);
    }

    // Applied when the report detail changes or on a full invalidate; fileVisibility and
    // imageVisibility, which are 0 or 8, go to setBadgeCount.
    if ((dirtyFlags & 48L) != 0L) {
      this.fileAttachment.setBadgeCount(fileVisibility);
      TextViewBindingAdapter.setText(this.examinationDate, examinationDateStrTitle);
      this.imageAttachment.setBadgeCount(imageVisibility);
      TextViewBindingAdapter.setText(this.orderNotes, reportNotesTitle);
      TextViewBindingAdapter.setText(this.procedureDescription, descriptionText);
      TextViewBindingAdapter.setText(this.procedureNotes, procedureNotesTitle);
      TextViewBindingAdapter.setText(this.reportedDate, reportedDateTitle);
      TextViewBindingAdapter.setText(this.reportingClinic, reportingLabTitle);
      TextViewBindingAdapter.setText(this.subCategory, groupText);
      ViewBindingAdapters.setVisibilityFlag(this.subCategory, subCategoryVisible);
    }

    // This runs on every pass; it is the only place where bits 1 and 2 from the nested rows take
    // effect, since none of the masks above include them.
    executeBindingsOn(this.fileAttachment);
    executeBindingsOn(this.imageAttachment);
  }

  /**
   * The lock covers only this binding's own flags; each nested row is asked in turn afterwards.
   */
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }

    }

    if (this.fileAttachment.hasPendingBindings()) {
      return true;
    } else if (this.imageAttachment.hasPendingBindings()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Assigning 32 on its own is enough, because 32 is part of every mask that executeBindings
   * tests, so the next pass rebuilds everything; both rows are also invalidated.
   */
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 32L;
    }

    this.fileAttachment.invalidateAll();
    this.imageAttachment.invalidateAll();
    this.requestRebind();
  }

  /**
   * Local field 0 is the file row and 1 is the image row, matching the order of the
   * setContainedBinding calls.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return this.onFileAttachmentChanged((StatusIconBinding) object, fieldId);
      case 1:
        return this.onImageAttachmentChanged((StatusIconBinding) object, fieldId);
      default:
        return false;
    }
  }

  /**
   * Field id 0 sets bit 1 and returns true so the base class requests a rebind; any other field id
   * is ignored.
   */
  private boolean onFileAttachmentChanged(StatusIconBinding ViewFileAttachment, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }

      return true;
    } else {
      return false;
    }
  }

  /**
   * Same as the file row, but it sets bit 2.
   */
  private boolean onImageAttachmentChanged(StatusIconBinding ViewImageAttachment, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 2L;
      }

      return true;
    } else {
      return false;
    }
  }

  /**
   * Passing the owner down lets both rows observe lifecycle-aware data under the same owner.
   */
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.fileAttachment.setLifecycleOwner(lifecycleOwner);
    this.imageAttachment.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * These ids are the ones each setter passes to notifyPropertyChanged: 33 resident, 5 view model,
   * 30 report detail. Any other id returns false and nothing is stored.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (33 == variableId) {
      this.setResident((Resident) variable);
    } else if (5 == variableId) {
      this.setViewModel((AttachmentViewModel) variable);
    } else if (30 == variableId) {
      this.setReportDetail((RadiologyReportDetail) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  /**
   * Bit 8 leads the next pass to update only the rows' status, plus the nested executions.
   */
  public void setViewModel(@Nullable AttachmentViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 8L;
    }

    this.notifyPropertyChanged(5);
    super.requestRebind();
  }

  /**
   * Bit 16 falls inside masks 52 and 48, so the next pass rebuilds all texts, badges and
   * permissions.
   */
  public void setReportDetail(@Nullable RadiologyReportDetail reportDetail) {
    this.mReportDetail = reportDetail;
    synchronized (this) {
      this.dirtyFlags |= 16L;
    }

    this.notifyPropertyChanged(30);
    super.requestRebind();
  }

  /**
   * Bit 4 falls inside 52 only, so the next pass refreshes the permission badges without touching
   * the texts.
   */
  public void setResident(@Nullable Resident resident) {
    this.mResident = resident;
    synchronized (this) {
      this.dirtyFlags |= 4L;
    }

    this.notifyPropertyChanged(33);
    super.requestRebind();
  }

  static {
    // Both includes use result_attachment_view, sit inside the layout at slot 1, and have their
    // bindings stored at slots 9 and 10.
    INCLUDES = new ViewDataBinding.IncludedLayouts(15);
    INCLUDES.setIncludes(1, new String[]{"result_attachment_view", "result_attachment_view"},
        new int[]{9, 10}, new int[]{R.layout.result_attachment_view,
            R.layout.result_attachment_view});
    // Views found by id fill slots 11-14, matching the constructor casts.
    VIEW_IDS.put(R.id.toolbar_actionbar, 11);
    VIEW_IDS.put(R.id.toolbar_title, 12);
    VIEW_IDS.put(R.id.child_fragment_title, 13);
    VIEW_IDS.put(R.id.patient_chart_summary_info, 14);
  }
}
