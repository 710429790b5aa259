/*
 * Keeps the views of a resident toolbar, namely the action bar, its title, a conversation menu
 * item and a patient header, plus the resident they relate to. A subclass maps the views and
 * implements setResident.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.patientchart.PatientInfoHeaderView;
import com.norsatix.peandroid.ui.uicomponent.MenuItemView;

public abstract class ResidentToolbarBaseBinding extends ViewDataBinding {
    @NonNull
    public final MenuItemView menuConversation;
    @NonNull
    public final PatientInfoHeaderView patientChartHeader;
    @NonNull
    public final PccToolbar toolbarActionbar;
    @NonNull
    public final PccTextView toolbarTitle;
    /**
     * Assigned by the subclass's setResident; whether it reaches any view is up to that subclass.
     */
    @Bindable
    protected Resident resident;

    protected ResidentToolbarBaseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MenuItemView menuConversation,
        PatientInfoHeaderView patientChartHeader, PccToolbar toolbarActionbar,
        PccTextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuConversation = menuConversation;
        this.patientChartHeader = patientChartHeader;
        this.toolbarActionbar = toolbarActionbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Null is accepted; in ResidentToolbarBinding, the implementation only stores the value and
     * triggers no rebind.
     */
    public abstract void setResident(@Nullable Resident resident);
}
