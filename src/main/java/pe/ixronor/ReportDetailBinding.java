/*
 * Declares the abstract binding holder for one report detail card: five content views inside a
 * CardView, plus a bindable holder wrapping a ReportDetailVO. The constructor stores each view as
 * given, so a subclass must pass them in the declared order and later fill them from the holder.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.alerts.model.feed.ReportDetailVO;
import com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView;
import pe.feedmodel.AssessmentChangeHolder;

public abstract class ReportDetailBinding extends ViewDataBinding {
  @NonNull
  public final ItemTitleValueView parentResultView;

  @NonNull
  public final ItemTitleValueView resultView;

  @NonNull
  public final CardView feedContainer;

  @NonNull
  public final ItemTitleValueView flagView;

  @NonNull
  public final PccTextView indexLabel;

  @NonNull
  public final ItemTitleValueView resultWithUnitsView;

  /**
   * Set and read by the subclass; the type parameter fixes the holder's item as a ReportDetailVO.
   */
  @Bindable
  protected AssessmentChangeHolder<ReportDetailVO> mReport;

  protected ReportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTitleValueView parentResultView, ItemTitleValueView resultView, CardView feedContainer,
      ItemTitleValueView flagView, PccTextView indexLabel,
      ItemTitleValueView resultWithUnitsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentResultView = parentResultView;
    this.resultView = resultView;
    this.feedContainer = feedContainer;
    this.flagView = flagView;
    this.indexLabel = indexLabel;
    this.resultWithUnitsView = resultWithUnitsView;
  }
}
