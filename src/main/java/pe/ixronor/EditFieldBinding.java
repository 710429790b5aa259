/*
 * Declares the binding shape for a text-editing layout: an input field, a toolbar, a label view,
 * and a TextEditViewModel held as the bindable item that concrete classes set through setItem.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccEditText;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import pe.syderen.TextEditViewModel;

public abstract class EditFieldBinding extends ViewDataBinding {

    @NonNull
    public final PccEditText inputField;
    @NonNull
    public final PccToolbar toolbar;
    @NonNull
    public final PccTextView label;
    @Bindable
    protected TextEditViewModel item;

    /**
     * Stores the three views passed in. _localFieldCount goes to ViewDataBinding as the number of
     * observable fields the binding tracks.
     */
    protected EditFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, PccEditText inputField, PccToolbar toolbar, PccTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.toolbar = toolbar;
        this.label = label;
    }

    public abstract void setItem(@Nullable TextEditViewModel item);

}
