/*
 * Creates one Volley RequestQueue in onCreate, when the application starts, and publishes it
 * through the static queue field.
 */
package cn.lorvaria.miraclemuassist;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app-wide Volley request queue that the screens add their requests to.
 */
public class MainApplication extends Application {

	/**
	 * Null until onCreate has run; screens read it directly.
	 */
	public static RequestQueue queue;

	@Override
	public void onCreate() {
		super.onCreate();
		queue = Volley.newRequestQueue(this);
	}
}
