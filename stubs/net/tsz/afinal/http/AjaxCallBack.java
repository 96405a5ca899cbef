package net.tsz.afinal.http;

/**
 * Stand-in for afinal's AjaxCallBack: the answer of a request.
 */
public class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
