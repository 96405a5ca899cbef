/*
 * Thin wrapper that forwards GET and POST requests to a FinalHttp instance. The Context argument
 * is accepted but not passed on.
 */
package com.evdatix.zhufensuper.utils;

import android.content.Context;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class ApiClientUtil {

	/**
	 * Each caller shown creates a new ApiClientUtil, and with it a new FinalHttp, for every
	 * request.
	 */
	private FinalHttp finalHttp = new FinalHttp();

	public void Get(Context context, String url, AjaxCallBack<Object> callBack) {
		finalHttp.get(url, callBack);
	}

	public void Post(Context context, String url, AjaxParams params,
			AjaxCallBack<Object> callBack) {
		finalHttp.post(url, params, callBack);
	}
}
