/*
 * Adapter that draws each Product as a title line and a multi-line info text: description, date,
 * view count, industry name and, optionally, the publisher's nickname. It reuses the rows the
 * ListView recycles.
 */
package com.evdatix.zhufensuper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evdatix.ttmeida.R;
import com.evdatix.zhufensuper.bean.Product;

import java.util.List;

public class ProductAdapter extends ArrayAdapter<Product> {

	/**
	 * When true, every product must carry a User, because getView reads its nickname without a
	 * null check.
	 */
	private boolean showUser; // 是否显示发布者昵称

	public ProductAdapter(Context context, List<Product> list, boolean showUser) {
		// Resource 0 is passed because getView inflates item_product itself and never uses
		// ArrayAdapter's default row.
		super(context, 0, list);
		this.showUser = showUser;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when the ListView offers none to recycle. Both text fields
		// are rewritten every time, so no text from a previous item remains.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_product, null);
		}
		// For example, description "desc", date D, view count 12 and industry N give "desc\nD
		// 浏览12  N", with the nickname on one more line only when showUser is set.
		Product product = getItem(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(product.getTitle());
		((TextView) convertView.findViewById(R.id.item_info)).setText(product.getDescription()
				+ "\n" + product.getDate() + "  浏览" + product.getLookNum() + "  "
				+ product.getIndustry().getIuty_Name()
				+ (showUser ? "\n" + product.getUser().getNickName() : ""));
		return convertView;
	}
}
