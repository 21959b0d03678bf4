/*
 * Stores the logged-in user's id, name, mobile and telephone in a private SharedPreferences file
 * and reads them back as a UserInfo; clearCache wipes that file. All methods work on the same
 * preference file, so a write by one is seen by the next read.
 */
package com.zalvolor.vehiclelane.db.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zalvolor.vehiclelane.db.bean.UserInfo;

public class UserCache {

	/**
	 * 单例模式
	 */
	private static UserCache cache;

	/**
	 * 单例模式
	 * 
	 * @return
	 */
	public static UserCache getInstance() {
		// The instance holds no state of its own; each method opens the preference file from the
		// Context it is given.
		if (cache == null) {
			cache = new UserCache();
		}
		return cache;
	}

	/**
	 * key
	 */
	private static final String CACHE_USER = "CACHE_USER_KEY";

	/**
	 * 增加用户缓存
	 * 
	 * @param context
	 * @param userInfo
	 */
	public void addUser(Context context, UserInfo userInfo) {
		SharedPreferences sharePre = context.getSharedPreferences(CACHE_USER,
				Context.MODE_PRIVATE);
		Editor editor = sharePre.edit();
		editor.putString("userId", userInfo.getUserId());
		editor.putString("userName", userInfo.getUserName());
		editor.putString("mobile", userInfo.getMobile());
		editor.putString("telephone", userInfo.getTelephone());
		// commit writes synchronously, so a getUser right after this call sees the new values.
		editor.commit();
	}
	
	/**
	 * 重新写入当前用户缓存
	 * 
	 * @param context
	 */
	public void modifyLogin(Context context, boolean loginType) {
		UserInfo userInfo = getUser(context);
		SharedPreferences sharePre = context.getSharedPreferences(CACHE_USER,
				Context.MODE_PRIVATE);
		Editor editor = sharePre.edit();
		editor.putString("userId", userInfo.getUserId());
		editor.putString("userName", userInfo.getUserName());
		editor.putString("mobile", userInfo.getMobile());
		editor.putString("telephone", userInfo.getTelephone());
		editor.commit();
	}

	/**
	 * 得到用户信息
	 * 
	 * @param context
	 * @return
	 */
	public UserInfo getUser(Context context) {
		SharedPreferences sharePre =  context.getSharedPreferences(CACHE_USER, Context.MODE_PRIVATE);
		UserInfo userInfo = new UserInfo();
		// Missing keys fall back to an empty string, so after clearCache, or before any addUser,
		// each field is "" rather than null.
		userInfo.setUserId(sharePre.getString("userId", ""));
		userInfo.setUserName(sharePre.getString("userName", ""));
		userInfo.setMobile(sharePre.getString("mobile", ""));
		userInfo.setTelephone(sharePre.getString("telephone", ""));
		return userInfo;
	}
	
	/**
	 * 清空登录缓存
	 */
	public void clearCache(Context context) {
		SharedPreferences sharePre =  context.getSharedPreferences(CACHE_USER, Context.MODE_PRIVATE);
		Editor editor = sharePre.edit();
		editor.clear();
		editor.commit();
	}
}
