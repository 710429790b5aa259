package pe.veldalix;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import pe.animation.KeyframeAnimation;

public class ValueCallback<T> {

	@Nullable
	private KeyframeAnimation<?, ?> animation;

	private final FrameInfo<T> frameInfo = new FrameInfo<>();

	/**
	 * If this is set, value will be returned by {@link #getValue(FrameInfo)}.
	 */
	@Nullable
	protected T value = null;

	public ValueCallback() {}

	public ValueCallback(@Nullable T value) {
		this.value = value;
	}

	@Nullable
	public T getValue(FrameInfo<T> frameInfo) {
		return value;
	}

	/**
	 * Fills the shared frame info with the given values and returns the value for it.
	 */
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	@Nullable
	public final T getValueInternal(float startFrame, float endFrame, T startValue, T endValue,
			float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
		return getValue(frameInfo.set(
			startFrame,
			endFrame,
			startValue,
			endValue,
			linearKeyframeProgress,
			interpolatedKeyframeProgress,
			overallProgress
		));
	}

	@SuppressWarnings({"unused"})
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public final void setAnimation(@Nullable KeyframeAnimation<?, ?> animation) {
		this.animation = animation;
	}
}
