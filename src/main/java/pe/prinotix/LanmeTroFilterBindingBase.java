/*
 * Holds final references to seven views of one layout (two buttons, a header text, a scroll view,
 * two MultiLineDisplayItemView rows and a toolbar) plus three @Bindable variables: a fragment and
 * two lists. The views are fixed once the constructor returns. The variables are only declared
 * here, and the setters are abstract, so storing a value and scheduling a rebind is left to the
 * subclass.
 */
package pe.prinotix;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.lanmetro.LanmeTroFilterFragment;
import com.norsatix.peandroid.ui.uicomponent.MultiLineDisplayItemView;

import java.util.List;

public abstract class LanmeTroFilterBindingBase extends ViewDataBinding {
  @NonNull
  public final Button applyButton;

  @NonNull
  public final PccTextView headerText;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final ScrollView filterScroll;

  @NonNull
  public final MultiLineDisplayItemView statusItem;

  @NonNull
  public final MultiLineDisplayItemView typeItem;

  @NonNull
  public final PccToolbar toolbar;

  /**
   * Null until setFilterFragment runs; protected so the subclass setter can store it.
   */
  @Bindable
  protected LanmeTroFilterFragment filterFragment;

  /**
   * Raw List, so the element type of what a caller passes is not checked at compile time; the same
   * holds for selectedTypes.
   */
  @Bindable
  protected List selectedStatuses;

  @Bindable
  protected List selectedTypes;

  protected LanmeTroFilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyButton, PccTextView headerText, Button clearButton, ScrollView filterScroll,
      MultiLineDisplayItemView statusItem, MultiLineDisplayItemView typeItem, PccToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.headerText = headerText;
    this.clearButton = clearButton;
    this.filterScroll = filterScroll;
    this.statusItem = statusItem;
    this.typeItem = typeItem;
    this.toolbar = toolbar;
  }

  public abstract void setFilterFragment(@Nullable LanmeTroFilterFragment filterFragment);

  public abstract void setSelectedStatuses(@Nullable List selectedStatuses);

  public abstract void setSelectedTypes(@Nullable List selectedTypes);
}
