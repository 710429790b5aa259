/*
 * Declares a value text and a unit text for a vital reading, plus a bindable VitalsFeedItem that a
 * concrete subclass reads when binding. The constructor only stores the two views.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

abstract public class VitalValueBinding extends ViewDataBinding {

    protected VitalValueBinding(final Object component, View view, int vc, PccTextView valueText, PccTextView unitText) {
        super(component, view, vc);
        this.valueText = valueText;
        this.unitText = unitText;
    }

    @NonNull
    public final PccTextView valueText;

    @NonNull
    public final PccTextView unitText;

    @Bindable
    protected pe.zalvovel.VitalsFeedItem vitalGraphViewModel;
}
