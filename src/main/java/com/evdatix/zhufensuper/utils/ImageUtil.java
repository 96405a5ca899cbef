/*
 * Derives pixel sizes from the screen width. For example, width 1080 with ratio 0.5 gives a height
 * of 540, and the cast truncates any fraction.
 */
package com.evdatix.zhufensuper.utils;

import android.content.Context;

public class ImageUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getAutoHeight(Context context, double ratio) {
		return (int) (getScreenWidth(context) * ratio);
	}
}
