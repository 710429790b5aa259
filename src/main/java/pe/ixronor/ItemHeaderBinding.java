/*
 * Declares the views and the bindable SummaryItem for a header row: a container, a network-loaded
 * logo image, a title text and a status icon. Subclasses pass the views in once through the
 * constructor and bind summaryItem onto them.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;

import pe.summary.SummaryItem;

public abstract class ItemHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final NetworkImageView logoImage;
    @NonNull
    public final PccTextView titleText;
    @NonNull
    public final ImageView statusIcon;
    @Bindable
    protected SummaryItem summaryItem;

    /**
     * The local field count is handed straight to ViewDataBinding, which sizes its field listeners
     * from it.
     */
    protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout container, NetworkImageView logoImage,
                                PccTextView titleText, ImageView statusIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
    }
}
