/*
 * Base binding for an empty-state view made of a scroll container, a loading spinner and a message
 * label; it stores the three views handed in by a subclass constructor, which supplies all binding
 * behaviour.
 */
package pe.solrovan;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

public abstract class AbstractEmptyViewBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ProgressBar loadingSpinner;
    @NonNull
    public final PccTextView messageText;

    protected AbstractEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NestedScrollView scrollView, ProgressBar loadingSpinner
            , PccTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.loadingSpinner = loadingSpinner;
        this.messageText = messageText;
    }
}
