package pe.veldalix;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

public class ValueCallback<T> {

	@Nullable
	private BaseKeyframeAnimation<?, ?> animation;

	private final LottieFrameInfo<T> frameInfo = new LottieFrameInfo<>();

	/**
	 * If this is set, value will be returned by {@link #getValue(LottieFrameInfo)}.
	 */
	@Nullable
	protected T value = null;

	public ValueCallback() {}

	public ValueCallback(@Nullable T value) {
		this.value = value;
	}

	@Nullable
	public T getValue(LottieFrameInfo<T> frameInfo) {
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
	public final void setAnimation(@Nullable BaseKeyframeAnimation<?, ?> animation) {
		this.animation = animation;
	}
}
