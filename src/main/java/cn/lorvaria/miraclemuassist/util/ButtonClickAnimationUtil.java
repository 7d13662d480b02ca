/*
 * Delays a click: the view shrinks to 90% around its centre and grows back, and the callback runs
 * with that view only once this ends.
 */
package cn.lorvaria.miraclemuassist.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Plays a short press animation on a view, then hands that same view to the callback.
 */
public class ButtonClickAnimationUtil {

	public interface ClickAnimation {
		void onClick(View v);
	}

	public static void animateClickView(final View view, final ClickAnimation clickAnimation) {
		// Scales from full size to 0.9 about the view's centre. With one reversed repeat the view
		// shrinks over 100 ms and returns over another 100 ms, so the callback fires about 200 ms
		// after the tap.
		ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(100);
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				clickAnimation.onClick(view);
			}
		});
		view.startAnimation(animation);
	}
}
