/*
 * Declares the view references for a layout with a title, a spinner inside its own layout, an
 * action layout and a footer text. The bound variable is a LanmeTroFragment, which concrete
 * classes set through setFragment.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.lanmetro.LanmeTroFragment;

public abstract class LanmeTroBinding extends ViewDataBinding {

    @NonNull
    public final PccTextView titleText;
    @NonNull
    public final LinearLayout spinnerLayout;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final PccTextView footerText;
    @Bindable
    protected LanmeTroFragment fragment;

    /**
     * Stores the five views passed in; the caller resolves and casts them from the mapped layout.
     */
    protected LanmeTroBinding(Object _bindingComponent, View _root, int _localFieldCount, PccTextView titleText, LinearLayout spinnerLayout, Spinner spinner, LinearLayout actionLayout, PccTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.spinnerLayout = spinnerLayout;
        this.spinner = spinner;
        this.actionLayout = actionLayout;
        this.footerText = footerText;
    }

    public abstract void setFragment(@Nullable LanmeTroFragment fragment);

}
