/*
 * Abstract data-binding base that exposes two LinearLayout containers, a toolbar and its title
 * text, plus one bindable AttestationViewModel; the constructor stores the views in parameter
 * order, and a subclass must implement setDetailState to receive the model.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pe.syderen.AttestationViewModel;

public abstract class ToolbarPanelBinding extends ViewDataBinding {
    @Bindable
    protected AttestationViewModel detailState;

    @NonNull
    public final android.widget.LinearLayout actionBarContainer;
    @NonNull
    public final android.widget.LinearLayout contentContainer;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccToolbar toolbar;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView toolbarTitle;

    /**
     * actionBarContainer and contentContainer share a type, so swapping their arguments compiles
     * but swaps the fields.
     */
    protected ToolbarPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout actionBarContainer
        , android.widget.LinearLayout contentContainer
        , com.norsatix.android.ui.uicomponent.PccToolbar toolbar
        , com.norsatix.android.ui.uicomponent.PccTextView toolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarContainer = actionBarContainer;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * In ToolbarPanelBindingImpl a null argument binds null text and false visibility flags.
     */
    public abstract void setDetailState(@Nullable AttestationViewModel detailState);
}
