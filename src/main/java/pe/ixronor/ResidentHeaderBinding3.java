/*
 * Abstract data-binding base that holds a bindable Resident and five views: a container, three
 * text views and a NetworkImageView. The constructor forwards the component, root and local field
 * count to ViewDataBinding and stores the views; nothing in this class reads the resident or
 * writes a view.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.api.resident.model.Resident;

public abstract class ResidentHeaderBinding3 extends ViewDataBinding {
    @Bindable
    protected Resident mResident;

    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView ageText;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView nameText;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView dobText;
    @NonNull
    public final com.norsatix.peandroid.ui.uicomponent.NetworkImageView photo;

    /**
     * ageText, nameText and dobText share PccTextView, so only argument order decides which view
     * each field names.
     */
    protected ResidentHeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , com.norsatix.android.ui.uicomponent.PccTextView ageText
        , com.norsatix.android.ui.uicomponent.PccTextView nameText
        , com.norsatix.android.ui.uicomponent.PccTextView dobText
        , com.norsatix.peandroid.ui.uicomponent.NetworkImageView photo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ageText = ageText;
        this.nameText = nameText;
        this.dobText = dobText;
        this.photo = photo;
    }
}
