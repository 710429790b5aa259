/*
 * Holds the views of a progress note row as public final fields set once by the constructor. These
 * are three icons, three texts, two LinearLayouts and a nested ContainerBinding for a section
 * item, plus a bindable ProgressNote for subclasses. No view is written here; a concrete subclass
 * supplies the found views and does the binding.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.norsatix.android.ui.uicomponent.PccTextView;
import pe.ixronor.ContainerBinding;

public abstract class ProgressNoteItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final PccTextView detailText;

    @NonNull
    public final PccTextView descriptionText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final PccTextView titleText;

    @NonNull
    public final LinearLayout actionsLayout;

    /**
     * A nested binding object rather than a view, so it is typed as ContainerBinding.
     */
    @NonNull
    public final ContainerBinding sectionItem;


    // variables
    @Bindable
    protected com.norsatix.peandroid.api.progressnote.model.ProgressNote note;

    /**
     * The parameter order (rootLayout first, statusIcon last) differs from the field order, so
     * subclasses must follow this list. Three ImageView and three PccTextView parameters can be
     * swapped without a compile error.
     */
    protected ProgressNoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , ImageView arrowIcon
        , PccTextView detailText
        , PccTextView descriptionText
        , LinearLayout actionsLayout
        , ContainerBinding sectionItem
        , ImageView iconView
        , PccTextView titleText
        , ImageView statusIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.detailText = detailText;
        this.descriptionText = descriptionText;
        this.actionsLayout = actionsLayout;
        this.sectionItem = sectionItem;
        this.iconView = iconView;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
    }
}
