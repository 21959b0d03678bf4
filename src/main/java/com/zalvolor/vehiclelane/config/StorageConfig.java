/*
 * Fixes, at class load, the directory tree the app writes images, video, temporary files and cache
 * into, preferring external storage when it is mounted, and offers static checks of network and
 * external storage state.
 */
package com.zalvolor.vehiclelane.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

public class StorageConfig {
	public static final String PROJECT_NAME = "vehiclelane";
	
	public static final String DATABASE_NAME = "polyhome";
	
	// 应用自己的数据目录，无SD卡时可写
	public static final String SHJI_PATH = Environment.getDataDirectory()
			.getAbsolutePath() + "/data/com.zalvolor.vehiclelane/" + PROJECT_NAME;
	
	public static final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + PROJECT_NAME;
	
	/**
	 * Decided once during static initialisation: if external storage is mounted, files go under it
	 * plus /vehiclelane, otherwise under the app's data directory, and later mounting or
	 * unmounting does not move it. It must stay below both source paths, since static fields
	 * initialise in textual order.
	 */
	public static final String DATA_FILE_PATH = existSDCard() ? DATABASE_PATH : SHJI_PATH;
	
	public static final String PROJECT_IMAGE_PATH = DATA_FILE_PATH + "/Image";
	
	public static final String PROJECT_VIDEO_PATH = DATA_FILE_PATH + "/Video";
	
	public static final String PROJECT_TEMP_PATH = DATA_FILE_PATH + "/Temp"; 
	
	public static final String PROJECT_CACHE_PATH = DATA_FILE_PATH + "/Cache";
	
    /**
	 * 判断网络是否不可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNotNetworkAvailable(Context context) {
		return !isNetworkAvailable(context);
	} 

	/**
	 * 判断网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		} else {
			NetworkInfo[] ni = cm.getAllNetworkInfo();

			if (ni != null) {
				for (int i = 0; i < ni.length; i++) {
					// A network that is connected or still connecting counts, so a link in
					// progress already reports as available.
					if (ni[i].getState() == NetworkInfo.State.CONNECTED
							|| ni[i].getState() == NetworkInfo.State.CONNECTING) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 判断手机是否有sd卡
	 * 
	 * @return boolean
	 */
	public static boolean existSDCard() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
}
