/*
 * Declares a list row binding with an icon, a text view and their container, plus a bindable
 * IndexEntry for a subclass to bind to them.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.obremex.IndexEntry;

public abstract class PccItemBinding extends ViewDataBinding {

    @Bindable
    protected IndexEntry mItem;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final PccTextView text;
    @NonNull
    public final LinearLayout rowContainer;

    /**
     * Stores the three views by position; index reaches ViewDataBinding as its observed-field
     * count.
     */
    protected PccItemBinding(Object dataBindingComponent, View root, int index, ImageView icon, PccTextView text, LinearLayout rowContainer) {
        super(dataBindingComponent, root, index);
        this.icon = icon;
        this.text = text;
        this.rowContainer = rowContainer;
    }
}
