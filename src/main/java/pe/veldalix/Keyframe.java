/*
 * Holds one animation segment: start and end values, a start frame, an optional end frame, and
 * either one interpolator or separate x and y interpolators. Progress bounds are fractions of the
 * owning composition's duration, computed on first request and cached in fields that use
 * Float.MIN_VALUE to mean unset. The single-value constructor has no composition, so its bounds
 * are fixed at 0 and 1 and it counts as static. Typed getters unbox the start and end values once
 * and cache them, each behind its own sentinel.
 */
package pe.veldalix;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
	@Nullable
	private final LottieComposition composition;

	@Nullable
	public final T startValue;

	/**
	 * endValue and endFrame can change after construction, but getEndProgress and the end value
	 * getters cache their first result, so assign these before those getters run.
	 */
	@Nullable
	public T endValue;

	@Nullable
	public final Interpolator interpolator;
	@Nullable
	public final Interpolator xInterpolator;
	@Nullable
	public final Interpolator yInterpolator;

	public final float startFrame;

	@Nullable
	public Float endFrame;

	/**
	 * Sentinels meaning the cache is empty; a real value equal to its sentinel is unboxed again on
	 * every call.
	 */
	private float cachedStartValueFloat = -3987645.8f;
	private float cachedEndValueFloat = -3987645.8f;
	private int cachedStartValueInt = 784923401;
	private int cachedEndValueInt = 784923401;

	private float startProgress = Float.MIN_VALUE;
	private float endProgress = Float.MIN_VALUE;

	public PointF pathStartPoint = null;
	public PointF pathEndPoint = null;

	public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
			@Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
		this.composition = composition;
		this.startValue = startValue;
		this.endValue = endValue;
		this.interpolator = interpolator;
		xInterpolator = null;
		yInterpolator = null;
		this.startFrame = startFrame;
		this.endFrame = endFrame;
	}
	public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
			@Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame,
			@Nullable Float endFrame) {
		this.composition = composition;
		this.startValue = startValue;
		this.endValue = endValue;
		interpolator = null;
		this.xInterpolator = xInterpolator;
		this.yInterpolator = yInterpolator;
		this.startFrame = startFrame;
		this.endFrame = endFrame;
	}
	protected Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
			@Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
			@Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
		this.composition = composition;
		this.startValue = startValue;
		this.endValue = endValue;
		this.interpolator = interpolator;
		this.xInterpolator = xInterpolator;
		this.yInterpolator = yInterpolator;
		this.startFrame = startFrame;
		this.endFrame = endFrame;
	}

	/**
	 * Constant keyframe: end equals start, no interpolator, and frames span the widest float
	 * range.
	 */
	public Keyframe(T startValue) {
		composition = null;
		this.startValue = startValue;
		this.endValue = startValue;
		interpolator = null;
		xInterpolator = null;
		yInterpolator = null;
		startFrame = Float.MIN_VALUE;
		endFrame = Float.MAX_VALUE;
	}

	public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
		// The range is half-open: with bounds 0.25 and 0.5, progress 0.25 is inside and 0.5 is
		// not; a composition-less keyframe never contains 1.0.
		return progress >= getStartProgress() && progress < getEndProgress();
	}

	public float getEndProgress() {
		if (composition == null) {
			return 1f;
		}
		// Composition start 0 and 100 frames with a keyframe from 20 to 50 give start 0.2,
		// duration 30 / 100 = 0.3, so end 0.5; a null endFrame gives 1.
		if (endProgress == Float.MIN_VALUE) {
			if (endFrame == null) {
				endProgress = 1f;
			} else {
				float startProgress = getStartProgress();
				float durationFrames = endFrame - startFrame;
				float durationProgress = durationFrames / composition.getDurationFrames();
				endProgress = startProgress + durationProgress;
			}
		}
		return endProgress;
	}

	public float getEndValueFloat() {
		if (cachedEndValueFloat == -3987645.8f) {
			// The cast needs a Float end value; another type throws ClassCastException and null
			// throws NullPointerException on unboxing.
			cachedEndValueFloat = (Float) endValue;
		}
		return cachedEndValueFloat;
	}

	public int getEndValueInt() {
		if (cachedEndValueInt == 784923401) {
			cachedEndValueInt = (Integer) endValue;
		}
		return cachedEndValueInt;
	}

	public float getStartProgress() {
		if (composition == null) {
			return 0f;
		}
		if (startProgress == Float.MIN_VALUE) {
			// The composition start frame is subtracted here only, since getEndProgress adds a
			// frame difference where it cancels.
			startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
		}
		return startProgress;
	}

	public float getStartValueFloat() {
		if (cachedStartValueFloat == -3987645.8f) {
			cachedStartValueFloat = (Float) startValue;
		}
		return cachedStartValueFloat;
	}

	public int getStartValueInt() {
		if (cachedStartValueInt == 784923401) {
			cachedStartValueInt = (Integer) startValue;
		}
		return cachedStartValueInt;
	}

	public boolean isStatic() {
		// True only when all three interpolators are null, as the single-value constructor leaves
		// them.
		return interpolator == null && xInterpolator == null && yInterpolator == null;
	}

	@Override public String toString() {
		return "Keyframe{" +
			"startValue=" + startValue +
			", endValue=" + endValue +
			", startFrame=" + startFrame +
			", endFrame=" + endFrame +
			", interpolator=" + interpolator +
			'}';
	}
}
