/*
 * Base binding for a bottom bar layout that holds a floating action menu, three floating action
 * buttons and a bindable activity. A subclass passes the view references in through the
 * constructor and implements setActivity.
 */
package pe.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.fab.FloatingActionButton;
import com.norsatix.android.ui.uicomponent.fab.FloatingActionMenu;
import com.norsatix.peandroid.ui.PEBottomBarActivity;

public abstract class BottomBarBinding extends ViewDataBinding {
    /**
     * Bindable activity that the layout reads. It stays null until a subclass assigns it.
     */
    @Bindable
    protected PEBottomBarActivity mActivity;
    @NonNull
    public final FloatingActionMenu fabMenu;
    @NonNull
    public final FloatingActionButton fabOne;
    @NonNull
    public final FloatingActionButton fabTwo;
    @NonNull
    public final FloatingActionButton fabThree;

    /**
     * Each view reference is stored once in a final field, so a binding stays tied to one inflated
     * view tree for its whole life.
     */
    protected BottomBarBinding(Object bindingComponent, View root, int localFieldCount
    ,final FloatingActionMenu fabMenu
    ,final FloatingActionButton fabOne
    ,final FloatingActionButton fabTwo
    ,final FloatingActionButton fabThree
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fabMenu = fabMenu;
        this.fabOne = fabOne;
        this.fabTwo = fabTwo;
        this.fabThree = fabThree;
    }

    public abstract void setActivity(@Nullable PEBottomBarActivity activity);
}
