/*
 * Shows the stored nickname and phone number, followed by one "name：number" line for each QQ group
 * passed in the intent extra "qqnums".
 */
package com.evdatix.wstaoluw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evdatix.ttmeida.R;
import com.evdatix.zhufensuper.bean.QQMassNum;
import com.evdatix.zhufensuper.utils.DatasUtil;

import java.util.List;

public class MineActivity2 extends Activity {

	private TextView mine_info; // 昵称、电话号码和QQ群

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);

		mine_info = (TextView) findViewById(R.id.mine_info);
		String info = DatasUtil.getUserInfo(this, "NickName") + "\n"
				+ DatasUtil.getUserInfo(this, "Phone") + "\n";
		// The extra must be a serializable List of QQMassNum. The phone line already ends in a
		// newline, so the groups start after one blank line.
		for (QQMassNum qq : (List<QQMassNum>) getIntent().getSerializableExtra("qqnums")) {
			info += "\n" + qq.getName() + "：" + qq.getNum();
		}
		mine_info.setText(info);
	}
}
