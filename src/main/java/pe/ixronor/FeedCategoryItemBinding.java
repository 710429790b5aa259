/*
 * Base for a feed category list item binding. It holds the item layout, a selected-indicator
 * image, the count text view, and a bindable category item that the implementation subclass sets
 * and renders.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.feed.model.FeedCategoryItem;

public abstract class FeedCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView selectedIndicator;

  @NonNull
  public final PccTextView countText;

  /**
   * Read by the subclass when it recomputes the background, indicator visibility, padding, text
   * and color.
   */
  @Bindable
  protected FeedCategoryItem categoryItem;

  protected FeedCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLayout, ImageView selectedIndicator, PccTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.selectedIndicator = selectedIndicator;
    this.countText = countText;
  }
}
