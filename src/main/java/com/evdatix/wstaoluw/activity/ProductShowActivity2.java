/*
 * Lists products of category 1, fetched once when the screen opens. The request passes the current
 * time in seconds as ts and asks for up to 20 items. Each JSON item becomes a Product with its
 * industry name, and the list is shown through ProductAdapter without the publisher line.
 */
package com.evdatix.wstaoluw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.evdatix.ttmeida.R;
import com.evdatix.zhufensuper.adapter.ProductAdapter;
import com.evdatix.zhufensuper.bean.Industry;
import com.evdatix.zhufensuper.bean.Product;
import com.evdatix.zhufensuper.connect.ServicePort;
import com.evdatix.zhufensuper.utils.ApiClientUtil;
import com.evdatix.zhufensuper.utils.Util;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductShowActivity2 extends Activity {

	private ListView product_list; // 产品列表
	/**
	 * Filled only inside the request callback. The adapter is attached after the loop, so the list
	 * stays empty on screen until the reply is parsed.
	 */
	private List<Product> list = new ArrayList<Product>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_products);

		product_list = (ListView) findViewById(R.id.product_list);
		// GET_PRODUCTS_FOR_TEMP already ends with '?', so the parameters are appended directly. ts
		// is the Unix time in whole seconds from Util.getCurrentTimeTop10.
		String url = ServicePort.GET_PRODUCTS_FOR_TEMP + "category=1&ts="
				+ Util.getCurrentTimeTop10() + "&count=20";
		new ApiClientUtil().Get(this, url, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				try {
					JSONArray items = new JSONObject(t.toString()).getJSONObject("Data").getJSONArray("Items");
					for (int i = 0; i < items.length(); i++) {
						JSONObject item = items.getJSONObject(i);
						Product product = new Product();
						product.setTitle(item.getString("Title"));
						product.setDescription(item.getString("Description"));
						// The T between date and time becomes a space, so the row shows yyyy-MM-dd
						// HH:mm:ss.
						product.setDate(item.getString("Date").replace("T", " "));
						product.setLookNum(item.getInt("ClickNum"));
						Industry industry = new Industry();
						industry.setIuty_Name(item.getJSONObject("Category").getString("Name"));
						// No User is set on these products, so the adapter must be given showUser
						// false. With true, getView would call getNickName on a null user.
						product.setIndustry(industry);
						list.add(product);
					}
					// A JSONException on any item skips this line, so one bad item leaves the
					// whole list empty.
					product_list.setAdapter(new ProductAdapter(ProductShowActivity2.this, list, false));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
