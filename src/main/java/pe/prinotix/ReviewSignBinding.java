/*
 * Declares the views of a review sign screen and two bindable variables, a Resident and the
 * ReviewSignFragment, for a concrete binding to fill in. The constructor stores the scroll view,
 * texts, summary item, toolbar and sign layout in final public fields by parameter position. The
 * two abstract setters are how callers supply the resident and the fragment before binding runs.
 */
package pe.prinotix;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.review.ReviewSignFragment;
import com.norsatix.peandroid.ui.uicomponent.SingleLineDisplayItemView;

public abstract class ReviewSignBinding extends ViewDataBinding {

    @Bindable
    protected Resident mResident;
    /**
     * A second bindable variable beside the resident; each one has its own setter below.
     */
    @Bindable
    protected ReviewSignFragment mFragment;
    // views

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView headerText;

    @NonNull
    public final SingleLineDisplayItemView summaryItem;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView dateText;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView signatureText;

    @NonNull
    public final PccToolbar toolbar;

    @NonNull
    public final RelativeLayout signLayout;

    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView statusText;

    protected ReviewSignBinding(Object bindingComponent, View root, int localFieldCount
            , ScrollView scrollView
            , com.norsatix.android.ui.uicomponent.PccTextView headerText
            , SingleLineDisplayItemView summaryItem
            , com.norsatix.android.ui.uicomponent.PccTextView dateText
            , com.norsatix.android.ui.uicomponent.PccTextView signatureText
            , PccToolbar toolbar
            , RelativeLayout signLayout
            , com.norsatix.android.ui.uicomponent.PccTextView statusText
    ) {
        // localFieldCount goes to ViewDataBinding unchanged; the views follow in the same order as
        // the parameters.
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.headerText = headerText;
        this.summaryItem = summaryItem;
        this.dateText = dateText;
        this.signatureText = signatureText;
        this.toolbar = toolbar;
        this.signLayout = signLayout;
        this.statusText = statusText;
    }


    /**
     * Both setters take nullable values, so an implementation must cope with either variable being
     * absent.
     */
    public abstract void setResident(@Nullable Resident Resident);

    public abstract void setFragment(@Nullable ReviewSignFragment Fragment);
}
