/*
 * Abstract data-binding base that holds final references to seven child views and two bindable
 * fields, a Context and an AdminHistory item, for a concrete binding to fill in. The constructor
 * does no work of its own beyond forwarding the binding component, root and local field count to
 * ViewDataBinding and storing each view.
 */
package pe.ixronor;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.api.resident.model.AdminHistory;

public abstract class AdminHistoryBinding extends ViewDataBinding {
    /**
     * Both bindable fields are protected so a subclass can assign them; nothing in this class sets
     * them, so they start out null.
     */
    @Bindable
    protected Context mContext;
    @Bindable
    protected AdminHistory mItem;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView nameText;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView dateText;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.LinearLayout actionContainer;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView detailText;
    @NonNull
    public final android.widget.ImageView arrowIcon;

    /**
     * Views are positional, and nameText, dateText and detailText all share PccTextView, so
     * passing those three in another order still compiles but points each field at the wrong view.
     */
    protected AdminHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.norsatix.android.ui.uicomponent.PccTextView nameText
        , com.norsatix.android.ui.uicomponent.PccTextView dateText
        , android.widget.ImageView iconImage
        , android.widget.LinearLayout actionContainer
        , android.widget.ImageView statusIcon
        , com.norsatix.android.ui.uicomponent.PccTextView detailText
        , android.widget.ImageView arrowIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.actionContainer = actionContainer;
        this.statusIcon = statusIcon;
        this.detailText = detailText;
        this.arrowIcon = arrowIcon;
    }
}
