/*
 * Declares the view references for a radiology detail card: title, date and status texts inside a
 * CardView, with an AssessmentChangeHolder of RadiologyDetail as the bindable variable.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.alerts.model.feed.RadiologyDetail;
import pe.feedmodel.AssessmentChangeHolder;

public abstract class RadiologyDetailBinding extends ViewDataBinding {

    @NonNull
    public final PccTextView titleText;
    @NonNull
    public final PccTextView dateText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final PccTextView statusText;
    /**
     * A typed holder around a RadiologyDetail. This class declares no setter for it.
     */
    @Bindable
    protected AssessmentChangeHolder<RadiologyDetail> radiologyDetail;

    /**
     * Stores the four views passed in, in parameter order.
     */
    protected RadiologyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, PccTextView titleText, PccTextView dateText, CardView cardView, PccTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.dateText = dateText;
        this.cardView = cardView;
        this.statusText = statusText;
    }

}
