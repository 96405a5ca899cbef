/*
 * Generic two-button dialog. It shows a message with left and right button labels and forwards
 * clicks on either button to the MyDialogListener given at construction. The listener tells the
 * buttons apart by the view's id and decides what happens next.
 */
package com.evdatix.zhufensuper.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evdatix.ttmeida.R;
import com.evdatix.zhufensuper.connect.MyDialogListener;

public class MyDialog extends Dialog implements View.OnClickListener {

	private MyDialogListener listener;

	public MyDialog(Context context, int theme, MyDialogListener listener,
			String message, String leftText, String rightText) {
		super(context, theme);
		this.listener = listener;
		// Must come before the findViewById calls, which look up views in the inflated layout.
		setContentView(R.layout.dialog_my);
		((TextView) findViewById(R.id.dialog_message)).setText(message);
		((TextView) findViewById(R.id.dialog_button1)).setText(leftText);
		((TextView) findViewById(R.id.dialog_button2)).setText(rightText);
		findViewById(R.id.dialog_button1).setOnClickListener(this);
		findViewById(R.id.dialog_button2).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The dialog does not dismiss itself; closing it is left to the listener.
		listener.onClick(v);
	}
}
