/*
 * Base binding for the patient chart's floating action area: a primary button, a menu, three
 * further buttons and a bindable view model. PatientChartFabBindingImpl fills these final fields
 * from its collected views and implements setViewModel to store the model and request a rebind.
 */
package pe.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.fab.FloatingActionButton;
import com.norsatix.android.ui.uicomponent.fab.FloatingActionMenu;
import com.norsatix.peandroid.ui.patientchart.viewmodel.PatientChartViewModel;

public abstract class PatientChartFabBinding extends ViewDataBinding {
    @Bindable
    protected PatientChartViewModel viewModel;
    @NonNull
    public final FloatingActionButton primaryFab;
    @NonNull
    public final FloatingActionMenu fabMenu;
    @NonNull
    public final FloatingActionButton fabSecond;
    @NonNull
    public final FloatingActionButton fabThird;
    @NonNull
    public final FloatingActionButton fabFourth;

    /**
     * The parameter order differs from the order the views are collected in. The caller casts each
     * collected slot by index to match these parameters.
     */
    protected PatientChartFabBinding(Object bindingComponent, View root, int localFieldCount
    ,final FloatingActionButton primaryFab
    ,final FloatingActionMenu fabMenu
    ,final FloatingActionButton fabSecond
    ,final FloatingActionButton fabThird
    ,final FloatingActionButton fabFourth
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryFab = primaryFab;
        this.fabMenu = fabMenu;
        this.fabSecond = fabSecond;
        this.fabThird = fabThird;
        this.fabFourth = fabFourth;
    }

    public abstract void setViewModel(@Nullable PatientChartViewModel viewModel);
}
