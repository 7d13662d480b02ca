package cn.lorvaria.miraclemuassist.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads one string from the application's manifest meta-data through the package manager, and
 * returns null when the package lookup fails, when the application has no meta-data, or when the
 * key is missing.
 */
public class StringUtils {

	/**
	 * Returns the application's meta-data string under key, or null when there is none.
	 */
	public static String getMetaValue(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
