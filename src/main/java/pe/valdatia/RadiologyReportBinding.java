/*
 * Declares the views of a radiology report detail layout: text views for dates, clinic, notes,
 * description and sub-category, a toolbar, a patient summary, and two included StatusIconBinding
 * rows for the file and image attachments. It also holds three bindable variables: the attachment
 * view model, the report detail and the resident. A subclass turns these variables into text,
 * visibility and badge state. The setters are abstract so that the subclass can mark the matching
 * state dirty and schedule a rebind each time one is set.
 */
package pe.valdatia;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.result.model.RadiologyReportDetail;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

import pe.attachment.AttachmentViewModel;
import pe.ixronor.StatusIconBinding;

public abstract class RadiologyReportBinding extends ViewDataBinding {
  /**
   * Nested binding for the file attachment row; its icon, label, badge and status are set through
   * its own setters, not as a plain View.
   */
  @NonNull
  public final StatusIconBinding fileAttachment;

  @NonNull
  public final PccTextView childFragmentTitle;

  @NonNull
  public final PccTextView examinationDate;

  /**
   * Nested binding for the image attachment row, driven the same way as fileAttachment.
   */
  @NonNull
  public final StatusIconBinding imageAttachment;

  @NonNull
  public final PccTextView orderNotes;

  @NonNull
  public final PatientInfoSummaryView patientChartSummary;

  @NonNull
  public final PccTextView procedureDescription;

  @NonNull
  public final PccTextView procedureNotes;

  @NonNull
  public final PccTextView reportedDate;

  @NonNull
  public final PccTextView reportingClinic;

  @NonNull
  public final PccTextView subCategory;

  @NonNull
  public final PccToolbar toolbar;

  @NonNull
  public final PccTextView toolbarTitle;

  /**
   * Read only inside bindings; set it through setViewModel so that the change triggers a rebind.
   */
  @Bindable
  protected AttachmentViewModel mViewModel;

  /**
   * Supplies the report text and the attachment flags; when it is null, the texts are cleared and
   * both attachment checks count as absent.
   */
  @Bindable
  protected RadiologyReportDetail mReportDetail;

  /**
   * Used only together with the report detail, to decide the view-image and view-file permissions.
   */
  @Bindable
  protected Resident mResident;

  /**
   * The view arguments arrive in the order the subclass reads them from its bindings array, and
   * each is stored once in a final field.
   */
  protected RadiologyReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusIconBinding fileAttachment, PccTextView childFragmentTitle, PccTextView examinationDate,
      StatusIconBinding imageAttachment, PccTextView orderNotes,
      PatientInfoSummaryView patientChartSummary, PccTextView procedureDescription,
      PccTextView procedureNotes, PccTextView reportedDate, PccTextView reportingClinic,
      PccTextView subCategory, PccToolbar toolbar, PccTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileAttachment = fileAttachment;
    this.childFragmentTitle = childFragmentTitle;
    this.examinationDate = examinationDate;
    this.imageAttachment = imageAttachment;
    this.orderNotes = orderNotes;
    this.patientChartSummary = patientChartSummary;
    this.procedureDescription = procedureDescription;
    this.procedureNotes = procedureNotes;
    this.reportedDate = reportedDate;
    this.reportingClinic = reportingClinic;
    this.subCategory = subCategory;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Storing the value alone would not refresh the views; an implementation is expected to mark the
   * matching state dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable AttachmentViewModel viewModel);

  public abstract void setReportDetail(@Nullable RadiologyReportDetail reportDetail);

  public abstract void setResident(@Nullable Resident resident);
}
