/*
 * Abstract data-binding base that keeps a CardView, three text views and one bindable
 * AssessmentChangeHolder typed to AssessmentChange; the constructor forwards the binding
 * component, root and local field count to ViewDataBinding and stores the views in the order
 * given.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.api.alerts.model.feed.AssessmentChange;
import pe.feedmodel.AssessmentChangeHolder;

public abstract class AssessmentChangeBinding extends ViewDataBinding {
    @Bindable
    protected AssessmentChangeHolder<AssessmentChange> mChange;

    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView titleText;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView subtitleText;
    @NonNull
    public final com.norsatix.android.ui.uicomponent.PccTextView dateText;

    /**
     * titleText, subtitleText and dateText are all PccTextView, so their argument order alone
     * decides which view each field refers to.
     */
    protected AssessmentChangeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView card
        , com.norsatix.android.ui.uicomponent.PccTextView titleText
        , com.norsatix.android.ui.uicomponent.PccTextView subtitleText
        , com.norsatix.android.ui.uicomponent.PccTextView dateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
    }
}
