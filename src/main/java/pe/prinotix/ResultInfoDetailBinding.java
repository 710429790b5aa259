/*
 * Abstract base for a result detail layout: it exposes the views as final public fields and
 * declares three bindable variables, a lab report, a resident and a patient state. The view
 * references are fixed in the constructor. A subclass implements the three setters, and the
 * protected @Bindable fields are where it can keep and read the values. resultHeader is an
 * included layout's binding rather than a plain view, so it has its own binding cycle.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.result.model.LabReportDetail;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.patientchart.result.ResultInfoItemView;
import pe.attachment.AttachmentViewModel;
import pe.ixronor.StatusIconBinding;

public abstract class ResultInfoDetailBinding extends ViewDataBinding {
  @NonNull
  public final StatusIconBinding resultHeader;

  @NonNull
  public final PccTextView nameText;

  @NonNull
  public final PccTextView dateText;

  @NonNull
  public final PccTextView statusText;

  @NonNull
  public final PccTextView valueText;

  @NonNull
  public final PatientInfoSummaryView summaryView;

  @NonNull
  public final PccTextView noteText;

  @NonNull
  public final PccTextView unitText;

  @NonNull
  public final ResultInfoItemView resultItem;

  @NonNull
  public final PccToolbar toolbar;

  @NonNull
  public final PccTextView titleText;

  @Bindable
  protected LabReportDetail mLabReport;

  @Bindable
  protected Resident mResident;

  @Bindable
  protected AttachmentViewModel mPatientState;

  /**
   * Each argument is stored once in a final field. The order of the parameters must match the
   * order the subclass passes the located views in.
   */
  protected ResultInfoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusIconBinding resultHeader, PccTextView nameText, PccTextView dateText,
      PccTextView statusText, PccTextView valueText, PatientInfoSummaryView summaryView,
      PccTextView noteText, PccTextView unitText, ResultInfoItemView resultItem, PccToolbar toolbar,
      PccTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultHeader = resultHeader;
    this.nameText = nameText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.summaryView = summaryView;
    this.noteText = noteText;
    this.unitText = unitText;
    this.resultItem = resultItem;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setLabReport(@Nullable LabReportDetail labReport);

  public abstract void setResident(@Nullable Resident resident);

  public abstract void setPatientState(@Nullable AttachmentViewModel patientState);
}
