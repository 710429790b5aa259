/*
 * Base binding for one physician list row. It stores the row container, the name and facility
 * labels, the selection icon and the badge, and declares the bindable physician that a subclass
 * reads when it rebinds. The views arrive through the constructor and stay fixed; only the
 * physician field is replaced.
 */
package pe.solrovan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.physicians.model.Physician;
import com.norsatix.peandroid.ui.uicomponent.BadgeView;

public abstract class AbstractPhysicianItemBinding extends ViewDataBinding {
    @NonNull
    public final BadgeView badge;
    @NonNull
    public final PccTextView facilityName;
    @NonNull
    public final ImageView selectedIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PccTextView fullName;
    /**
     * Protected so the subclass setter can replace it and its rebind code can read it; nothing in
     * this class assigns it, so it starts null.
     */
    @Bindable
    protected Physician physician;

    protected AbstractPhysicianItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BadgeView badge, PccTextView facilityName, ImageView selectedIcon
            , LinearLayout container, PccTextView fullName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.facilityName = facilityName;
        this.selectedIcon = selectedIcon;
        this.container = container;
        this.fullName = fullName;
    }
}
