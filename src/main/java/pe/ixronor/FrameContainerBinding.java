/*
 * Holds the single FrameLayout of a data-bound layout, passing the root and binding component to
 * ViewDataBinding and keeping the frame as a public final reference.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FrameContainerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout frame;

    protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }
}
