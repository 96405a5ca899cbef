/*
 * Static helpers over the private "User" preferences file that LoginActivity fills. They read and
 * write single string entries, check the login flag and clear the file.
 */
package com.evdatix.zhufensuper.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DatasUtil {

	private static SharedPreferences user(Context context) {
		return context.getSharedPreferences("User", Context.MODE_PRIVATE);
	}

	public static String getUserInfo(Context context, String key) {
		// A missing key reads as the empty string, never null.
		return user(context).getString(key, "");
	}

	public static void changeUserInfo(Context context, String key, String value) {
		// commit is synchronous, so the value is stored when the call returns.
		user(context).edit().putString(key, value).commit();
	}

	public static boolean isLogin(Context context) {
		// Only the exact string "true" counts as logged in. A missing key reads as "" and gives
		// false.
		return getUserInfo(context, "LoginState").equals("true");
	}

	public static void changeMainActivityExitState(Context context, boolean exist) { // 主界面是否存在
		changeUserInfo(context, "MainActivityExist", String.valueOf(exist));
	}

	/**
	 * Phone and password are read first because clear() on the editor drops every entry. With all
	 * false they are written back in the same commit, which leaves exactly Phone and UserPass, or
	 * empty strings if they were never stored.
	 */
	public static void cleanUserData(Context context, boolean all) { // all为false时保留电话号码和密码
		String phone = getUserInfo(context, "Phone");
		String psw = getUserInfo(context, "UserPass");
		SharedPreferences.Editor editor = user(context).edit().clear();
		if (!all) {
			editor.putString("Phone", phone).putString("UserPass", psw);
		}
		editor.commit();
	}
}
