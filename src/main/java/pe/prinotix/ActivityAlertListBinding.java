/*
 * Holds the views of a list screen layout: an app bar, an included fast-scroll list binding, a
 * search control, a toolbar and a filter spinner. Subclasses build these views and pass them to
 * the protected constructor. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding and stores each view once in a final field.
 */
package pe.prinotix;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;

import pe.ixronor.FastScrollPatientListBinding;

public abstract class ActivityAlertListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FastScrollPatientListBinding alertListContent;
    @NonNull
    public final PccSearchViewControl searchViewControl;
    @NonNull
    public final PccToolbar toolbar;
    @NonNull
    public final Spinner filterSpinner;

    protected ActivityAlertListBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, FastScrollPatientListBinding alertListContent, PccSearchViewControl searchViewControl, PccToolbar toolbar, Spinner filterSpinner) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.alertListContent = alertListContent;
        this.searchViewControl = searchViewControl;
        this.toolbar = toolbar;
        this.filterSpinner = filterSpinner;
    }
}
