/*
 * Callback through which MyDialog passes each button click, with the clicked view, to its owner.
 */
package com.evdatix.zhufensuper.connect;

import android.view.View;

public interface MyDialogListener {

	void onClick(View v);
}
