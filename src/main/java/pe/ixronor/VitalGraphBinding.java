/*
 * Abstract base for a vital-sign graph binding: it holds a title text view, a
 * FeedVitalGraphCanvasView and a value text view, all set once by a subclass constructor, plus a
 * protected bindable VitalsFeedItem, graphViewModel, that this class never reads or sets.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.feed.FeedVitalGraphCanvasView;
import pe.zalvovel.VitalsFeedItem;

public abstract class VitalGraphBinding extends ViewDataBinding {

    @NonNull
    public final PccTextView titleView;

    @NonNull
    public final FeedVitalGraphCanvasView graphView;

    @NonNull
    public final PccTextView valueView;

    @Bindable
    protected VitalsFeedItem graphViewModel;

    protected VitalGraphBinding(Object bindingComponent, View root, int localFieldCount, PccTextView titleView, FeedVitalGraphCanvasView graphView, PccTextView valueView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.graphView = graphView;
        this.valueView = valueView;
    }
}
