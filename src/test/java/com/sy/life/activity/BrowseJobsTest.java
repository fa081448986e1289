/*
 * Robolectric tests drive the main frame, its side menu, the store list, search and the
 * tilt-opened wallet through their real views and shared preferences. Static helpers seed
 * AppStatusPrefs and a simulated network fix, launch the splash and follow it to the main frame.
 * They then find views by their visible text and tap them, advancing the paused main looper
 * afterwards so posted and delayed work runs. Assertions read fragment fields such as extraList
 * and loading, and the text of the visible views.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.life.JobTest;
import com.sy.life.util.AppStatusPrefs;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

/** Jobs 21-27: the main frame, browsing and search. */
public class BrowseJobsTest extends JobTest {

	/**
	 * Concatenates the visible, non-empty texts under v in depth-first order, each in brackets, so
	 * assertions can match runs such as "[老街火锅（中街店）][184 m]".
	 */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		texts(v, sb);
		return sb.toString();
	}

	static void texts(View v, StringBuilder sb) {
		// A hidden view hides its whole subtree, so text inside GONE or INVISIBLE containers never
		// appears, and a null view adds nothing.
		if (v == null || v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('[').append(((TextView) v).getText()).append(']');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
	}

	/** Taps the shown text, as the finger lands on it: the nearest clickable view holding it takes the tap. */
	static void tapText(View root, String text) {
		// The failure message lists the visible texts, showing what the screen held instead.
		View v = find(root, text);
		if (v == null) throw new AssertionError(text + " not in " + texts(root));
		while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
		tap(v);
	}

	/** A tap, then the frames the screen draws after it. */
	static void tap(View v) {
		v.performClick();
		// A click only posts work; advancing the looper by 400 ms runs that work and any short
		// delayed steps, so the next assertion sees the settled screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	static View find(View v, String text) {
		// Invisible views and their children are skipped, so only text a user could see is found;
		// the first match in depth-first order wins.
		if (v.getVisibility() != View.VISIBLE) return null;
		// contentEquals compares against the CharSequence itself, so spanned text matches without
		// converting it.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null) return f;
		}
		return null;
	}

	/** Taps the list row showing the text. */
	static void tapRow(android.widget.AbsListView list, String text) {
		// Only attached child rows are searched, so the row must already be laid out on screen.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (find(list.getChildAt(i), text) != null) {
				// performItemClick wants the adapter position: the child index plus the first
				// visible position, so child 2 with position 3 shown first is position 5.
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
				return;
			}
		}
		throw new AssertionError(text + " not in " + texts(list));
	}

	/** Like await, and lets the host's clock run on, for work posted with a delay. */
	static boolean settle(BooleanSupplier condition) {
		// Each poll advances the paused main looper by 250 ms before checking the condition, so a
		// load posted with a delay can come due between polls.
		return await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			return condition.getAsBoolean();
		});
	}

	/** The phone's accelerometer, which the sensor screens listen to. */
	static void addAccelerometer() {
		// Registers an accelerometer with the shadow SensorManager so getDefaultSensor finds one;
		// tiltToWallet sends its events through that sensor.
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/** A network fix in Shenyang's 中街, where the user was last located. */
	static void locate() {
		// The located city is stored directly, so screens reading local_city_id see 1 without
		// waiting for a geocode.
		AppStatusPrefs.putString2("local_city_id", "1");
		AppStatusPrefs.putString2("local_city_name", "沈阳");
		android.app.Application app = RuntimeEnvironment.getApplication();
		android.location.Address address = new android.location.Address(java.util.Locale.CHINA);
		address.setLocality("沈阳市");
		// Gives the shadow geocoder an address with locality 沈阳市 to return for reverse lookups.
		shadowOf(new android.location.Geocoder(app)).setFromLocation(java.util.Collections.singletonList(address));
		LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		android.location.Location fix = new android.location.Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(41.7966);
		fix.setLongitude(123.4534);
		fix.setTime(System.currentTimeMillis());
		// The fix goes to network-provider listeners and becomes the last known location.
		shadowOf(lm).simulateLocation(fix);
	}

	/** Logged in, Shenyang chosen: the splash leads to the main frame. */
	static MainFrameActivity mainFrame() {
		// The sensor must exist before any screen registers sensor listeners.
		addAccelerometer();
		// clearAll wipes earlier state first; the flags set after it skip the guide and login and
		// choose city 1, so the splash goes straight to the main frame.
		AppStatusPrefs.clearAll();
		AppStatusPrefs.markGuided();
		AppStatusPrefs.setUserLogined(true);
		AppStatusPrefs.setUserId("c0000001-0000-4000-8000-000000000001");
		AppStatusPrefs.putString2("choose_city_id", "1");
		AppStatusPrefs.putString2("choose_city_name", "沈阳");
		locate();
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// Two seconds of looper time let the splash's delayed step start the next activity before
		// follow looks for MainFrameActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return follow(launch, MainFrameActivity.class);
	}

	/** The list of stores: the menu's "nearby" item, where the home page shows first. */
	static NearbyFragment nearby(MainFrameActivity main) {
		// The menu item is clicked only when the home page is showing; a store list already in
		// content_frame is used as it is.
		if (main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment) {
			main.getSupportFragmentManager().findFragmentById(R.id.menu_frame).getView().findViewById(R.id.nearby).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		NearbyFragment f = (NearbyFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// Waits until the list has rows and loading equals 1, the value every test here waits for
		// before reading the list.
		assertTrue(settle(() -> f.extraList.size() > 0 && f.loading == 1));
		return f;
	}

	static ListView list(NearbyFragment f) {
		return (ListView) f.listView.j();
	}

	@Test
	public void useMainFrameMenu_job21() {
		MainFrameActivity main = mainFrame();
		View menu = main.getSupportFragmentManager().findFragmentById(R.id.menu_frame).getView();
		assertEquals("沈阳", ((TextView) menu.findViewById(R.id.tv_city)).getText().toString());
		// items and shown are parallel arrays: clicking items[i] must put a fragment of class
		// shown[i] in content_frame; home comes last, so the content ends back on HomeFragment.
		int[] items = {R.id.my_coupon, R.id.my_msg, R.id.my_order, R.id.my_store, R.id.myvelo, R.id.settings, R.id.home};
		Class<?>[] shown = {MyTicketsFragment.class, MyMessageFragment.class, OrderListFragment.class, MyBrandsFragment.class,
				MyVeloFragment.class, SettingFragment.class, HomeFragment.class};
		for (int i = 0; i < items.length; i++) {
			menu.findViewById(items[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			android.support.v4.app.Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
			assertEquals(shown[i], content.getClass());
			// The order list's load is awaited so it completes before the next menu item replaces
			// the fragment.
			if (content instanceof OrderListFragment) {
				assertTrue(await(() -> !((OrderListFragment) content).orderList.isEmpty()));
			}
		}
		// The menu's search icon: the keyword's merchants in the store list
		menu.findViewById(R.id.imgbtn_search).performClick();
		// The started intent is kept as the request so receiveResult can match it when handing the
		// search result back to main.
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		SearchMerchantActivity search = Robolectric.buildActivity(SearchMerchantActivity.class, request).setup().get();
		search.searchEdit.setText("汉堡");
		search.findViewById(R.id.btn_search).performClick();
		// The result is delivered by hand because the two activities are built separately; main
		// then shows a store list filtered by the keyword.
		shadowOf(main).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		NearbyFragment found = (NearbyFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(settle(() -> found.isResumed() && found.loading == 1 && texts(list(found)).contains("麦香汉堡（中街店）")));
		assertTrue(!texts(list(found)).contains("老街火锅"));
		menu.findViewById(R.id.tv_city).performClick();
		// Only the low 16 bits are compared, since a request code started from a support fragment
		// carries the fragment's index in the upper bits.
		assertEquals(4134 & 0xffff, shadowOf(main).getNextStartedActivityForResult().requestCode & 0xffff);
		// Back on the main frame asks for confirmation in a dialog.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出悦享优惠吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void homeActivitiesAndHotBrands_job22() {
		MainFrameActivity main = mainFrame();
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// Both lists load asynchronously; settle waits until each has entries.
		assertTrue(settle(() -> home.activities.size() > 0 && home.brands.size() > 0));
		assertEquals("沈阳", ((TextView) home.getView().findViewById(R.id.comm_txt_title)).getText().toString());
		tapRow(home.activityList, "暑期大片上映");
		WebviewActivity page = follow(main, WebviewActivity.class);
		// Only the URL's start is checked, so parameters appended after type=1 don't matter.
		assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith("http://www.lumo.example/act/5.html?type=1"));
		tapRow(home.brandGrid, "麦香汉堡");
		MerchantListActivity brand = follow(main, MerchantListActivity.class);
		assertTrue(await(() -> texts((ListView) brand.listView.j()).contains("麦香汉堡（中街店）")));
		// The store list's "back to home" button
		NearbyFragment f = nearby(main);
		// The store list's right title button swaps the content back to HomeFragment.
		tap(f.getView().findViewById(R.id.comm_btn_right));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
	}

	@Test
	public void browseNearbyWithFilters_job23() {
		MainFrameActivity main = mainFrame();
		NearbyFragment f = nearby(main);
		// The nearby list opens with a 1500m radius, and its rows show a distance.
		assertEquals("1500m", f.businessButton.getText().toString());
		assertTrue(texts(list(f)).contains("[老街火锅（中街店）][184 m]"));
		// 分类: 美食 > 火锅
		tap(f.cookingButton);
		tapText(f.cookingPanel, "美食");
		tapText(f.cookingPanel, "火锅");
		// The category filter reloads the list: 金街广场 must drop out while the hotpot store stays.
		assertTrue(settle(() -> f.loading == 1 && texts(list(f)).contains("老街火锅") && !texts(list(f)).contains("金街广场")));
		assertEquals("火锅", f.cookingButton.getText().toString());
		// 商圈: 周边 5000m reaches 北行 too
		tap(f.businessButton);
		// Widening the radius to 5000m brings in the farther 北行 branch.
		tapText(f.businessPanel, "5000m");
		assertTrue(settle(() -> f.loading == 1 && texts(list(f)).contains("老街火锅（北行店）")));
		tapRow(list(f), "老街火锅（北行店）");
		MerchantDetailActivity detail = follow(main, MerchantDetailActivity.class);
		// The detail arrives after a load, so buserInfo stays null until then.
		assertTrue(await(() -> detail.buserInfo != null));
		assertEquals("老街火锅（北行店）", detail.buserInfo.getBusername());
	}

	@Test
	public void searchByKeyword_job24() {
		MainFrameActivity main = mainFrame();
		NearbyFragment f = nearby(main);
		f.searchLayout.performClick();
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		SearchMerchantActivity search = Robolectric.buildActivity(SearchMerchantActivity.class, request).setup().get();
		// A blank keyword is refused with a toast.
		search.searchEdit.setText(" ");
		search.findViewById(R.id.btn_search).performClick();
		assertEquals("请先输入关键字", ShadowToast.getTextOfLatestToast());
		search.searchEdit.setText("咖啡");
		search.findViewById(R.id.btn_search).performClick();
		// A real keyword finishes the search, leaving a result for main.
		assertTrue(search.isFinishing());
		shadowOf(main).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertTrue(settle(() -> f.loading == 1 && texts(list(f)).contains("蓝岸咖啡（太原街店）")));
		assertTrue(!texts(list(f)).contains("老街火锅"));
		assertEquals("咖啡", f.searchText.getText().toString());
		// The keyword is also saved in the search history pref.
		assertEquals("咖啡", AppStatusPrefs.getStringPref("search_history_find_coupon", ""));
		// A keyword that ends an earlier one is a new entry; the earlier one stays whole
		SearchMerchantActivity again = Robolectric.buildActivity(SearchMerchantActivity.class, request).setup().get();
		again.searchEdit.setText("啡");
		again.findViewById(R.id.btn_search).performClick();
		// History entries are joined with commas, newest last; 啡 ends 咖啡 yet is stored as its own
		// entry.
		assertEquals("咖啡,啡", AppStatusPrefs.getStringPref("search_history_find_coupon", ""));
		// The clear mark drops the keyword: the whole city again
		tap(main.findViewById(R.id.img_clear));
		assertTrue(settle(() -> f.loading == 1 && texts(list(f)).contains("金街广场")));
		assertEquals("", f.searchText.getText().toString());
	}

	@Test
	public void nearbyOnlyInLocatedCity() {
		MainFrameActivity main = mainFrame();
		nearby(main);
		// The located city now differs from the chosen city 1.
		AppStatusPrefs.putString2("local_city_id", "2");
		// A city without a home page: home is the list of the whole city
		AppStatusPrefs.putInt2("choose_city_show", 0);
		main.showMainFragment(R.id.home);
		shadowOf(Looper.getMainLooper()).idle();
		View menu = main.getSupportFragmentManager().findFragmentById(R.id.menu_frame).getView();
		assertEquals(View.GONE, menu.findViewById(R.id.nearby).getVisibility());
		NearbyFragment f = nearby(main);
		// With queryMode "2" the radius button reads 全部商圈 and no row shows a distance.
		assertEquals("2", f.queryMode);
		assertEquals("全部商圈", f.businessButton.getText().toString());
		assertTrue(!texts(list(f)).contains(" m]"));
		// 21 stores in the city: scrolling to the end of the first 15 loads the rest
		assertEquals(15, f.extraList.size());
		// Selecting the last of the first 15 rows loads the next page; its 6 stores bring the
		// total to 21.
		list(f).setSelection(14);
		assertTrue(settle(() -> f.extraList.size() == 21));
	}

	@Test
	public void searchHistoryListsAndClears() {
		// Stored oldest first; the list shows it newest first, then the clear row.
		AppStatusPrefs.putString2("search_history_my_merchant", "火锅,咖啡");
		SearchMerchantActivity search = Robolectric.buildActivity(SearchMerchantActivity.class,
				new Intent().putExtra("search_type_access", "my_merchant")).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		ListView history = (ListView) search.findViewById(android.R.id.list);
		assertEquals("[咖啡][火锅][清空历史]", texts(history));
		tapRow(history, "清空历史");
		// The default "x" would come back if the key were removed, so "" shows it was set empty.
		assertEquals("", AppStatusPrefs.getStringPref("search_history_my_merchant", "x"));
	}

	@Test
	public void browseSquareMerchants_job25() {
		SquareMerchantListActivity square = Robolectric.buildActivity(SquareMerchantListActivity.class, new Intent()
				.putExtra("square_id", "s0000001-0000-4000-8000-000000000001").putExtra("buser_name", "金街广场")).setup().get();
		ListView list = (ListView) square.listView.j();
		// The square holds four stores; stores outside it, such as 老街火锅, are absent.
		assertTrue(settle(() -> square.merchants.size() == 4 && texts(list).contains("蓝岸咖啡（中街店）")));
		assertTrue(!texts(list).contains("老街火锅"));
		tapRow(list, "蓝岸咖啡（中街店）");
		MerchantDetailActivity detail = follow(square, MerchantDetailActivity.class);
		assertTrue(await(() -> detail.buserInfo != null));
		// The detail is for the tapped store's id.
		assertEquals("s0000007-0000-4000-8000-000000000007", detail.buserInfo.getId());
	}

	@Test
	public void browseBrandStores_job26() {
		// The brand list uses the fix directly; no main frame is started.
		locate();
		MerchantListActivity brand = Robolectric.buildActivity(MerchantListActivity.class, new Intent()
				.putExtra("key_bcid", "b0000003-0000-4000-8000-000000000003").putExtra("key_bcname", "麦香汉堡")).setup().get();
		ListView list = (ListView) brand.listView.j();
		// Waits for 浑南店 so the list has loaded before tapping 中街店 in it.
		assertTrue(await(() -> texts(list).contains("麦香汉堡（浑南店）")));
		tapRow(list, "麦香汉堡（中街店）");
		MerchantDetailActivity detail = follow(brand, MerchantDetailActivity.class);
		assertTrue(await(() -> detail.buserInfo != null));
		assertEquals("麦香汉堡（中街店）", detail.buserInfo.getBusername());
	}

	@Test
	public void tiltToWallet_job27() {
		MainFrameActivity main = mainFrame();
		SensorManager sm = (SensorManager) main.getSystemService(android.content.Context.SENSOR_SERVICE);
		Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// A tilt with x at 7 above y at 2; 600 ms of looper time lets main act on it and start
		// HorizontalHomeActivity.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[] {7, 2, 6}).build());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		HorizontalHomeActivity wallet = follow(main, HorizontalHomeActivity.class);
		assertTrue(settle(() -> wallet.loadingLayout.getVisibility() == View.GONE));
		assertTrue(texts(wallet.getWindow().getDecorView()).contains("[138 0000 0001]"));
		// Swipe up to the coupons, tap one: its detail; sharing wants a Weibo account first
		long t = android.os.SystemClock.uptimeMillis();
		// Each pair is {y, action}: down at y 400, two moves, up at y 100, at x 200 and 10 ms
		// apart, a 300-pixel upward swipe.
		float[][] swipe = {{400, 0}, {300, 2}, {150, 2}, {100, 1}};
		for (int i = 0; i < swipe.length; i++) {
			wallet.cardView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, (int) swipe[i][1], 200, swipe[i][0], 0));
		}
		// A separate down and up at (200, 200) within 50 ms is a tap on the card now shown.
		wallet.cardView.dispatchTouchEvent(android.view.MotionEvent.obtain(t + 100, t + 100, 0, 200, 200, 0));
		wallet.cardView.dispatchTouchEvent(android.view.MotionEvent.obtain(t + 100, t + 150, 1, 200, 200, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals("我的票券", wallet.tagNameView.getText().toString());
		tap(wallet.emptyView.findViewById(R.id.img_share));
		assertEquals("您还没有设置微博同步!", ShadowToast.getTextOfLatestToast());
		// An upright reading, y at 9.7, leads from the wallet back to the main frame.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[] {0, 9.7f, 1}).build());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(MainFrameActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
	}
}
