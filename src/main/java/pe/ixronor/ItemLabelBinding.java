/*
 * Holds a row's label text view and its container, plus the bindable IndexEntry model that a
 * subclass binds onto them. The constructor stores each view once in a final field.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.obremex.IndexEntry;

public abstract class ItemLabelBinding extends ViewDataBinding {
    @NonNull
    public final PccTextView label;
    @NonNull
    public final LinearLayout rowContainer;
    @Bindable
    protected IndexEntry labelModel;

    protected ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               PccTextView label, LinearLayout rowContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.rowContainer = rowContainer;
    }

}
