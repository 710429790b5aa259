/*
 * Abstract base binding for the sign-new-orders layout: it holds fourteen views as public final
 * fields, assigned once in the constructor in the order the subclass passes them, plus a bindable
 * SignNewOrderListViewModel. Callers reach the views through these fields, and the model enters
 * only through setViewModel, which a subclass implements and reads back in its bind pass.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.addorders.viewmodel.SignNewOrderListViewModel;
import com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView;

public abstract class SignNewOrderListLayoutBinding extends ViewDataBinding {

    @Bindable
    protected SignNewOrderListViewModel viewModel;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView orderList;

    @NonNull
    public final ItemTitleValueView signerView;

    @NonNull
    public final ItemTitleValueView prescriberView;

    @NonNull
    public final ItemTitleValueView dateView;

    @NonNull
    public final ItemTitleValueView orderTypeView;

    @NonNull
    public final ItemTitleValueView statusView;

    @NonNull
    public final PccTextView prescriberInfoText;

    @NonNull
    public final LinearLayout prescriberInfoContainer;

    @NonNull
    public final ItemTitleValueView facilityView;

    /**
     * In the subclass shown, this field receives the single_facility_container view from slot 11,
     * not the layout root, which that subclass keeps in its own private field.
     */
    @NonNull
    public final CoordinatorLayout rootCoordinator;

    @NonNull
    public final ItemTitleValueView twoFactorView;

    @NonNull
    public final PccToolbar toolbar;

    @NonNull
    public final PccTextView twoFactorDescText;

    /**
     * The parameter order is a contract with every subclass super call; several adjacent
     * ItemTitleValueView parameters can be swapped without any compile error, so after reordering,
     * check each call against the slot indices.
     */
    protected SignNewOrderListLayoutBinding(Object bindingComponent,
                                            View root,
                                            int localFieldCount,
                                            AppBarLayout appBar,
                                            RecyclerView orderList,
                                            ItemTitleValueView signerView,
                                            ItemTitleValueView prescriberView,
                                            ItemTitleValueView dateView,
                                            ItemTitleValueView orderTypeView,
                                            ItemTitleValueView statusView,
                                            PccTextView prescriberInfoText,
                                            LinearLayout prescriberInfoContainer,
                                            ItemTitleValueView facilityView,
                                            CoordinatorLayout rootCoordinator,
                                            ItemTitleValueView twoFactorView,
                                            PccToolbar toolbar, PccTextView twoFactorDescText) {
        // The subclass shown passes 0 here, which agrees with its onFieldChange that always
        // returns false.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.orderList = orderList;
        this.signerView = signerView;
        this.prescriberView = prescriberView;
        this.dateView = dateView;
        this.orderTypeView = orderTypeView;
        this.statusView = statusView;
        this.prescriberInfoText = prescriberInfoText;
        this.prescriberInfoContainer = prescriberInfoContainer;
        this.facilityView = facilityView;
        this.rootCoordinator = rootCoordinator;
        this.twoFactorView = twoFactorView;
        this.toolbar = toolbar;
        this.twoFactorDescText = twoFactorDescText;
    }

    /**
     * SignNewOrderListFragmentBinding's version stores the model, raises dirty bit 0x1, notifies
     * id 39 and requests a rebind; its setVariable also routes id 39 here.
     */
    public abstract void setViewModel(@Nullable SignNewOrderListViewModel viewModel);
}
