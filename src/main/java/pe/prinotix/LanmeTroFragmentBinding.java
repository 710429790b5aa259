/*
 * Abstract data binding base for the summary screen. It holds ten final view references and two
 * bindable variables, a resident and a summary fragment. A subclass such as LanmeTroScreenBinding
 * finds the views in the inflated layout and passes them to the constructor. It also overrides
 * setFragment to store the fragment and schedule a rebind that reads it.
 */
package pe.prinotix;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.lanmetro.LanmeTroSummaryFragment;

/**
 * Base binding component
 */
public abstract class LanmeTroFragmentBinding extends ViewDataBinding {

    /**
     * Each view field is set once in the constructor. LanmeTroScreenBinding updates only subtitle,
     * pinnedHeaderList and coordinatorLayout when it binds.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final PccTextView subtitle;

    @NonNull
    public final PinnedHeaderRecycleView pinnedHeaderList;

    @NonNull
    public final RecyclerView ordersList;

    @NonNull
    public final PccTextView signButton;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final PccToolbar actionBar;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final PccTextView toolbarTitle;

    @NonNull
    public final PccTextView twoFactorDesc;

    /**
     * LanmeTroScreenBinding's setResident only stores this value, and its executeBindings never
     * reads it.
     */
    @Bindable
    protected Resident mResident;

    /**
     * Read once at the start of LanmeTroScreenBinding.executeBindings to derive the subtitle text
     * and the three visibility flags.
     */
    @Bindable
    protected LanmeTroSummaryFragment mFragment;

    protected LanmeTroFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        AppBarLayout appBar, PccTextView subtitle,
                                        PinnedHeaderRecycleView pinnedHeaderList, RecyclerView ordersList,
                                        PccTextView signButton, CoordinatorLayout coordinatorLayout,
                                        PccToolbar actionBar, RelativeLayout toolbarLayout, PccTextView toolbarTitle,
                                        PccTextView twoFactorDesc) {
        // _localFieldCount is the number of observable fields the subclass tracks.
        // LanmeTroScreenBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Stores each view as given. The subclass casts every view from its mapped bindings array
        // before calling, so a slot holding the wrong view type fails there, before these
        // assignments run.
        this.appBar = appBar;
        this.subtitle = subtitle;
        this.pinnedHeaderList = pinnedHeaderList;
        this.ordersList = ordersList;
        this.signButton = signButton;
        this.coordinatorLayout = coordinatorLayout;
        this.actionBar = actionBar;
        this.toolbarLayout = toolbarLayout;
        this.toolbarTitle = toolbarTitle;
        this.twoFactorDesc = twoFactorDesc;
    }

    /**
     * LanmeTroScreenBinding stores the fragment, sets its dirty bit and requests a rebind. Null
     * is accepted.
     */
    public abstract void setFragment(@Nullable LanmeTroSummaryFragment fragment);
}
