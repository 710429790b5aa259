/*
 * Abstract binding for a radiology report detail row: five text and container views plus a status
 * icon as final fields, and a bindable RadiologyReportDetail slot. A concrete subclass maps the
 * layout, passes the views in constructor order and turns the report's dates, interpretation and
 * sub-category into text and visibility.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.result.model.RadiologyReportDetail;

public abstract class RadiologyReportDetailBinding extends ViewDataBinding {
  @NonNull public final PccTextView examinationDateText;

  @NonNull public final PccTextView interpretationText;

  @NonNull public final LinearLayout interpretationContainer;

  @NonNull public final PccTextView reportedDateText;

  @NonNull public final ImageView statusIcon;

  @NonNull public final PccTextView subCategoryText;

  @Bindable protected RadiologyReportDetail mRadiologyReport;

  /**
   * Six views arrive in a fixed order. Swapping two views of the same type, such as two text
   * views, would still compile but would bind text to the wrong view.
   */
  protected RadiologyReportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView examinationDateText, PccTextView interpretationText,
      LinearLayout interpretationContainer, PccTextView reportedDateText, ImageView statusIcon,
      PccTextView subCategoryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.examinationDateText = examinationDateText;
    this.interpretationText = interpretationText;
    this.interpretationContainer = interpretationContainer;
    this.reportedDateText = reportedDateText;
    this.statusIcon = statusIcon;
    this.subCategoryText = subCategoryText;
  }
}
