/*
 * Base binding for a password-change screen. It holds final references to three password inputs,
 * their three title labels and a toolbar, all set once by the protected constructor. A subclass
 * finds the views and passes them in. This class only stores them, so all binding behaviour lives
 * in the subclass.
 */
package pe.solrovan;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;

public abstract class AbstractChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final EditText confirmPassword;
    @NonNull
    public final PccTextView confirmPasswordTitle;
    @NonNull
    public final EditText currentPassword;
    @NonNull
    public final PccTextView currentPasswordTitle;
    @NonNull
    public final EditText newPassword;
    @NonNull
    public final PccTextView newPasswordTitle;
    @NonNull
    public final PccToolbar toolbar;

    protected AbstractChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText confirmPassword, PccTextView confirmPasswordTitle
            , EditText currentPassword, PccTextView currentPasswordTitle
            , EditText newPassword, PccTextView newPasswordTitle, PccToolbar toolbar) {
        // _localFieldCount tells the ViewDataBinding base how many observable local fields the
        // subclass tracks; the concrete subclass in this package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmPassword = confirmPassword;
        this.confirmPasswordTitle = confirmPasswordTitle;
        this.currentPassword = currentPassword;
        this.currentPasswordTitle = currentPasswordTitle;
        this.newPassword = newPassword;
        this.newPasswordTitle = newPasswordTitle;
        this.toolbar = toolbar;
    }
}
