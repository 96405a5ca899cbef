/*
 * Callback through which MyVersionDialog passes each button click, with the clicked view, to its
 * owner.
 */
package com.evdatix.zhufensuper.connect;

import android.view.View;

public interface MyVersionListener {

	void onClick(View v);
}
