/*
 * Base binding for a tabbed screen, holding a root layout, a CustomViewPager, a TabLayout, a
 * toolbar and a title view, plus a bindable ProgressNoteTypeViewModel. Subclasses supply the views
 * through the protected constructor. They must also implement setTabModel, the only setter this
 * class declares for the model.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.uicomponent.CustomViewPager;
import pe.velrolin.ProgressNoteTypeViewModel;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final PccToolbar toolbar;

  @NonNull
  public final PccTextView titleView;

  @Bindable
  protected ProgressNoteTypeViewModel mTabModel;

  protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, CustomViewPager viewPager, TabLayout tabLayout, PccToolbar toolbar,
      PccTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  /**
   * Left abstract, so each concrete binding decides how setting the model marks its views for
   * rebinding.
   */
  public abstract void setTabModel(@Nullable ProgressNoteTypeViewModel tabModel);
}
