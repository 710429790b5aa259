package pe.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Fades a view in or out from its current alpha; a view faded out ends GONE, one faded in VISIBLE.
 */
public class FadeAnimation extends Animation {
    private final View view;
    private final boolean fadeIn;
    private final float startAlpha;

    public FadeAnimation(View view, boolean fadeIn) {
        this.view = view;
        this.fadeIn = fadeIn;
        this.startAlpha = view.getVisibility() == View.VISIBLE ? view.getAlpha() : 0f;
        if (fadeIn) {
            view.setAlpha(startAlpha);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float target = fadeIn ? 1f : 0f;
        view.setAlpha(startAlpha + (target - startAlpha) * interpolatedTime);
        if (interpolatedTime >= 1f && !fadeIn) {
            view.setVisibility(View.GONE);
        }
    }
}
