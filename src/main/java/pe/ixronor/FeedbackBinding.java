/*
 * Holds the views of a feedback layout and the FeedbackViewModel bound to them. A subclass must
 * implement setViewModel and do the binding; this base only keeps the fifteen views passed to its
 * constructor.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.feedback.viewmodel.FeedbackViewModel;

public abstract class FeedbackBinding extends ViewDataBinding {

    @Bindable
    protected FeedbackViewModel viewModel;
    @NonNull
    public final PccTextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * The only field typed as a plain View, so TextView or ImageView methods need a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout bodyLayout;
    @NonNull
    public final PccTextView subtitleView;
    @NonNull
    public final PccTextView valueView;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final ImageView photoView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ImageView thumbIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final PccTextView countView;
    @NonNull
    public final RelativeLayout panelLayout;

    /**
     * Each argument goes into the field with the same name, and the third argument reaches
     * ViewDataBinding as its count of observed fields.
     */
    protected FeedbackBinding(Object dataBindingComponent, View root, int index, PccTextView titleView, ImageView iconView, RelativeLayout headerLayout, View divider, RelativeLayout bodyLayout, PccTextView subtitleView, PccTextView valueView, LinearLayout actionsLayout, ImageView photoView, ImageView leftIcon, ImageView rightIcon, ImageView thumbIcon, ImageView closeIcon, PccTextView countView, RelativeLayout panelLayout) {
        super(dataBindingComponent, root, index);
        this.titleView = titleView;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.bodyLayout = bodyLayout;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.actionsLayout = actionsLayout;
        this.photoView = photoView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.thumbIcon = thumbIcon;
        this.closeIcon = closeIcon;
        this.countView = countView;
        this.panelLayout = panelLayout;
    }

    public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);
}
