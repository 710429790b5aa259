/*
 * Abstract data-binding class for a pharmacy info row. The constructor receives the inflated root
 * and its selection icon, container and six text views, and keeps each in a public final field.
 * The PharmacyInfo being shown is held in a bindable field.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.syderen.PharmacyInfo;

/**
 * Base for a pharmacy info row: a selection icon and six texts.
 */
public abstract class AbstractInfoItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final PccTextView titleText;

    @NonNull
    public final PccTextView subtitleText;

    @NonNull
    public final PccTextView timeText;

    @NonNull
    public final PccTextView valueText;

    @NonNull
    public final PccTextView valueTxt;

    @NonNull
    public final PccTextView valueTxt1;

    @Bindable
    protected PharmacyInfo viewModel;

    protected AbstractInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, LinearLayout rootContainer, PccTextView titleText,
            PccTextView subtitleText, PccTextView timeText, PccTextView valueText,
            PccTextView valueTxt, PccTextView valueTxt1) {
        // The superclass gets the binding component, root view and count of observed local fields
        // before any child view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.rootContainer = rootContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.valueText = valueText;
        this.valueTxt = valueTxt;
        this.valueTxt1 = valueTxt1;
    }
}
