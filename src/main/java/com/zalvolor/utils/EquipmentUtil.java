/*
 * Reads the running app's versionCode from PackageManager and returns 0 if the package lookup
 * throws NameNotFoundException.
 */
package com.zalvolor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class EquipmentUtil {

	/**
	 * 得到当前应用的版本号
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
