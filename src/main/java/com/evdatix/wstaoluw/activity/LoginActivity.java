/*
 * Login screen. It posts the typed phone number and password, and on a reply with Code "0" copies
 * the user record from Data into the private "User" preferences, which DatasUtil and other screens
 * read, then closes. A non-zero code only shows the server's message. The stored LoginState "true"
 * is the flag DatasUtil.isLogin checks.
 */
package com.evdatix.wstaoluw.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evdatix.ttmeida.R;
import com.evdatix.zhufensuper.connect.ServicePort;
import com.evdatix.zhufensuper.utils.ApiClientUtil;
import com.evdatix.zhufensuper.utils.LogUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {

	private EditText login_phone; // 电话号码
	private EditText login_pwd; // 密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		login_phone = (EditText) findViewById(R.id.login_phone);
		login_pwd = (EditText) findViewById(R.id.login_pwd);
		findViewById(R.id.login_bt).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) { // 登录，成功后保存用户信息
		// Captured as final so the callback stores exactly the password that was sent, even if the
		// field is edited before the reply arrives.
		final String psw = login_pwd.getText().toString();
		AjaxParams params = new AjaxParams();
		params.put("LoginId", login_phone.getText().toString());
		params.put("LoginPwd", psw);

		new ApiClientUtil().Post(this, ServicePort.LOGIN, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				try {
					JSONObject object = new JSONObject(t.toString());
					if (!object.getString("Code").equals("0")) {
						LogUtils.showCenterToast(LoginActivity.this, object.getString("Message"));
						return;
					}
					JSONObject data = object.getJSONObject("Data");
					// Every value goes into one editor that is committed only at the end. A
					// missing key in Data throws JSONException before commit, so nothing from a
					// partial reply is saved.
					SharedPreferences.Editor editor = getSharedPreferences("User", MODE_PRIVATE).edit();
					editor.putString("UserPass", psw);
					editor.putString("LoginState", "true");
					for (String key : new String[] { "Id", "ShareLink", "Phone", "HeadImageUrl",
							"NickName", "Sex", "CompanyName", "AddFans" }) {
						editor.putString(key, data.getString(key));
					}
					// These three arrive as objects and are each stored as two strings. For
					// example, Industry {Id, Name} becomes the keys Industry_Id and Industry.
					for (String key : new String[] { "Province", "City", "Industry" }) {
						editor.putString(key + "_Id", data.getJSONObject(key).getString("Id"));
						editor.putString(key, data.getJSONObject(key).getString("Name"));
					}
					// The server form yyyy-MM-ddTHH:mm:ss is stored as yyyy-MM-dd HH:mm:ss by
					// replacing the T with a space.
					editor.putString("RegisterDate", data.getString("RegisterDate").replace("T", " "));
					// commit writes synchronously, so the login state is on disk before finish()
					// hands control back to the previous screen.
					editor.commit();
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
