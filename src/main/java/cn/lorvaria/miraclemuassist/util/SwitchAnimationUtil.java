/*
 * Staggers an entrance animation over the direct children of a ViewGroup and leaves any other view
 * untouched: each child is set edge-on and then turned back flat.
 */
package cn.lorvaria.miraclemuassist.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Brings the child views of a page in one after another.
 */
public class SwitchAnimationUtil {

	public enum AnimationType {
		FLIP_HORIZON
	}

	private static final long DURATION = 300;
	private static final long DELAY = 100;

	/**
	 * FLIP_HORIZON turns each child of root in about its vertical axis, each starting a little
	 * after the one before it.
	 */
	public void startAnimation(View root, AnimationType type) {
		if (!(root instanceof ViewGroup)) {
			return;
		}
		ViewGroup group = (ViewGroup) root;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			child.setRotationY(90f);
			// Child i starts after i*100 ms and takes 300 ms. With four children, the last one
			// starts at 300 ms and finishes at 600 ms.
			child.animate().rotationY(0f).setDuration(DURATION).setStartDelay(i * DELAY).start();
		}
	}
}
