/*
 * Abstract data-binding holder for a layout with three PccTextView children and one bindable
 * NewPatientFeedItem variable; subclasses pass in the views they resolved and supply the binding
 * logic.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import pe.zalvovel.NewPatientFeedItem;

public abstract class AbstractPharmacyBinding extends ViewDataBinding {
    @Bindable
    protected NewPatientFeedItem mItem;
    @NonNull
    public final PccTextView titleView;
    @NonNull
    public final PccTextView nameView;
    @NonNull
    public final PccTextView addressView;

    /**
     * The super call receives the binding component, the root view and the number of observable
     * local fields.
     */
    protected AbstractPharmacyBinding(Object _bindingComponent, View _root, int _localFieldCount, PccTextView titleView, PccTextView nameView, PccTextView addressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.nameView = nameView;
        this.addressView = addressView;
    }
}
