/*
 * Base binding for a resident card row: a badge, a photo, a selection icon, a container, three
 * text views and a bindable resident. It declares no abstract setter; ResidentCardBindingImpl adds
 * setResident to fill the field.
 */
package pe.solrovan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.uicomponent.BadgeView;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;

public abstract class ResidentCardBinding2 extends ViewDataBinding {
    /**
     * Set through the subclass's setResident. While it is null, the subclass binds dashes for date
     * of birth and gender and hides the badge.
     */
    @Bindable
    protected Resident resident;
    @NonNull
    public final BadgeView badge;
    @NonNull
    public final NetworkImageView photo;
    @NonNull
    public final ImageView selectedIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PccTextView dobText;
    @NonNull
    public final PccTextView nameText;
    @NonNull
    public final PccTextView genderText;

    /**
     * Each view arrives already cast from its collected slot and is kept for the binding's
     * lifetime.
     */
    protected ResidentCardBinding2(Object bindingComponent, View root, int localFieldCount
    ,final BadgeView badge
    ,final NetworkImageView photo
    ,final ImageView selectedIcon
    ,final LinearLayout container
    ,final PccTextView dobText
    ,final PccTextView nameText
    ,final PccTextView genderText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.badge = badge;
        this.photo = photo;
        this.selectedIcon = selectedIcon;
        this.container = container;
        this.dobText = dobText;
        this.nameText = nameText;
        this.genderText = genderText;
    }
}
