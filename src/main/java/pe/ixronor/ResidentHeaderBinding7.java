package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout-sw600dp-land variant of list_item_patient. That variant has the same
 * views at the same slots as the default one, so the mapping and binding are inherited.
 */
public class ResidentHeaderBinding7 extends ResidentHeaderBinding6  {

    public ResidentHeaderBinding7(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
