/*
 * Runs the app under Robolectric so its screens can be inspected by hand. It starts the local
 * AppServer, optionally stores a phone and password, launches MainActivity3, and prints every
 * visible text together with the latest toast. System properties drive each run: phone and pwd
 * apply before launch, click names a view id to tap on the main screen, and input fills the screen
 * that tap opens. The helpers are static so MainActivity3Test can reuse them. Each step that sends
 * a request calls settle, so replies reach the screen before it is read.
 */
package com.evdatix.wstaoluw.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.evdatix.zhufensuper.utils.DatasUtil;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import server.AppServer;

/**
 * README的启动：像Android一样启动MainActivity3，连到stubs/的服务器，打印界面显示的内容
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppServer server = AppServer.start();
		ActivityController<MainActivity3> main = main(System.getProperty("phone"), System.getProperty("pwd", ""));
		show(main.get());
		String click = System.getProperty("click");
		if (click != null) {
			// getIdentifier turns the id name from the property into its resource id in the app
			// package. An unknown name gives 0.
			Activity screen = open(main.get(), main.get().getResources().getIdentifier(click, "id", "com.evdatix.ttmeida"));
			if (System.getProperty("input") != null) {
				input(screen, System.getProperty("input"));
			}
			show(screen);
			// When the opened screen has closed itself, a pause and resume of the main screen
			// shows what it displays after returning.
			if (screen.isFinishing()) {
				show(main.pause().resume().get());
			}
		}
		// MainActivity3Test checks that the first press leaves the screen open and the second
		// finishes it. The preferences are printed after destroy, so they show what remains on
		// exit.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK); // 按两次返回键退出
		main.get().dispatchKeyEvent(back);
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		main.get().dispatchKeyEvent(back);
		System.out.println("finishing: " + main.get().isFinishing() + ", User: "
				+ main.destroy().get().getSharedPreferences("User", Activity.MODE_PRIVATE).getAll());
		server.stop();
	}

	static ActivityController<MainActivity3> main(String phone, String pwd) throws Exception {
		// A null phone leaves the preferences untouched, so the screen starts with whatever is
		// already stored.
		if (phone != null) {
			DatasUtil.changeUserInfo(RuntimeEnvironment.getApplication(), "Phone", phone);
			DatasUtil.changeUserInfo(RuntimeEnvironment.getApplication(), "UserPass", pwd);
		}
		// setup() drives the activity through create, start, resume and visible, as a real launch
		// would.
		ActivityController<MainActivity3> main = Robolectric.buildActivity(MainActivity3.class).setup();
		settle();
		return main;
	}

	// 等服务器的回复送到主线程
	static void settle() throws InterruptedException {
		// Forty rounds of 25 ms give background requests about one second. Each round runs
		// everything queued on the main looper, including posted replies, so a reply slower than
		// that is not seen.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	// 点击按钮，打开它启动的界面
	static Activity open(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		// The click records the intent it started, and this returns it. If nothing was started, it
		// is null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<?> screen = Class.forName(intent.getComponent().getClassName());
		// Building from the same intent passes its extras, such as qqnums, to the new screen.
		Activity activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
		settle();
		return activity;
	}

	static void input(Activity screen, String input) throws Exception {
		// Limit -1 keeps trailing empty values, so "a,," fills three fields. Views are visited in
		// layout order: each EditText takes the next value and each Button is clicked in the same
		// pass, so the fields before a button are filled first. More text fields than values
		// throws.
		String[] values = input.split(",", -1);
		int i = 0;
		for (View v : views(screen.getWindow().getDecorView(), new ArrayList<View>())) {
			if (v instanceof EditText) {
				((EditText) v).setText(values[i++]);
			} else if (v instanceof Button) {
				v.performClick();
			}
		}
		settle();
	}

	/**
	 * Depth-first, each parent before its children, appending into the given list and returning
	 * it.
	 */
	static List<View> views(View v, List<View> all) {
		all.add(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			views(((ViewGroup) v).getChildAt(i), all);
		}
		return all;
	}

	static void show(Activity activity) {
		System.out.println("==== " + activity.getClass().getSimpleName());
		List<View> all = views(activity.getWindow().getDecorView(), new ArrayList<View>());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog's texts are added only while it is still showing and only when the
		// screen is MainActivity3.
		if (dialog != null && dialog.isShowing() && activity instanceof MainActivity3) {
			views(dialog.getWindow().getDecorView(), all);
		}
		for (View v : all) {
			// isShown also checks every ancestor, so texts inside hidden containers are skipped,
			// as are empty ones.
			if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) {
				System.out.println(((TextView) v).getText());
			}
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
