/*
 * End-to-end tests of the main screen and the screens it opens, run under Robolectric against an
 * AppServer that is started before each test and stopped after it. Each test goes through
 * AppStart's helpers, which wait for server replies, then checks texts, toasts, dialogs or the
 * "User" preferences. The expected values come from the server's seed data, so editing that data
 * changes the names and counts asserted here.
 */
package com.evdatix.wstaoluw.activity;

import static com.evdatix.wstaoluw.activity.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.*;
import android.view.*;
import android.widget.*;

import com.evdatix.ttmeida.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivity3Test {

	/**
	 * A user in the seed data. Password 123456 logs in; any other password fails.
	 */
	private static final String PHONE = "13800000001";
	private AppServer server;

	/**
	 * Each test starts a fresh server, which reloads the seed data. Products added by one test, or
	 * the version changed in versionCheck, therefore do not carry over to the next.
	 */
	@Before
	public void startServer() throws Exception {
		server = AppServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void pageOpensSizedFromScreen() throws Exception {
		MainActivity3 main = main(null, null).get();
		assertEquals(main.getResources().getDisplayMetrics().widthPixels, main.findViewById(R.id.main_title_bg).getLayoutParams().width);
		assertEquals("立即登录", text(main.findViewById(R.id.login_state_mg)));
		assertEquals("您还未登录！", getTextOfLatestToast());
	}

	@Test
	public void autoLogin() throws Exception {
		// Stored credentials trigger a login at start. The correct password fills the profile, a
		// wrong one keeps the login prompt and shows the server's message, and an empty one ends
		// with a timeout toast instead.
		assertEquals("已登录", text(main(PHONE, "123456").get().findViewById(R.id.login_state_mg)));
		assertEquals("老王机械", user().getString("NickName", ""));
		assertEquals("立即登录", text(main(PHONE, "654321").get().findViewById(R.id.login_state_mg)));
		assertEquals("账号或密码错误", getTextOfLatestToast());
		main(PHONE, "");
		assertEquals("登录超时，请重新登录！", getTextOfLatestToast());
	}

	@Test
	public void listsFiveNewestOfCategoryOne() throws Exception {
		ListView list = (ListView) main(null, null).get().findViewById(R.id.main_product_list);
		// The five rows are ordered newest first, so index 4 holds the fifth-newest category 1
		// product in the seed data.
		assertEquals(5, list.getChildCount());
		assertEquals("液压机", text(list.getChildAt(4).findViewById(R.id.item_title)));
	}

	@Test
	public void versionCheck() throws Exception {
		main(null, null);
		// The version prompt appears on start. Its first button dismisses it and queues the APK
		// download, which is checked through the first request recorded by the shadow
		// DownloadManager.
		ShadowDialog.getLatestDialog().findViewById(R.id.version_button1).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService("download");
		assertEquals("https://app.example/Download/Android?App=ZFSQ", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());

		// With LowestVersion set to 1.0.1, the installed version counts as too old. The plain
		// MyDialog replaces the update prompt, and its right button closes the main screen.
		server.data.getJSONObject("Version").put("LowestVersion", "1.0.1");
		MainActivity3 main = main(null, null).get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("当前版本过低，请更新后再使用！", text(dialog.findViewById(R.id.dialog_message)));
		dialog.findViewById(R.id.dialog_button2).performClick();
		assertTrue(main.isFinishing());

		// When the offered version is 1.0.0, no dialog appears. ShadowDialog.reset clears the
		// earlier dialogs so that getLatestDialog can return null.
		server.data.getJSONObject("Version").put("Version", "1.0.0");
		ShadowDialog.reset();
		main(null, null);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backTwiceClosesKeepingOnlyPhoneAndPassword() throws Exception {
		ActivityController<MainActivity3> main = main(PHONE, "123456");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.get().dispatchKeyEvent(back);
		assertFalse(main.get().isFinishing());
		main.get().dispatchKeyEvent(back);
		assertTrue(main.get().isFinishing());
		main.destroy();
		// The keys are sorted so the check does not depend on map order. Only Phone and UserPass
		// survive the exit, which is the state DatasUtil.cleanUserData leaves when all is false.
		assertEquals("[Phone, UserPass]", new java.util.TreeSet<>(user().getAll().keySet()).toString());
	}

	@Test
	public void loginScreen() throws Exception {
		ActivityController<MainActivity3> main = main(null, null);
		// While logged out, this button leads to the login screen, whose phone and password fields
		// input fills.
		Activity login = open(main.get(), R.id.main_issue_pro_bt);
		// The failed attempt keeps the login screen open, so the second input reuses the same
		// screen.
		input(login, PHONE + ",654321");
		assertEquals("账号或密码错误", getTextOfLatestToast());
		input(login, PHONE + ",123456");
		assertTrue(login.isFinishing());
		assertEquals("已登录", text(main.pause().resume().get().findViewById(R.id.login_state_mg)));
	}

	@Test
	public void mineScreenShowsGroups() throws Exception {
		// Once logged in, this button opens the profile screen. The expected text is nickname,
		// phone, a blank line, then one line per group.
		Activity mine = open(main(PHONE, "123456").get(), R.id.main_login_bt);
		assertEquals("老王机械\n13800000001\n\n机械交流群：201501\n服装交流群：201502", text(mine.findViewById(R.id.mine_info)));
	}

	@Test
	public void publishedProductLeadsLongerList() throws Exception {
		MainActivity3 main = main(PHONE, "123456").get();
		Activity issue = open(main, R.id.main_issue_pro_bt);
		// A title of one space is empty after trim, so the server rejects it and the screen stays
		// open for the next input.
		input(issue, " ,d,c");
		assertEquals("标题不能为空", getTextOfLatestToast());
		input(issue, "冲床,九成新,JH21");
		assertTrue(issue.isFinishing());
		ListView list = (ListView) open(main, R.id.more_products_bt).findViewById(R.id.product_list);
		// ProductShowActivity2 asks for up to 20 items, so all seven category 1 products are
		// listed, the new one first.
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("冲床", text(list.getChildAt(0).findViewById(R.id.item_title)));
	}

	/**
	 * The same preferences file that LoginActivity and DatasUtil use.
	 */
	private static android.content.SharedPreferences user() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("User", Activity.MODE_PRIVATE);
	}
}
