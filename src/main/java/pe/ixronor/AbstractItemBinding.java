/*
 * Abstract data-binding class for a separator row. The constructor takes the inflated root and its
 * divider, title text, right-hand text and container views, and keeps each in a public final field
 * for direct use. The row's IndexEntry is held in a bindable field.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.obremex.IndexEntry;

/**
 * Base for a separator row with a title, a right-hand text and a divider.
 */
public abstract class AbstractItemBinding extends ViewDataBinding {
    @NonNull
    public final View horizontalDivider;

    @NonNull
    public final PccTextView titleText;

    @NonNull
    public final PccTextView rightText;

    @NonNull
    public final LinearLayout separatorContainer;

    /**
     * Starts null, and no setter for it is declared in this class.
     */
    @Bindable
    protected IndexEntry item;

    protected AbstractItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View horizontalDivider, PccTextView titleText, PccTextView rightText,
            LinearLayout separatorContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.horizontalDivider = horizontalDivider;
        this.titleText = titleText;
        this.rightText = rightText;
        this.separatorContainer = separatorContainer;
    }
}
