/*
 * Holds a pick-list row's checkbox, checkable row layout and label, together with the item the row
 * shows; a subclass supplies the views through the protected constructor.
 */
package pe.ixronor;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.uicomponent.CheckableLinearLayout;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

public abstract class PickListItemBinding4 extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final CheckableLinearLayout checkableRow;
    @NonNull
    public final PccTextView label;
    /**
     * Any PickListAcceptable can be bound here; this class declares no setter for it.
     */
    @Bindable
    protected PickListAcceptable mPickListItem;

    protected PickListItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox checkBox, CheckableLinearLayout checkableRow, PccTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.checkableRow = checkableRow;
        this.label = label;
    }
}
