/*
 * Abstract data binding for a toolbar with a search control and a spinner, an optional app bar and
 * the binding of an included header layout.
 */
package pe.prinotix;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;

import pe.ixronor.RecyclerListBinding;

public abstract class SearchToolbarBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerListBinding header;
    @Nullable
    public final AppBarLayout appBar;
    @NonNull
    public final PccSearchViewControl searchView;
    @NonNull
    public final PccToolbar toolbar;
    @NonNull
    public final Spinner spinner;

    /**
     * The arguments are stored as given, and appBar may be null.
     */
    protected SearchToolbarBinding(Object bindingComponent, View root, int localFieldCount, RecyclerListBinding header, AppBarLayout appBar, PccSearchViewControl searchView, PccToolbar toolbar, Spinner spinner) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.appBar = appBar;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.spinner = spinner;
    }
}
