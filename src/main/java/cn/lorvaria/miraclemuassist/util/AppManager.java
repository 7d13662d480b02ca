/*
 * Process-wide singleton that keeps a stack of activities: callers push one with addActivity and
 * later call finishActivity to take it off and finish it.
 */
package cn.lorvaria.miraclemuassist.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the app's open activities on one stack.
 */
public class AppManager {

	/**
	 * Created lazily by getAppManager, which holds the class lock so only one instance is made.
	 */
	private static AppManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * Takes the activity off the stack and finishes it unless it is finishing already.
	 */
	public void finishActivity(Activity activity) {
		// Stack.remove drops the first equal entry; an activity that was never added is not found
		// here but is still finished.
		activityStack.remove(activity);
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
