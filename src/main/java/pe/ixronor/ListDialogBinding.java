/*
 * Exposes the views of a list dialog, a title, an item list and two buttons inside a content
 * layout, as final fields filled once by a concrete subclass.
 */
package pe.ixronor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

public abstract class ListDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final ListView itemList;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final PccTextView titleText;

    /**
     * Both buttons share the Button type, so swapping the primary and secondary arguments still
     * compiles but exchanges their fields.
     */
    protected ListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentLayout
        , android.widget.Button primaryButton
        , android.widget.ListView itemList
        , android.widget.Button secondaryButton
        , com.norsatix.android.ui.uicomponent.PccTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.itemList = itemList;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
    }
}
