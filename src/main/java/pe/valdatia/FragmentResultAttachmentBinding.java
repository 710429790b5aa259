/*
 * Abstract data-binding base that exposes the toolbar and the web view of the result-attachment
 * layout as final non-null fields. A concrete subclass finds these views and passes them to the
 * constructor, along with the binding component, the root and the count of observed fields.
 */
package pe.valdatia;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccToolbar;

/**
 * Holds the toolbar and the web view that shows a result attachment.
 */
public abstract class FragmentResultAttachmentBinding extends ViewDataBinding {
    @NonNull
    public final PccToolbar toolbar;
    @NonNull
    public final WebView webView;

    protected FragmentResultAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              PccToolbar toolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
