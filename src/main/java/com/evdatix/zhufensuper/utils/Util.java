/*
 * Small helpers for time stamps, the installed version name and numeric comparison of dotted
 * version strings.
 */
package com.evdatix.zhufensuper.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Util {

	public static String getCurrentTimeTop10() { // 当前时间，10位秒数
		// Dividing milliseconds by 1000 gives whole seconds, which has ten digits for current
		// times.
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package gives "". Passing that to toNumbers would throw
			// NumberFormatException.
			return "";
		}
	}

	public static int[] toNumbers(String version) { // 把版本号拆成数字
		// Each part is parsed as an integer, so "1.10.0" gives [1, 10, 0]. A part that is not a
		// number throws NumberFormatException.
		String[] parts = version.split("\\.");
		int[] nums = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			nums[i] = Integer.parseInt(parts[i].trim());
		}
		return nums;
	}

	public static boolean isNewer(int[] a, int[] b) { // a的版本号是否高于b
		// Missing parts count as 0, so [1,0] equals [1,0,0]. The first part that differs decides:
		// [1,10,0] against [1,9,0] stops at 10 > 9 and returns true. Equal versions return false.
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? a[i] : 0;
			int y = i < b.length ? b[i] : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}
}
