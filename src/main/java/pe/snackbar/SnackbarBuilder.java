/*
 * The setters only store options and return the builder for chaining; nothing is built until
 * show(). That call makes a short snackbar, tints it when a color was set, and inserts and starts
 * the animation only when a resource was given.
 */
package pe.snackbar;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.RawRes;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;

/**
 * Short snackbar on the activity's content view with a Lottie animation before the message. A
 * reversed snackbar plays the animation backwards.
 */
public class SnackbarBuilder {

    private final Context context;
    @RawRes
    private int animationRes;
    private CharSequence message;
    private boolean reversed;
    /**
     * Boxed so that null can mean no color was set, which leaves the snackbar's own background.
     */
    @ColorInt
    private Integer backgroundColor;

    public SnackbarBuilder(Context context) {
        this.context = context;
    }

    public SnackbarBuilder setAnimation(@RawRes int animationRes) {
        this.animationRes = animationRes;
        return this;
    }

    public SnackbarBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public SnackbarBuilder setReversed(boolean reversed) {
        this.reversed = reversed;
        return this;
    }

    public SnackbarBuilder setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public Snackbar show() {
        // The context is cast to Activity, so a builder made with any other context fails here.
        Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        if (backgroundColor != null) {
            snackbar.setBackgroundTint(backgroundColor);
        }
        // Zero is the unset resource id, so by default no animation view is added.
        if (animationRes != 0) {
            LottieAnimationView animationView = new LottieAnimationView(context);
            animationView.setAnimation(animationRes);
            if (reversed) {
                animationView.reverseAnimationSpeed();
            }
            // 32 density-independent pixels converted to screen pixels, e.g. 64 at a density of
            // 2.0, used for both width and height.
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            // The content layout (message and action) is the snackbar view's first child.
            ((ViewGroup) ((ViewGroup) snackbar.getView()).getChildAt(0)).addView(animationView, 0, new LinearLayout.LayoutParams(size, size));
            animationView.playAnimation();
        }
        snackbar.show();
        return snackbar;
    }
}
