/*
 * Declares the binding type for the patient chart layout. It exposes an app bar, a view pager with
 * tabs, three included layouts and a toolbar as their own bindings, plus a bindable
 * PatientChartViewModel that a subclass applies through setViewModel.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norsatix.peandroid.ui.patientchart.viewmodel.PatientChartViewModel;

import pe.ixronor.ResidentToolbarBaseBinding;

public abstract class PatientChartBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Fully qualified because pe.solrovan declares a type with the same simple name as this class.
   */
  @NonNull
  public final pe.solrovan.PatientChartBinding chartHeader;

  @NonNull
  public final pe.solrovan.FabMenuBinding chartSummary;

  @NonNull
  public final pe.solrovan.PatientChartFabBinding chartAlerts;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ResidentToolbarBaseBinding toolbarContent;

  /**
   * Current chart model, read by the implementing subclass when it binds. setViewModel accepts
   * null.
   */
  @Bindable
  protected PatientChartViewModel viewModel;

  protected PatientChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, pe.solrovan.PatientChartBinding chartHeader,
      pe.solrovan.FabMenuBinding chartSummary,
      pe.solrovan.PatientChartFabBinding chartAlerts, ViewPager pager,
      TabLayout tabs, ResidentToolbarBaseBinding toolbarContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.chartHeader = chartHeader;
    this.chartSummary = chartSummary;
    this.chartAlerts = chartAlerts;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbarContent = toolbarContent;
  }

  public abstract void setViewModel(@Nullable PatientChartViewModel viewModel);
}
