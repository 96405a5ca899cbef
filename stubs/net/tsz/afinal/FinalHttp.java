package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Stand-in for afinal's FinalHttp, which no registry here serves: HTTP on a background thread, the
 * answer handed to the callback on the main thread (onSuccess on a 2xx status, else onFailure).
 */
public class FinalHttp {

	private Handler handler = new Handler(Looper.getMainLooper());

	public <T> void get(String url, AjaxCallBack<T> callBack) {
		send(url, null, callBack);
	}

	public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
		send(url, params.toString(), callBack);
	}

	private <T> void send(final String url, final String form, final AjaxCallBack<T> callBack) {
		new Thread() {
			int status;
			String body;
			Exception error;

			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					if (form != null) {
						conn.setDoOutput(true);
						conn.getOutputStream().write(form.getBytes("UTF-8"));
					}
					status = conn.getResponseCode();
					Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A"); // 状态码400以上时抛出
					body = in.hasNext() ? in.next() : "";
				} catch (Exception e) {
					error = e;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (error == null && status < 300) {
							callBack.onSuccess((T) body);
						} else {
							callBack.onFailure(error, status, String.valueOf(error));
						}
					}
				});
			}
		}.start();
	}
}
