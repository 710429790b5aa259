/*
 * Binds a main pane layout to a PEBottomBarActivity and shows activity.getEmptyMessage() in
 * badgeLabel. The activity arrives through setVariable or setActivity, which set bit 0x2, while
 * invalidateAll sets bit 0x4. executeBindings copies the message whenever either bit is set. The
 * views come from one mapBindings pass that collects three tagged views and ten views by id.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.ui.PEBottomBarActivity;

public class MainPaneBinding extends BottomBarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Id-mapped views fill slots 3 to 12. Slots 0 to 2 are the tagged root, footer and badge
        // views, which makes 13 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norsatix.peandroid.R.id.bottom_bar, 3);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.bb_feeds, 4);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.bb_patients, 5);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.bb_sign, 6);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.bb_conversations, 7);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.bb_more, 8);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.main_pane, 9);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.home_container, 10);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.secondary_pane, 11);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.detail_container, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout footerLayout;

    // runtime
    private long mDirtyFlags = -1L;
    public MainPaneBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MainPaneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken by position into the base class. Slot 2 becomes badgeLabel, and the
        // one null argument leaves that base field null in this binding.
        super(bindingComponent, root, 1
            , (com.norsatix.peandroid.ui.uicomponent.MenuItemView) bindings[7]
            , (com.norsatix.peandroid.ui.uicomponent.MenuItemView) bindings[4]
            , (com.norsatix.peandroid.ui.uicomponent.MenuItemView) bindings[8]
            , (com.norsatix.peandroid.ui.uicomponent.MenuItemView) bindings[5]
            , (com.norsatix.peandroid.ui.uicomponent.MenuItemView) bindings[6]
            , (com.norsatix.peandroid.ui.uicomponent.BottomBar) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , null
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            );
        // Clears the binding tags that mapBindings used to locate these three views.
        this.badgeLabel.setTag(null);
        // The root and footer LinearLayouts are held privately. Nothing here binds values into
        // them.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starts a full pass: 0x4 lies inside the 0x6 mask, so the badge text is
                // recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is accepted. Any other id returns false.
        if (8 == variableId) {
            setActivity((PEBottomBarActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable PEBottomBarActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 is what makes the next pass re-read getEmptyMessage.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((pe.solrovan.BottomBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(pe.solrovan.BottomBarBinding ViewModel, int fieldId) {
        // Only fieldId 0 marks bit 0x1. That bit lies outside the 0x6 mask used in
        // executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive mid-pass get a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityEmptyMessage = null;
        com.norsatix.peandroid.ui.PEBottomBarActivity activity = this.activity;

        // Example: when the activity is null, activityEmptyMessage stays null and badgeLabel's
        // text is set to null, which empties it.
        if ((dirtyFlags & 0x6L) != 0) {


                if (activity != null) {
                    // read activity.emptyMessage
                    activityEmptyMessage = activity.getEmptyMessage();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs under the same 0x6 condition as the read above, so the value written is always
            // the one read in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeLabel, activityEmptyMessage);
        }
    }
}
