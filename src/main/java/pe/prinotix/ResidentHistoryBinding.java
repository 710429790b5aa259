/*
 * Holds references to the views of a history details screen, including several titled detail
 * views, a recycler list, count and empty texts and a toolbar. It also declares two bindable
 * variables, a progress note and an administration history record, whose setters a subclass
 * implements. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then assigns each view once, so the public fields stay fixed for the binding's
 * life.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.api.progressnote.model.ProgressNote;
import com.norsatix.peandroid.api.resident.model.AdminHistory;
import com.norsatix.peandroid.ui.uicomponent.TitleDetailView;

public abstract class ResidentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TitleDetailView allergyDetail;

  @NonNull
  public final TitleDetailView reactionDetail;

  @NonNull
  public final TitleDetailView severityDetail;

  @NonNull
  public final TitleDetailView notesDetail;

  @NonNull
  public final PccTextView historyTitle;

  @NonNull
  public final TitleDetailView statusDetail;

  @NonNull
  public final TitleDetailView routeDetail;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final PccTextView emptyText;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final LinearLayout footerSection;

  @NonNull
  public final PccTextView countText;

  @NonNull
  public final TitleDetailView signatureDetail;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TitleDetailView dosageDetail;

  @NonNull
  public final PccToolbar toolbar;

  /**
   * Both bindable variables are protected so the subclass's rebinding code can read them; they are
   * meant to be set through the abstract setters below.
   */
  @Bindable
  protected ProgressNote mProgressNote;

  @Bindable
  protected AdminHistory mAdminHistory;

  /**
   * Most parameters are TitleDetailView, so the subclass must pass them in exactly this order;
   * swapping two still compiles but shows data in the wrong view.
   */
  protected ResidentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleDetailView allergyDetail, TitleDetailView reactionDetail,
      TitleDetailView severityDetail, TitleDetailView notesDetail, PccTextView historyTitle,
      TitleDetailView statusDetail, TitleDetailView routeDetail, LinearLayout detailsLayout,
      LinearLayout sectionLayout, ImageView expandIcon, PccTextView emptyText,
      RecyclerView historyList, LinearLayout footerSection, PccTextView countText,
      TitleDetailView signatureDetail, LinearLayout bottomLayout, TitleDetailView dosageDetail,
      PccToolbar toolbar) {
    // ViewDataBinding is set up first, with the local field count sizing its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.allergyDetail = allergyDetail;
    this.reactionDetail = reactionDetail;
    this.severityDetail = severityDetail;
    this.notesDetail = notesDetail;
    this.historyTitle = historyTitle;
    this.statusDetail = statusDetail;
    this.routeDetail = routeDetail;
    this.detailsLayout = detailsLayout;
    this.sectionLayout = sectionLayout;
    this.expandIcon = expandIcon;
    this.emptyText = emptyText;
    this.historyList = historyList;
    this.footerSection = footerSection;
    this.countText = countText;
    this.signatureDetail = signatureDetail;
    this.bottomLayout = bottomLayout;
    this.dosageDetail = dosageDetail;
    this.toolbar = toolbar;
  }

  /**
   * Null is accepted per the annotation for both setters; the subclass decides what the views show
   * without a record.
   */
  public abstract void setProgressNote(@Nullable ProgressNote progressNote);

  public abstract void setAdminHistory(@Nullable AdminHistory adminHistory);
}
