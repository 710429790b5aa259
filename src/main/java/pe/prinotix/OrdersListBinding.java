/*
 * Binds a layout with no data-bound variables, made of a root LinearLayout, an error title and a
 * list with pinned headers. The public constructor locates the three views. The private
 * constructor passes the title and list up to IndexedListBindingBase and keeps the root itself. A
 * rebind only clears the dirty flag.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.R;

public class OrdersListBinding extends IndexedListBindingBase {
  private static final IncludedLayouts includes = null;

  /**
   * The title and list are found by id into slots 1 and 2; slot 0 holds the tagged root.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.error_title, 1);
    viewIdMap.put(R.id.orders_list, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public OrdersListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private OrdersListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must match IndexedListBindingBase's parameter order; the local field count is 0
    // because nothing observable is tracked.
    super(bindingComponent, root, 0
        , (PccTextView) bindings[1]
        , (PinnedHeaderRecycleView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit; it just marks a pending pass.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, and this returns true for every id without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view depends on data, so a pass only clears the flag that hasPendingBindings reports.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
