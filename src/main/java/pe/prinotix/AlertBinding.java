/*
 * Abstract data binding base that holds one bindable alert value for its subclasses, and passes
 * the root view and observed-field count straight to ViewDataBinding.
 */
package pe.prinotix;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.api.alerts.model.alert.PractCICAlertVO;

/**
 * Base binding component
 */
public abstract class AlertBinding extends ViewDataBinding {

    @Bindable
    protected PractCICAlertVO alert;

    protected AlertBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
