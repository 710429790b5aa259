/*
 * Abstract data-binding base that exposes seventeen non-null view references, a toolbar, a scroll
 * view, a container layout, two text views and twelve TitleDetailView rows, plus one bindable
 * NewClinicalOrderDetailViewModel. A concrete subclass hands the views to the constructor and
 * implements setOrderDetail, which is the only way the model gets into this binding. Nothing in
 * this class reads the model or writes to a view; OrderDetailBindingImpl does both.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pe.syderen.NewClinicalOrderDetailViewModel;

public abstract class OrderDetailBinding extends ViewDataBinding {
    /**
     * Named orderDetail rather than with an m prefix; it stays null until setOrderDetail assigns
     * it, and OrderDetailBindingImpl reads it back into a local at the start of each binding pass.
     */
    @Bindable
    protected NewClinicalOrderDetailViewModel orderDetail;

    @NonNull
    public final com.norsatix.peandroid.ui.uicomponent.TitleDetailView categoryDetail;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView titleText;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView subtitleText;
    @NonNull
    public final com.norsatix.peandroid.ui.uicomponent.TitleDetailView orderDateDetail;
    @NonNull
    public final com.norsatix.peandroid.ui.uicomponent.TitleDetailView statusDetail;
    @NonNull
    public final com.norsatix.peandroid.ui.uicomponent.TitleDetailView orderNumberDetail;
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final com.norsatix.peandroid.ui.uicomponent.TitleDetailView patientDetail;
    @NonNull
    public final com.norsatix.peandroid.ui.uicomponent.TitleDetailView facilityDetail;
    @NonNull
    public final com.norsatix.peandroid.ui.uicomponent.TitleDetailView providerDetail;
    @NonNull
    public final com.norsatix.peandroid.ui.uicomponent.TitleDetailView locationDetail;
    @NonNull
    public final com.norsatix.peandroid.ui.uicomponent.TitleDetailView phoneDetail;
    @NonNull
    public final com.norsatix.peandroid.ui.uicomponent.TitleDetailView emailDetail;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final com.norsatix.peandroid.ui.uicomponent.TitleDetailView dueDetail;
    @NonNull
    public final com.norsatix.peandroid.ui.uicomponent.TitleDetailView notesDetail;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccToolbar toolbar;

    /**
     * Parameters are positional and twelve of them share TitleDetailView, so reordering them
     * compiles silently but makes each field name a different view; the casts of the bindings
     * array in OrderDetailBindingImpl follow this exact order and must change with it.
     */
    protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.norsatix.peandroid.ui.uicomponent.TitleDetailView categoryDetail
        , com.norsatix.android.ui.uicomponent.PccTextView titleText
        , com.norsatix.android.ui.uicomponent.PccTextView subtitleText
        , com.norsatix.peandroid.ui.uicomponent.TitleDetailView orderDateDetail
        , com.norsatix.peandroid.ui.uicomponent.TitleDetailView statusDetail
        , com.norsatix.peandroid.ui.uicomponent.TitleDetailView orderNumberDetail
        , android.widget.LinearLayout containerLayout
        , com.norsatix.peandroid.ui.uicomponent.TitleDetailView patientDetail
        , com.norsatix.peandroid.ui.uicomponent.TitleDetailView facilityDetail
        , com.norsatix.peandroid.ui.uicomponent.TitleDetailView providerDetail
        , com.norsatix.peandroid.ui.uicomponent.TitleDetailView locationDetail
        , com.norsatix.peandroid.ui.uicomponent.TitleDetailView phoneDetail
        , com.norsatix.peandroid.ui.uicomponent.TitleDetailView emailDetail
        , androidx.core.widget.NestedScrollView scrollView
        , com.norsatix.peandroid.ui.uicomponent.TitleDetailView dueDetail
        , com.norsatix.peandroid.ui.uicomponent.TitleDetailView notesDetail
        , com.norsatix.android.ui.uicomponent.PccToolbar toolbar
    ) {
        // OrderDetailBindingImpl passes 0 for the local field count, matching its onFieldChange,
        // which never reports a change.
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryDetail = categoryDetail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.orderDateDetail = orderDateDetail;
        this.statusDetail = statusDetail;
        this.orderNumberDetail = orderNumberDetail;
        this.containerLayout = containerLayout;
        this.patientDetail = patientDetail;
        this.facilityDetail = facilityDetail;
        this.providerDetail = providerDetail;
        this.locationDetail = locationDetail;
        this.phoneDetail = phoneDetail;
        this.emailDetail = emailDetail;
        this.scrollView = scrollView;
        this.dueDetail = dueDetail;
        this.notesDetail = notesDetail;
        this.toolbar = toolbar;
    }

    /**
     * In OrderDetailBindingImpl a null argument is accepted and binds null text and false
     * visibility flags to every view it writes.
     */
    public abstract void setOrderDetail(@Nullable NewClinicalOrderDetailViewModel orderDetail);
}
