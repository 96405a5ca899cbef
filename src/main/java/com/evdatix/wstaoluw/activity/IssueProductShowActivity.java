/*
 * Screen for publishing a product. It reads title, description and content from three text fields
 * and, when the button is tapped, posts them with the stored user id to the issue endpoint. The
 * server's JSON reply decides what happens next: code "0" shows a success toast and closes the
 * screen. Any other code shows the server's message and leaves the typed text in place, so it can
 * be corrected and sent again.
 */
package com.evdatix.wstaoluw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evdatix.ttmeida.R;
import com.evdatix.zhufensuper.connect.ServicePort;
import com.evdatix.zhufensuper.utils.ApiClientUtil;
import com.evdatix.zhufensuper.utils.DatasUtil;
import com.evdatix.zhufensuper.utils.LogUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class IssueProductShowActivity extends Activity implements View.OnClickListener {

	private EditText issue_title; // 标题
	private EditText issue_desc; // 描述
	private EditText issue_content; // 内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_issue);

		issue_title = (EditText) findViewById(R.id.issue_title);
		issue_desc = (EditText) findViewById(R.id.issue_desc);
		issue_content = (EditText) findViewById(R.id.issue_content);
		findViewById(R.id.issue_bt).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) { // 发布产品
		AjaxParams params = new AjaxParams();
		// The id comes from the "User" preferences that LoginActivity fills. Without a login it
		// reads as the empty string, and the request is still sent.
		params.put("UserId", DatasUtil.getUserInfo(this, "Id"));
		params.put("Title", issue_title.getText().toString());
		params.put("Description", issue_desc.getText().toString());
		params.put("Content", issue_content.getText().toString());

		// Only onSuccess is overridden, so a request that fails at the HTTP level puts nothing on
		// screen.
		new ApiClientUtil().Post(this, ServicePort.ISSUE_PRODUCT, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				try {
					JSONObject object = new JSONObject(t.toString());
					// A reply without Code or Message throws JSONException, which is only printed,
					// so the screen stays as it was.
					if (object.getString("Code").equals("0")) {
						LogUtils.showCenterToast(IssueProductShowActivity.this, "发布成功");
						finish();
					} else {
						LogUtils.showCenterToast(IssueProductShowActivity.this, object.getString("Message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
