/*
 * Base for a lab result tab screen binding. It holds the tab strip, the ViewPager under it, the
 * patient summary view, the toolbar and a spinner in the toolbar. It declares no bindable
 * variables and only gives typed access to these views, which the implementation subclass supplies
 * from its slot array.
 */
package pe.ixronor;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

public abstract class LabResultTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout labResultTab;

  @NonNull
  public final ViewPager labResultTabContainer;

  @NonNull
  public final PatientInfoSummaryView patientChartSummaryInfo;

  @NonNull
  public final PccToolbar toolbarActionbar;

  @NonNull
  public final Spinner toolbarFilter;

  /**
   * Forwards the component, root and observed-field count to ViewDataBinding and keeps each view
   * reference as given.
   */
  protected LabResultTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout labResultTab, ViewPager labResultTabContainer,
      PatientInfoSummaryView patientChartSummaryInfo, PccToolbar toolbarActionbar,
      Spinner toolbarFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labResultTab = labResultTab;
    this.labResultTabContainer = labResultTabContainer;
    this.patientChartSummaryInfo = patientChartSummaryInfo;
    this.toolbarActionbar = toolbarActionbar;
    this.toolbarFilter = toolbarFilter;
  }
}
