/*
 * Base for result rows: keeps the container view and two bindable inputs, a view model and a
 * vital, which ResultInfoItemBinding assigns and binds.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.api.resident.model.Vital;
import pe.result.ResultItemViewModel;

public abstract class ResultItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    /**
     * No setters here; subclasses assign both fields and request rebinds.
     */
    @Bindable
    protected ResultItemViewModel viewModel;
    @Bindable
    protected Vital vital;

    protected ResultItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
