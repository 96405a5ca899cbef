/*
 * ListView that measures itself tall enough for all of its rows, so it can sit inside a scrolling
 * parent.
 */
package com.evdatix.zhufensuper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewForScrollView extends ListView {

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { // 在ScrollView中显示全部条目
		// The top two bits of a measure spec hold the mode, so MAX_VALUE >> 2 is the largest size
		// it can carry. AT_MOST with that size makes ListView measure every row rather than one
		// screen's worth.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
