/*
 * Holds the typed views of one information row: an icon, a label, a value and their RelativeLayout
 * root. It also holds a bindable IndexEntry slot. The constructor only hands the root and binding
 * component to ViewDataBinding and stores the four views.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import pe.obremex.IndexEntry;

public abstract  class InfoRowBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView labelView;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView valueView;
    @Bindable
    protected IndexEntry item;

    protected InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView, com.norsatix.android.ui.uicomponent.PccTextView labelView
        , android.widget.RelativeLayout rootLayout, com.norsatix.android.ui.uicomponent.PccTextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
        this.rootLayout = rootLayout;
        this.valueView = valueView;
    }
}
