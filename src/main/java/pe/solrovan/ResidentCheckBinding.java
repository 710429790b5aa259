/*
 * Base binding for a selectable resident row: a checkbox, a container, a photo and three text
 * views. It has two bindable values, the resident and a ResidentSelectAdapter view holder. No
 * setters are declared here, so a subclass has to assign both.
 */
package pe.solrovan;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;

import pe.lanmetro.ResidentSelectAdapter;

public abstract class ResidentCheckBinding extends ViewDataBinding {
    @Bindable
    protected Resident mResident;
    /**
     * Bindable alongside mResident. Both stay null until something assigns them, since this class
     * declares no setter.
     */
    @Bindable
    protected ResidentSelectAdapter.ResidentViewHolder mSelection;
    @NonNull
    public final AppCompatCheckBox selectCheckbox;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final NetworkImageView photo;
    @NonNull
    public final PccTextView dobText;
    @NonNull
    public final PccTextView genderText;
    @NonNull
    public final PccTextView nameText;

    /**
     * localFieldCount is passed straight to the base class, and the views are stored once and
     * never replaced.
     */
    protected ResidentCheckBinding(Object bindingComponent, View root, int localFieldCount
    ,final AppCompatCheckBox selectCheckbox
    ,final LinearLayout container
    ,final NetworkImageView photo
    ,final PccTextView dobText
    ,final PccTextView genderText
    ,final PccTextView nameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.selectCheckbox = selectCheckbox;
        this.container = container;
        this.photo = photo;
        this.dobText = dobText;
        this.genderText = genderText;
        this.nameText = nameText;
    }
}
