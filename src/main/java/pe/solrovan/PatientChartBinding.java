/*
 * Binding base exposing three FloatingActionButtons and their FloatingActionMenu, each set once by
 * the constructor, plus a bindable PatientChartViewModel. Subclasses supply setViewModel;
 * PatientChartBindingImpl stores the model and requests a rebind that updates the buttons.
 */
package pe.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.fab.FloatingActionButton;
import com.norsatix.android.ui.uicomponent.fab.FloatingActionMenu;
import com.norsatix.peandroid.ui.patientchart.viewmodel.PatientChartViewModel;

public abstract class PatientChartBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabFirst;

  @NonNull
  public final FloatingActionButton fabSecond;

  @NonNull
  public final FloatingActionButton fabThird;

  @NonNull
  public final FloatingActionMenu fabMenu;

  /**
   * May be null; the subclass then binds every button as GONE and ignores clicks.
   */
  @Bindable
  protected PatientChartViewModel mViewModel;

  protected PatientChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabFirst, FloatingActionButton fabSecond,
      FloatingActionButton fabThird, FloatingActionMenu fabMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabFirst = fabFirst;
    this.fabSecond = fabSecond;
    this.fabThird = fabThird;
    this.fabMenu = fabMenu;
  }

  public abstract void setViewModel(@Nullable PatientChartViewModel viewModel);
}
