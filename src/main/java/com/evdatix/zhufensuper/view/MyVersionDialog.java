/*
 * Update prompt showing the new version name and its description, with two buttons whose clicks go
 * unchanged to a MyVersionListener. Closing the dialog or starting a download is left to that
 * listener.
 */
package com.evdatix.zhufensuper.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evdatix.ttmeida.R;
import com.evdatix.zhufensuper.connect.MyVersionListener;

public class MyVersionDialog extends Dialog implements View.OnClickListener {

	private MyVersionListener listener;

	public MyVersionDialog(Context context, String versionName, String describe,
			MyVersionListener listener, Activity activity) {
		super(context, R.style.verThreme);
		this.listener = listener;
		// Ties the dialog to the given activity, which getOwnerActivity() then returns. The
		// context passed to super supplies the theme and the views.
		setOwnerActivity(activity);
		setContentView(R.layout.dialog_version);
		((TextView) findViewById(R.id.version_log)).setText("发现新版本：" + versionName + "\n" + describe);
		findViewById(R.id.version_button1).setOnClickListener(this);
		findViewById(R.id.version_button2).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}
}
