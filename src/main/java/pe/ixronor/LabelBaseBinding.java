/*
 * Declares the abstract binding holder for a single label row: a text view, its containing layout
 * and a bindable IndexEntry, all stored by the constructor for a subclass to bind.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import pe.obremex.IndexEntry;

public abstract class LabelBaseBinding extends ViewDataBinding {

    protected LabelBaseBinding(Object bindingComponent, View root, int flag
        , PccTextView labelView
        , LinearLayout rootLayout
    ) {
        super(bindingComponent, root, flag);
        this.labelView = labelView;
        this.rootLayout = rootLayout;
    }

    // Members
    @NonNull
    public final PccTextView labelView;
    @NonNull
    public final LinearLayout rootLayout;

    @Bindable
    protected IndexEntry label;

}
