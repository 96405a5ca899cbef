/*
 * Starts the given activity and, if asked, finishes the current one. Finishing requires the
 * context to be an Activity, or the cast throws.
 */
package com.evdatix.zhufensuper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ToolsUtil {

	public static void activitySkip(Context context, Class<?> cls, boolean finishThis) {
		context.startActivity(new Intent(context, cls));
		if (finishThis) {
			((Activity) context).finish();
		}
	}
}
