package com.evdatix.zhufensuper.utils;

import android.content.Context;

public class ImageUtil {

	public static int setScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int setAutoHeight(Context context, double ratio) {
		return (int) (setScreenWidth(context) * ratio);
	}
}
