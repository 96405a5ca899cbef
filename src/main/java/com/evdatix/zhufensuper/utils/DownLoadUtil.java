/*
 * Hands the URL to the system DownloadManager as a default request and returns at once; the system
 * service carries out the download.
 */
package com.evdatix.zhufensuper.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

public class DownLoadUtil {

	public static void downloadVersionApk(Context context, String url) {
		DownloadManager manager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		manager.enqueue(new DownloadManager.Request(Uri.parse(url)));
	}
}
