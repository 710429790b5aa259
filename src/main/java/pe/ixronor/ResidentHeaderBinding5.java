/*
 * Declares the header views for a resident: an avatar image in its container, plus name, age,
 * status and details texts. It has three bindable variables: the Resident, an Integer count and a
 * PositionFilter view model.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;
import pe.mitavel.base.PositionFilter;

public abstract class ResidentHeaderBinding5 extends ViewDataBinding {

    @NonNull
    public final LinearLayout avatarContainer;
    @NonNull
    public final NetworkImageView avatarImage;
    /**
     * nameText and statusText are marked nullable, unlike the other views, so code that uses them
     * must check for null first.
     */
    @Nullable
    public final PccTextView nameText;
    @NonNull
    public final PccTextView ageText;
    @Nullable
    public final PccTextView statusText;
    @NonNull
    public final PccTextView detailsText;
    @Bindable
    protected Resident resident;
    /**
     * A boxed Integer, so it can be null, unlike a primitive int.
     */
    @Bindable
    protected java.lang.Integer count;
    @Bindable
    protected PositionFilter viewModel;

    protected ResidentHeaderBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout avatarContainer, NetworkImageView avatarImage, PccTextView nameText, PccTextView ageText, PccTextView statusText, PccTextView detailsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarContainer = avatarContainer;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.ageText = ageText;
        this.statusText = statusText;
        this.detailsText = detailsText;
    }

}
