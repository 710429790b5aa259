/*
 * Binds a floating action menu with three buttons to a bottom-bar activity. setActivity stores the
 * activity and sets bit 1, then executeBindings asks the activity which actions are permitted and
 * sets each button's visibility from that. Each button's click goes through a
 * PositionClickListener carrying a fixed position, which returns to onItemClick and is routed to
 * the matching activity method. Bit 2 comes only from invalidateAll and causes the click listeners
 * to be attached. Higher bits are written only to a local copy during binding.
 */
package pe.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.fab.FloatingActionButton;
import com.norsatix.android.ui.uicomponent.fab.FloatingActionMenu;
import com.norsatix.peandroid.ui.PEBottomBarActivity;

import pe.dalrolor.PositionClickListener;

public class FabMenuBinding2 extends BottomBarBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = null;
    /**
     * Bit 1 means the activity changed, bit 2 means a full rebind; -1 sets both, so the first
     * executeBindings does everything.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener clickCallback2;
    @Nullable
    private final android.view.View.OnClickListener clickCallback3;
    @Nullable
    private final android.view.View.OnClickListener clickCallback1;

    public FabMenuBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the menu in slot 0 and the three buttons in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, bindingViewIds));
    }

    private FabMenuBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FloatingActionMenu) bindings[0], (FloatingActionButton) bindings[2], (FloatingActionButton) bindings[1], (FloatingActionButton) bindings[3]);
        this.fabMenu.setTag(null);
        this.fabOne.setTag(null);
        this.fabTwo.setTag(null);
        this.fabThree.setTag(null);
        setRootTag(root);
        // Built once and reused. The number given to each listener is the position that
        // onItemClick switches on, e.g. fabOne later gets the listener with position 2, so tapping
        // it calls openOrderReviews.
        this.clickCallback2 = new PositionClickListener(this, 2);
        this.clickCallback3 = new PositionClickListener(this, 3);
        this.clickCallback1 = new PositionClickListener(this, 1);
        // Sets bit 2, so the first pass attaches the click listeners as well as the visibilities.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone still passes the mask 3 in executeBindings, so a full rebind both
            // re-attaches listeners and refreshes visibilities.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the activity variable id, the same id setActivity passes to notifyPropertyChanged;
        // any other id returns false so the caller knows it was not applied.
        if (8 == variableId) {
            setActivity((PEBottomBarActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable PEBottomBarActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        // Observers of property 8 are told first, then a rebind is scheduled that will read the
        // new activity.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        PEBottomBarActivity optionalActivity;
        switch(position) {
            case 1:
                optionalActivity = this.mActivity;
                if (optionalActivity != null) {
                    optionalActivity.openPharmacyRequests();
                    return;
                }
                return;
            case 2:
                optionalActivity = this.mActivity;
                if (optionalActivity != null) {
                    optionalActivity.openOrderReviews();
                    return;
                }
                return;
            case 3:
                optionalActivity = this.mActivity;
                if (optionalActivity != null) {
                    optionalActivity.openLanmeTro();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running during binding sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PEBottomBarActivity optionalActivity = this.mActivity;
        // Mask 3 covers both the activity-changed and full-rebind bits, so either one makes the
        // permissions be read again.
        long activityDirty = dirtyFlags & 3;
        int fabOneVisibility = 0;
        int fabTwoVisibility;
        int fabThreeVisibility;
        if (activityDirty != 0) {
            boolean canViewPharmacyRequests;
            boolean canReviewOrders;
            boolean canLanmeTro;
            // With no activity every permission counts as false, so all three buttons get
            // visibility 8.
            if (optionalActivity != null) {
                canViewPharmacyRequests = optionalActivity.canViewPharmacyRequests();
                canReviewOrders = optionalActivity.canReviewOrders();
                canLanmeTro = optionalActivity.canLanmeTro();
            } else {
                canViewPharmacyRequests = false;
                canLanmeTro = false;
                canReviewOrders = false;
            }
            // These bits record the branch taken, e.g. 8 when pharmacy requests are permitted and
            // 4 when not; they go only into the local copy and nothing below reads them.
            if (activityDirty != 0) {
                dirtyFlags |= canViewPharmacyRequests ? 8 : 4;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= canReviewOrders ? 128 : 64;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= canLanmeTro ? 32 : 16;
            }
            // Each button's visibility pairs with the callback it gets below. fabOne uses callback
            // 2 and canReviewOrders, fabTwo uses callback 1 and canViewPharmacyRequests, and
            // fabThree uses callback 3 and canLanmeTro.
            fabTwoVisibility = canViewPharmacyRequests ? 4 : 8;
            fabOneVisibility = canReviewOrders ? 4 : 8;
            fabThreeVisibility = canLanmeTro ? 4 : 8;
        } else {
            // With neither bit set these values stay 0 but are never applied, because the
            // visibility block at the end is skipped.
            fabTwoVisibility = 0;
            fabThreeVisibility = 0;
        }
        // Listeners are attached only on a full rebind, not when just the activity changes.
        if ((dirtyFlags & 2) != 0) {
            // click listeners are registered through the AppDynamics instrumentation
            com.appdynamics.eumagent.runtime.b.x(this.fabOne, this.clickCallback2);
            com.appdynamics.eumagent.runtime.b.x(this.fabTwo, this.clickCallback1);
            com.appdynamics.eumagent.runtime.b.x(this.fabThree, this.clickCallback3);
        }
        // Visibilities are pushed whenever the activity changed or a full rebind is pending.
        if ((dirtyFlags & 3) != 0) {
            this.fabOne.setVisibility(fabOneVisibility);
            this.fabTwo.setVisibility(fabTwoVisibility);
            this.fabThree.setVisibility(fabThreeVisibility);
        }
    }
}
