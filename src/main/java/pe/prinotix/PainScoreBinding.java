/*
 * Abstract data binding for a pain score layout. It holds final references to the layout's icons,
 * text views and container, plus a bindable OrderViewModel that a concrete subclass fills and
 * binds.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.telneno.OrderViewModel;

public abstract class PainScoreBinding extends ViewDataBinding {

    @Bindable
    protected OrderViewModel painScore;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final PccTextView title;
    @NonNull
    public final PccTextView subtitle;
    @NonNull
    public final PccTextView value;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PccTextView unit;
    @NonNull
    public final PccTextView extra;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final PccTextView label1;
    @NonNull
    public final PccTextView label2;
    @NonNull
    public final PccTextView label3;

    /**
     * The views arrive already found by the subclass. localFieldCount is passed straight to
     * ViewDataBinding as the number of observed fields.
     */
    protected PainScoreBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, PccTextView title, PccTextView subtitle, PccTextView value, LinearLayout container, PccTextView unit, PccTextView extra, ImageView arrow, PccTextView label1, PccTextView label2, PccTextView label3) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.container = container;
        this.unit = unit;
        this.extra = extra;
        this.arrow = arrow;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }
}
