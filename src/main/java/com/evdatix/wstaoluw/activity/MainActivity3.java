/*
 * Main screen activity that sizes a header, tries a silent login from stored credentials, asks the
 * server for version data and requests recommended products with count=5. Network replies arrive
 * through AjaxCallBack objects from ApiClientUtil and are turned into Banner, Product, User,
 * Industry and QQMassNum beans. Results that change the screen go through two Handlers: handler
 * updates the product list and login label, and versionHandler opens update dialogs. Version
 * comparison runs on a plain Thread and posts its outcome back to versionHandler. Login state and
 * user details are shared with other screens through DatasUtil and the "User" SharedPreferences,
 * and the screen marks itself present in onCreate and absent in onDestroy.
 */
package com.evdatix.wstaoluw.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdatix.ttmeida.R;
import com.evdatix.zhufensuper.adapter.ProductAdapter;
import com.evdatix.zhufensuper.bean.Banner;
import com.evdatix.zhufensuper.bean.Industry;
import com.evdatix.zhufensuper.bean.Product;
import com.evdatix.zhufensuper.bean.QQMassNum;
import com.evdatix.zhufensuper.bean.User;
import com.evdatix.zhufensuper.connect.MyDialogListener;
import com.evdatix.zhufensuper.connect.MyVersionListener;
import com.evdatix.zhufensuper.connect.ServicePort;
import com.evdatix.zhufensuper.utils.ApiClientUtil;
import com.evdatix.zhufensuper.utils.DatasUtil;
import com.evdatix.zhufensuper.utils.DownLoadUtil;
import com.evdatix.zhufensuper.utils.ImageUtil;
import com.evdatix.zhufensuper.utils.LogUtils;
import com.evdatix.zhufensuper.utils.StringUtil;
import com.evdatix.zhufensuper.utils.ToolsUtil;
import com.evdatix.zhufensuper.utils.Util;
import com.evdatix.zhufensuper.view.ListViewForScrollView;
import com.evdatix.zhufensuper.view.MyDialog;
import com.evdatix.zhufensuper.view.MyVersionDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks for the login, publish and more-products controls are handled by this activity itself,
 * registered in init.
 */
public class MainActivity3 extends Activity implements View.OnClickListener {

	private RelativeLayout main_title_layout;
	private ImageView main_title_bg; // 头部背景
	private ImageButton main_issue_pro_bt; // 立即发布
	private ImageView main_login_bt; // 立即登录
	private ListViewForScrollView main_product_list;
	private ProductAdapter productAdapter;
	private TextView more_products_bt; // 更多产品
	private MyDialog verDialog; // 版本更新dialog
	private SharedPreferences sharedPreferences;
	/**
	 * arg1 value that versionHandler treats as an optional update prompt; the version thread sets
	 * it when the server build is newer but the local one is not below the lowest allowed.
	 */
	private int CHECK_VERSION = 3; // 提示可选更新的消息标识
	/**
	 * arg1 value that versionHandler treats as a forced update; it is set on a 404 from the
	 * version request or when the local version falls under LowestVersion.
	 */
	private int UPDATE_IMMEDIATELY = -1;
	private TextView login_state_mg; // 用户登录状态

	/**
	 * Filled by getVersion from the QQGroupList array and passed whole to MineActivity2; it stays
	 * empty until the version reply has arrived.
	 */
	private List<QQMassNum> qqList = new ArrayList<QQMassNum>();
	/**
	 * Banners collected by getHeaderInfo, one per usable entry of Items.
	 */
	private List<Banner> banList = new ArrayList<Banner>();
	/**
	 * Products appended by getProductData; handler wraps this same list in a new ProductAdapter,
	 * so entries accumulate across calls rather than being replaced.
	 */
	private List<Product> list = new ArrayList<Product>();

	/**
	 * Time in milliseconds of the last counted back press; 0 means no press yet, which onKeyDown
	 * uses to start the two-second exit window.
	 */
	private long time = 0;
	/**
	 * Static, so the values from the latest version reply are visible to any instance;
	 * versionHandler reads them when building the optional update dialog, after getVersion has set
	 * them.
	 */
	public static String newVersionName, versionDescribe; // 服务器最新数据，版本号，版本更新描述
	private MyVersionDialog myVersionDialog; // 软件版本更新弹窗

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main3);

		// init must run first because the handlers and callbacks write to login_state_mg and
		// main_product_list, which it looks up.
		init();
		// May post message 1 at once when no credentials are stored; the handler runs it later on
		// the main thread, after onCreate returns.
		autoLogin(); // 自动登录
		
		// Empties qqList before getVersion appends the groups from the reply.
		if (qqList != null || qqList.size() > 0) {
			qqList.clear();
		}
		// Asynchronous; its reply also fills qqList and may trigger an update dialog.
		getVersion(); // 版本信息和QQ群
		
		// 标记主界面已存在
		DatasUtil.changeMainActivityExitState(this, true);
		
		// 推荐的产品信息
		getProductData("1", Util.getCurrentTimeTop10(), true);
	}

	@Override
	protected void onResume() {
		// Re-read on every return to this screen because login can happen in LoginActivity or
		// change elsewhere; the label is the only login indicator on this screen.
		if (DatasUtil.isLogin(this)) {
			login_state_mg.setText("已登录");
		} else {
			login_state_mg.setText("立即登录");
		}
		super.onResume();
	}

	/**
	 * Looks up the views, sizes the header parts relative to the screen and wires click listeners;
	 * it must run before any handler message touches these views.
	 */
	private void init() {
		main_title_layout = (RelativeLayout) findViewById(R.id.main_title_layout);
		// Header spans the full screen width; its height comes from ImageUtil.getAutoHeight with
		// factor 0.68, while the background below uses 0.606.
		main_title_layout.getLayoutParams().width = ImageUtil
				.getScreenWidth(this);
		main_title_layout.getLayoutParams().height = ImageUtil
				.getAutoHeight(this, 0.68);

		main_title_bg = (ImageView) findViewById(R.id.main_title_bg);
		main_title_bg.getLayoutParams().width = ImageUtil
				.getScreenWidth(this);
		main_title_bg.getLayoutParams().height = ImageUtil
				.getAutoHeight(this, 0.606);

		main_issue_pro_bt = (ImageButton) findViewById(R.id.main_issue_pro_bt);
		login_state_mg = (TextView) findViewById(R.id.login_state_mg);
		
		main_login_bt = (ImageView) findViewById(R.id.main_login_bt);
		// Width and height both come from getAutoHeight(this, 0.183), so the login button is
		// square.
		main_login_bt.getLayoutParams().width = ImageUtil
				.getAutoHeight(this, 0.183);
		main_login_bt.getLayoutParams().height = ImageUtil
				.getAutoHeight(this, 0.183);
		
		main_product_list = (ListViewForScrollView) findViewById(R.id.main_product_list);
		more_products_bt = (TextView) findViewById(R.id.more_products_bt);

		// All three listeners point to this activity; onClick tells them apart by view id.
		main_login_bt.setOnClickListener(this);
		main_issue_pro_bt.setOnClickListener(this);
		more_products_bt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Login state decides the target for the first two buttons: logged-in users go on, others
		// are sent to LoginActivity first.
		switch (v.getId()) {
		case R.id.main_login_bt: // 立即登录
			if (DatasUtil.isLogin(MainActivity3.this)) {
				Intent intent = new Intent(MainActivity3.this,
						MineActivity2.class);
				// ArrayList is Serializable, so the list can travel in the Intent; if the version
				// reply has not arrived yet the extra is an empty list.
				intent.putExtra("qqnums", (Serializable) qqList);
				startActivity(intent);
			} else {
				ToolsUtil.activitySkip(MainActivity3.this,
						LoginActivity.class, false);
			}
			break;

		case R.id.main_issue_pro_bt: // 立即发布
			if (DatasUtil.isLogin(this)) {
				// 登录状态下直接跳转，否则在跳转前进行登录
				ToolsUtil.activitySkip(this, IssueProductShowActivity.class,
						false);
			} else {
				ToolsUtil.activitySkip(this, LoginActivity.class, false);
			}
			break;

		case R.id.more_products_bt: // 更多产品
			ToolsUtil.activitySkip(this, ProductShowActivity2.class, false);
			break;

		}
	}

	@Override
	protected void onDestroy() {
		// Clears the presence flag set in onCreate, then user data through DatasUtil.cleanUserData
		// with false.
		super.onDestroy();
		
		// 改变退出状态
		DatasUtil.changeMainActivityExitState(this, false);
		// 清除缓存数据
		DatasUtil.cleanUserData(this, false);
	}

	/**
	 * 获取服务器版本信息
	 */
	public void getVersion() {
		// Version request; the reply carries the latest version, its update log, the lowest
		// supported version, a share link and the group list.
		String url = ServicePort.VERSION_STATE;
		ApiClientUtil api = new ApiClientUtil();
		api.Get(this, url, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.i("Main2", "--错误信息：errorNo:" + errorNo + "--strMsg:" + strMsg
						+ "--trowable:" + t);
				// Only a 404 counts as a forced update here; other failure codes are only logged.
				if (errorNo == 404) {
					Message msg = new Message();
					msg.arg1 = UPDATE_IMMEDIATELY;
					versionHandler.sendMessage(msg);
				}
			}

			@Override
			public void onSuccess(Object t) {
				Log.i("Vison", "--获取服务器版本信息--" + t.toString());
				try {
					JSONObject jsonObject = new JSONObject(t.toString());
					// Expected shape is Code "0" with a Data object; any other Code shows the
					// server's Message as a toast.
					if (jsonObject != null && jsonObject.length() > 0) {
						String code = jsonObject.getString("Code");
						if (code.equals("0")) {
							JSONObject data = jsonObject.getJSONObject("Data");
							if (data != null && data.length() > 0) {
								final String version = data
										.getString("Version");
								final String describe = data
										.getString("UpdateLog");
								final String lowestVersion = data
										.getString("LowestVersion");
								final String this_version = Util
										.getVersionName(MainActivity3.this);
								// Stored under UnLoaderShareLink via DatasUtil, a different key
								// from the ShareLink that autoLogin writes after a successful
								// login.
								String shareLink = data.getString("ShareLink");
								Log.i("Vison","--获取分享连接：" + shareLink);
								DatasUtil.changeUserInfo(MainActivity3.this,
										"UnLoaderShareLink", shareLink);

								 // Set before the thread starts, so a dialog built from a later
								 // versionHandler message sees these values.
								 newVersionName = version; versionDescribe =
								 describe; 
								 Log.i("Vison", "获取的服务器版本信息："+ version+ "--本地版本信息：" + this_version);

								// Each entry gives a Name and an integer Num; Num is turned into a
								// string for QQMassNum, e.g. Num 12 becomes "12".
								JSONArray qqGroupArray = data.getJSONArray("QQGroupList");
								if (qqGroupArray != null && !qqGroupArray.equals("") && qqGroupArray.length() > 0) {
									for (int j = 0; j < qqGroupArray.length(); j++) {
										JSONObject qqItem = qqGroupArray.getJSONObject(j);
										if (qqItem != null && !qqItem.equals("")
												&& qqItem.length() > 0) {
											String name = qqItem.getString("Name");
											int num = qqItem.getInt("Num");
											QQMassNum qqNum = new QQMassNum(name, num + "");
											qqList.add(qqNum);
											Log.i("QQ群", "---qq群数据封装完成：" + name + "：" + num);
										}
									} // end for
								}

								// 开启线程，监测版本号大小
								new Thread() {
									@Override
									public void run() {
										Log.i("Vison", "--33--启动线程");
										Message msg = new Message();
										// The comparison runs off the main thread, so results go
										// through versionHandler, which was created with the
										// activity on the main thread and handles messages there.
										// Nothing is sent when Util.isNewer reports the server
										// version as not newer than the local one.
										if (Util.isNewer(Util.toNumbers(version),
												Util.toNumbers(this_version))) { // 新版本号必须大于原有版本号才能提示更新
											// Three outcomes: local equal to LowestVersion, e.g.
											// both "2.0", gives arg1 3 (optional prompt); local
											// newer than LowestVersion also gives 3; otherwise
											// arg1 -1 forces the update.
											if (this_version
													.equals(lowestVersion)) {
												msg.arg1 = CHECK_VERSION;
												versionHandler
														.sendMessage(msg);
											} else if (Util.isNewer(Util
													.toNumbers(this_version),
													Util.toNumbers(lowestVersion))) {
												Log.i("Vison", "--22--需要更新");
												msg.arg1 = CHECK_VERSION;
												versionHandler
														.sendMessage(msg);
											} else {
												Log.i("Vison", "--22--版本号过低");
												msg.arg1 = UPDATE_IMMEDIATELY;
												versionHandler
														.sendMessage(msg);
											}
										}
									}
								}.start();
							} else {
								// Reached when Code is "0" but Data is empty.
								LogUtils.showCenterToast(MainActivity3.this,
										"数据加载异常，请稍后再试！");
							}
						} else {
							LogUtils.showCenterToast(MainActivity3.this,
									jsonObject.getString("Message"));
						}
					}
				} catch (JSONException e) {
					// Malformed JSON or a missing key only prints the stack trace; no dialog or
					// toast follows.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 自动登录 判断sharedpreferences中phone,password是否有值
	 */
	private void autoLogin() {
		// Both values come from DatasUtil; an empty phone is reported as never logged in and an
		// empty password as a timed-out login, each posting message 1 with its own toast.
		String phone = DatasUtil.getUserInfo(this, "Phone");
		final String psw = DatasUtil.getUserInfo(this, "UserPass");
		String url = ServicePort.LOGIN;

		if (!phone.equals("")) {
			if (!psw.equals("")) {
				// Credentials go as form fields LoginId and LoginPwd in a POST.
				AjaxParams params = new AjaxParams();
				params.put("LoginId", phone);
				params.put("LoginPwd", psw);

				ApiClientUtil api = new ApiClientUtil();
				api.Post(this, url, params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Log.i("Main2", "--错误信息：errorNo:" + errorNo + "--strMsg:"
								+ strMsg + "--trowable:" + t);
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);

						String resp = t.toString();
						Log.v("Main2", "自动登录返回结果：" + resp);

						if (resp != null && !resp.equals(null)
								&& !resp.equals("") && resp.length() > 0) {
							try {
								// Code "0" with a non-empty Data counts as success; a non-zero
								// Code posts message 1 and shows the server's Message.
								JSONObject object = new JSONObject(resp);
								if (object != null && object.length() > 0) {
									String code = object.getString("Code");
									String message = object
											.getString("Message");
									if (code.equals("0")) {
										JSONObject data = object
												.getJSONObject("Data");
										if (data != null
												&& !data.equals("null")
												&& !data.equals("")
												&& data.length() > 0) {
											// Writes the profile into the "User" preferences file;
											// the password saved is the locally stored one, not a
											// value from the reply.
											sharedPreferences = getSharedPreferences(
													"User", MODE_PRIVATE);
											SharedPreferences.Editor editor = sharedPreferences
													.edit();
											// 登录的电话号码和密码
											editor.putString("Id",
													data.getString("Id"));
											editor.putString("ShareLink",
													data.getString("ShareLink"));
											editor.putString("Phone",
													data.getString("Phone"));
											editor.putString("UserPass", psw);
											editor.putString("LoginState",
													"true");
											editor.putString("HeadImageUrl",
													data.getString("HeadImageUrl"));
											editor.putString("NickName",
													data.getString("NickName"));
											editor.putString("Sex",
													data.getString("Sex"));
											editor.putString("CompanyName",
													data.getString("CompanyName"));
											// Province, City and Industry are nested objects; both
											// their Id and Name are kept, under keys such as
											// Province_Id and Province.
											editor.putString("Province_Id",
													data.getJSONObject("Province")
															.getString("Id"));
											editor.putString("Province",
													data.getJSONObject("Province")
															.getString("Name"));
											editor.putString("City_Id",
													data.getJSONObject("City")
															.getString("Id"));
											editor.putString("City",
													data.getJSONObject("City")
															.getString("Name"));
											editor.putString("Industry_Id",
													data.getJSONObject("Industry")
															.getString("Id"));
											editor.putString(
													"Industry",
													data.getJSONObject(
															"Industry")
															.getString("Name"));
											editor.putString("AddFans",
													data.getString("AddFans"));
											// The T between the date and time parts is replaced by
											// a space and the result trimmed.
											editor.putString(
													"RegisterDate",
													data.getString(
															"RegisterDate")
															.replace("T", " ")
															.trim());
											// commit writes synchronously, so these values are
											// saved before message 0 reaches the handler.
											editor.commit();
											// Message 0 also rebuilds the product adapter from
											// list, which may still be empty if the product reply
											// has not come in.
											handler.sendEmptyMessage(0);
										}
									} else {
										handler.sendEmptyMessage(1);
										LogUtils.showCenterToast(
												MainActivity3.this, message);
									}
								} else {
									handler.sendEmptyMessage(1);
									LogUtils.showCenterToast(MainActivity3.this,
											"自定登录失败，请手动登陆！");
									Log.e("Main2", "请求响应失败，返回数据JSONObject is null");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// A parse error or missing key in the profile counts as a failed
								// login, resetting the stored state.
								handler.sendEmptyMessage(1);
							}
						} else {
							handler.sendEmptyMessage(1);
							LogUtils.showCenterToast(MainActivity3.this,
									"自定登录失败，请手动登陆！");
							Log.e("Main2", "请求响应失败，返回数据resp is null");
						}
					}
				});
			} else {
				handler.sendEmptyMessage(1);
				LogUtils.showCenterToast(this, "登录超时，请重新登录！");
			}
		} else {
			handler.sendEmptyMessage(1);
			LogUtils.showCenterToast(this, "您还未登录！");
		}
	}

	/**
	 * 写一个handler用来获取网络请求返回的数据
	 */
	private Handler handler = new Handler() {
		// Runs on the main thread; what 0 comes from both autoLogin and getProductData, what 1
		// only from a failed or skipped auto-login.
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// A fresh adapter over the shared list is set each time, so the list view shows
				// every product gathered so far.
				productAdapter = new ProductAdapter(MainActivity3.this, list,
						true);
				main_product_list.setAdapter(productAdapter);

				// 登录成功后修改（产品加载完也发此消息）
				if (DatasUtil.isLogin(MainActivity3.this)) {
					login_state_mg.setText("已登录");
				}
			} else if (msg.what == 1) {
				// Stores LoginState "false" through DatasUtil and resets the label, so the screen
				// shows the login prompt again.
				DatasUtil.changeUserInfo(MainActivity3.this, "LoginState",
						"false");
				login_state_mg.setText("立即登录");
			}
		}
	};

	/**
	 * 获取头部Banner信息
	 */
	private void getHeaderInfo() {
		// Fetches banner entries; results are only appended to banList and logged, nothing on
		// screen changes here.
		String url = ServicePort.GET_HUDONG_HEADER_INFO;
		ApiClientUtil api = new ApiClientUtil();
		api.Get(MainActivity3.this, url, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("Main", "网络请求失败。错误码:" + errorNo + ",错误信息：" + strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String resp = t.toString();
				Log.i("Main", "请求返回结果：" + resp);

				if (resp != null && !resp.equals("") && !resp.equals("null")
						&& resp.length() > 0) {
					try {
						JSONObject object = new JSONObject(resp);
						if (object != null && object.length() > 0) {
							String code = object.getString("Code");
							String message = object.getString("Message");
							if (code.equals("0")) {
								JSONObject data = object.getJSONObject("Data");
								if (data != null && !data.equals("")
										&& !data.equals("null")
										&& data.length() > 0) {
									// For each item, Url becomes the banner image, Link its target
									// and Title its caption.
									JSONArray items = data.getJSONArray("Items");
									if (items != null && !items.equals("")
											&& !items.equals("null")
											&& items.length() > 0) {
										for (int i = 0; i < items.length(); i++) {
											JSONObject item = items
													.getJSONObject(i);
											if (item != null
													&& !item.equals("")
													&& !items.equals("null")
													&& items.length() > 0) {
												Banner banner = new Banner();
												String link = item
														.getString("Link");
												String url = item
														.getString("Url");
												String title = item
														.getString("Title");

												banner.setImgUrl(url);
												banner.setLinkUrl(link);
												banner.setTitle(title);
												banList.add(banner);
											}
										}

										Log.i("Main", "头信息封装成功！");
									} else {
										Log.e("Main", "数据加失败,返回的Items is null");
									}
								} else {
									Log.e("Main", "数据加失败,返回的data is null");
								}
							} else {
								Log.e("Main", "数据加失败,code is " + code
										+ ",message is " + message);
							}
						} else {
							Log.e("Main", "数据加失败，返回 json null");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Log.e("Main", "数据加失败，返回null");
				}
			}
		});
	}

	/**
	 * 版本更新提示handler
	 */
	private Handler versionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Both branches create a new dialog per message; arg1 3 offers update or later, arg1
			// -1 offers update or cancel.
			if (msg.arg1 == CHECK_VERSION) {
				myVersionDialog = new MyVersionDialog(MainActivity3.this,
						newVersionName, versionDescribe, new MyVersionListener() {
							@Override
							public void onClick(View v) {
								switch (v.getId()) {
								// Dismisses the dialog and starts the download through
								// DownLoadUtil; the activity stays open.
								case R.id.version_button1: // 立即更新
									LogUtils.showCenterToast(MainActivity3.this,
											"开始后台下载，请稍后！");
									myVersionDialog.dismiss();

									DownLoadUtil.downloadVersionApk(
											MainActivity3.this, "https://app.example/Download/Android?App=ZFSQ");
									break;
								case R.id.version_button2: // 稍后更新
									myVersionDialog.dismiss();
									break;
								}
							}
						}, MainActivity3.this);
				myVersionDialog.show();
			} else if (msg.arg1 == UPDATE_IMMEDIATELY) {
				verDialog = new MyDialog(MainActivity3.this, R.style.verThreme,
						new MyDialogListener() {
							@Override
							public void onClick(View v) {
								switch (v.getId()) {
								case R.id.dialog_button1: // 立即更新
									LogUtils.showCenterToast(MainActivity3.this,
											"开始后台下载，请稍后！");

									// Both buttons call finish, so this screen closes whichever
									// one is chosen.
									DownLoadUtil.downloadVersionApk(
											MainActivity3.this, "https://app.example/Download/Android?App=ZFSQ");
									verDialog.dismiss();
									finish();
									break;
								case R.id.dialog_button2: // 下次更新
									verDialog.dismiss();
									finish();
									break;
								}
							}
						}, "当前版本过低，请更新后再使用！", "立即更新", "取消");
				verDialog.show();
			}
		}
	};

	/**
	 * 主界面的重写返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat events from holding the key are ignored; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Example: a press at 1000 ms sets time; a press at 2500 ms is within 2000 ms and
			// finishes; a press at 3500 ms instead shows the toast again and restarts the window
			// from 3500.
			if (time == 0) {
				time = System.currentTimeMillis();
				LogUtils.showCenterToast(MainActivity3.this, "再按一次退出程序");
			} else if (System.currentTimeMillis() - time > 2000) {
				LogUtils.showCenterToast(MainActivity3.this, "再按一次退出程序");
				time = System.currentTimeMillis();
			} else {
				finish();
			}
			// First back presses are consumed here, so the default back behaviour does not run for
			// them.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取推荐的产品信息
	 * 
	 * @param industryId
	 */
	private void getProductData(String industryId, String temp,
			final boolean isFresh) {
		// Example: industryId "1" and temp T give GET_PRODUCTS_FOR_TEMP followed directly by
		// category=1&ts=T&count=5, so the prefix must end where query parameters can follow.
		String url = ServicePort.GET_PRODUCTS_FOR_TEMP + "category="
				+ industryId + "&ts=" + temp + "&count=5";
		Log.e("main3", "请求url:" + url);
		ApiClientUtil api = new ApiClientUtil();
		api.Get(this, url, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("main3", "请求失败，错误信息：" + strMsg + ",错误码：" + errorNo);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);

				String resp = t.toString();
				Log.i("main3", "请求返回结果：" + resp);
				if (resp != null && !resp.equals("null") && !resp.equals("")
						&& resp.length() > 0) {
					try {
						JSONObject object = new JSONObject(resp);
						if (object != null && !object.equals("null")
								&& !object.equals("") && object.length() > 0) {
							String code = object.getString("Code");
							if (code.equals("0")) { // 返回成功，开始请求数据
								JSONObject data = object.getJSONObject("Data");
								if (data != null && !data.equals("null")
										&& !data.equals("")
										&& data.length() > 0) {
									// Count is only logged; the loop uses the length of Items.
									int count = data.getInt("Count");
									JSONArray Items = data.getJSONArray("Items");
									Log.v("main3", "返回数据count：" + count
											+ "--返回数据" + Items);
									if (Items != null && !Items.equals("null")
											&& !Items.equals("")
											&& Items.length() > 0) {
										for (int i = 0; i < Items.length(); i++) {
											JSONObject item = Items
													.getJSONObject(i);
											if (item != null
													&& !item.equals("null")
													&& !item.equals("")
													&& item.length() > 0) {
												Product product = new Product();
												String id = item
														.getString("Id");
												String title = item
														.getString("Title");
												String description = item
														.getString("Description");
												String content = item
														.getString("Content");
												// Same T-to-space conversion as RegisterDate in
												// autoLogin.
												String date = item
														.getString("Date")
														.replace("T", " ")
														.trim();
												int lookNum = item
														.getInt("ClickNum");
												product.setId(id);
												product.setTitle(title);
												product.setDescription(description);
												product.setContent(content);
												product.setDate(date);
												product.setLookNum(lookNum);

												// User and Category are attached only when they have
												// fields; getJSONObject throws if the key is absent,
												// which ends parsing at that item.
												JSONObject userObject = item
														.getJSONObject("User");
												if (userObject != null
														&& !userObject
																.equals("null")
														&& !userObject
																.equals("")
														&& userObject.length() > 0) {
													String userid = userObject
															.getString("Id");
													String nickName = userObject
															.getString("NickName");
													String headerUrl = userObject
															.getString("HeadImageUrl");
													String qrImgUrl = userObject
															.getString("QRCodeImageUrl");
													User user = new User(
															userid, nickName,
															headerUrl,
															qrImgUrl);
													Log.v("main3", "用户数据封装完毕");
													product.setUser(user);
												}

												JSONObject category = item
														.getJSONObject("Category");
												if (category != null
														&& !category
																.equals("null")
														&& !category
																.equals("")
														&& category.length() > 0) {
													Industry industry = new Industry();
													String industry_id = category
															.getString("Id");
													String industry_name = category
															.getString("Name");
													industry.setIuty_Id(industry_id);
													industry.setIuty_Name(industry_name);

													product.setIndustry(industry);
													Log.v("main3", "行业数据封装完毕");
												}

												// PhotoList arrives as a string; StringUtil.getPhoto
												// and getListString turn it into the list stored as
												// the product's images.
												String photosList = item
														.getString("PhotoList");
												Log.i("photosList",
														"--photosList is :"
																+ photosList);
												List<String> photos = StringUtil
														.getListString(StringUtil
																.getPhoto(photosList));
												product.setImgList(photos);
												list.add(product);
											}
										} // end for

										// Sent once after the loop, so the adapter is rebuilt a
										// single time for the whole batch.
										handler.sendEmptyMessage(0);
									}
								} else {
									// An empty Data is read as the end of the data, so the toast
									// reports that everything has been loaded.
									Log.e("main3", "data is null");
									LogUtils.showCenterToast(
											MainActivity3.this, "数据已加载完毕");
								}
							} else {
								Log.e("main3", "数据加载失败，错误码："
										+ code
										+ "，错误信息："
										+ object.getString("Message"));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// Still rebuilds the list on a parse error, so products added before the
						// failing item are shown.
						handler.sendEmptyMessage(0);
					}
				}
			}
		});
	}

}
