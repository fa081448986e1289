/*
 * Robolectric tests that open a merchant's detail screen and the screens reached from it:
 * following the brand, calling, the brand's other stores, announcements, check-in, problem reports
 * and a coupon's store list. Each test starts with the user signed in by loggedIn and builds
 * MerchantDetailActivity through detail, which returns only once the merchant info has loaded.
 * From there the test clicks views, drains the main looper and picks up the next screen with
 * follow. It checks both the text on screen and, through data, the rows the backend kept.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sy.life.JobTest;
import com.sy.life.util.AppStatusPrefs;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 31-38: a merchant's detail and what it leads to. */
public class MerchantJobsTest extends JobTest {
	/**
	 * Fixed ids that match the backend's data. HOTPOT is a store whose brand the user already
	 * follows, because following it answers with the already-followed toast. COFFEE is a store
	 * whose brand is not followed yet.
	 */
	static final String USER = "c0000001-0000-4000-8000-000000000001", HOTPOT = "s0000003-0000-4000-8000-000000000003",
			COFFEE = "s0000007-0000-4000-8000-000000000007";

	/**
	 * Runs before each test. clearAll comes first so prefs set by an earlier test, such as
	 * local_lat, cannot leak in. The user is then marked logged in with USER and city "1", and an
	 * accelerometer is registered through the browsing tests' helper.
	 */
	@Before
	public void loggedIn() {
		AppStatusPrefs.clearAll();
		AppStatusPrefs.setUserLogined(true);
		AppStatusPrefs.setUserId(USER);
		AppStatusPrefs.setUserName("xiaoming");
		AppStatusPrefs.putString2("choose_city_id", "1");
		BrowseJobsTest.addAccelerometer();
	}

	/**
	 * Builds the activity fully from the intent, then fails the test unless buserInfo becomes
	 * non-null. Callers therefore get a screen whose merchant data has already arrived, and can
	 * read fields such as buserInfo right away.
	 */
	static MerchantDetailActivity detail(Intent intent) {
		MerchantDetailActivity a = Robolectric.buildActivity(MerchantDetailActivity.class, intent).setup().get();
		assertTrue(await(() -> a.buserInfo != null));
		return a;
	}

	/**
	 * Opens a single store by its id, passed as the "buserid" extra.
	 */
	static MerchantDetailActivity detail(String buserId) {
		return detail(new Intent().putExtra("buserid", buserId));
	}

	/**
	 * Clicks the view and then runs every pending main-looper task. This way the dialogs, toasts
	 * and started activities posted by the click listener exist before the caller asserts on them.
	 */
	static void tap(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks item number which (counting from 0) in the newest AlertDialog, then drains the
	 * looper. A list dialog must already be showing, such as the menu that btnBug opens.
	 */
	static void choose(int which) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(d).clickOnItem(which);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Unchecked cast of one backend collection to a list of field maps. The name picks the
	 * collection, for example "users", "comments" or "reports".
	 */
	@SuppressWarnings("unchecked")
	List<Map<String, Object>> data(String name) throws ReflectiveOperationException {
		return (List<Map<String, Object>>) backend.data(name);
	}

	@Test
	public void viewMerchantDetail_job31() {
		// texts renders every text on the screen in brackets, so each check matches a whole field.
		// The full screen text is also the failure message, which shows what was there when the
		// check fails.
		String screen = BrowseJobsTest.texts(detail(HOTPOT).getWindow().getDecorView());
		assertTrue(screen, screen.contains("[老街火锅（中街店）]") && screen.contains("[中街路31号]")
				&& screen.contains("[024-22880039]") && screen.contains("[满100减20元]") && screen.contains("[3条消费评论]"));
		// A brand without a store id: the store of that brand nearest to the user
		AppStatusPrefs.putString2("local_lat", "41.8236");
		AppStatusPrefs.putString2("local_lon", "123.4301");
		// Only a brand id is given, with no store id. The expected store is a different store of
		// HOTPOT's brand, so the result depends on the local_lat and local_lon values written just
		// above.
		MerchantDetailActivity brand = detail(new Intent().putExtra("bcid", "b0000001-0000-4000-8000-000000000001"));
		assertEquals("老街火锅（北行店）", brand.buserInfo.getBusername());
	}

	@Test
	public void followMerchantBrand_job32() throws Exception {
		MerchantDetailActivity a = detail(COFFEE);
		// The fan count is read before the tap, so the check after it can require exactly one
		// more. For example, "12" must become "13", and parseInt fails the test if the text is not
		// a plain number.
		String fans = a.attentionCountText.getText().toString();
		tap(a.attentionButton);
		// The follow button turning disabled is the sign that the follow request has finished.
		assertTrue(await(() -> !a.attentionButton.isEnabled()));
		assertEquals(String.valueOf(Integer.parseInt(fans) + 1), a.attentionCountText.getText().toString());
		assertEquals("关注成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Checks the server side: the follows field of the first users row must contain the id of
		// the coffee store's brand.
		assertTrue(String.valueOf(data("users").get(0).get("follows")).contains("b0000002-0000-4000-8000-000000000002"));
	}

	@Test
	public void followingAFollowedBrandChangesNothing() throws Exception {
		MerchantDetailActivity a = detail(HOTPOT);
		String fans = a.attentionCountText.getText().toString();
		tap(a.attentionButton);
		// Waits until no progress dialog is left before reading the toast, because for an
		// already-followed brand the button never gets disabled.
		assertTrue(await(() -> a.progressDialog == null));
		assertEquals("您已关注过该品牌", ShadowToast.getTextOfLatestToast());
		// Unlike the job32 path, the fan count and the button are both left as they were.
		assertEquals(fans, a.attentionCountText.getText().toString());
		assertTrue(a.attentionButton.isEnabled());
	}

	@Test
	public void callMerchant_job33() {
		MerchantDetailActivity a = detail(HOTPOT);
		// Tapping the phone row only asks for confirmation. The call intent starts only after the
		// dialog's positive button is pressed.
		tap(a.layoutPhoneNumber);
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://024-22880039", call.getDataString());
	}

	@Test
	public void seeBrandsOtherStores_job34() {
		MerchantDetailActivity a = detail(HOTPOT);
		// The "more" row opens OtherBusersActivity. Its list is reached through the pull-list
		// wrapper, which is cast to ListView.
		tap(a.layoutMerchantMore);
		OtherBusersActivity other = follow(a, OtherBusersActivity.class);
		ListView list = (ListView) other.listView.j();
		assertTrue(await(() -> list.getAdapter().getCount() > 1));
		String screen = BrowseJobsTest.texts(list);
		// The list shows the brand's other stores: a sibling store is listed and the store being
		// viewed is left out.
		assertTrue(screen, screen.contains("[老街火锅（太原街店）]") && !screen.contains("中街店"));
		// Clicks position 1, using the child at 1 as its view. The detail screen it opens is only
		// checked to be some store of the same brand.
		list.performItemClick(list.getChildAt(1), 1, 0);
		MerchantDetailActivity store = follow(other, MerchantDetailActivity.class);
		assertTrue(await(() -> store.buserInfo != null));
		assertTrue(store.buserInfo.getBusername().startsWith("老街火锅（"));
	}

	@Test
	public void readAnnouncements_job35() {
		MerchantDetailActivity a = detail(HOTPOT);
		// The announcement row opens BCAnnouncementActivity, which lists at least two
		// announcements.
		tap(a.layoutAnnouncement);
		BCAnnouncementActivity b = follow(a, BCAnnouncementActivity.class);
		String screen = BrowseJobsTest.texts(b.getWindow().getDecorView());
		assertTrue(screen, screen.contains("[周末火锅狂欢]") && screen.contains("[老街火锅北行店开业]"));
		b.announcementList.performItemClick(b.announcementList.getChildAt(1), 1, 0);
		WebviewActivity page = follow(b, WebviewActivity.class);
		// The announcement at position 1 opens a WebviewActivity. Its loaded URL must end in
		// type=1.
		assertEquals("http://www.lumo.example/act/1.html?type=1", shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void checkInAtMerchant_job36() throws Exception {
		MerchantDetailActivity a = detail(HOTPOT);
		tap(a.findViewById(R.id.btnSignIn));
		SpreadActivity s = follow(a, SpreadActivity.class);
		// The check-in text starts out with the store name between # marks. The words typed by the
		// user are added after it, which is why the comment checked below ends with them.
		assertTrue(s.contentEdit.getText().toString().startsWith("我在#老街火锅（中街店）#签到"));
		s.contentEdit.append("好吃");
		s.ratingBar.setRating(4);
		// The title bar's right button sends the check-in along with the 4-star rating.
		tap(s.findViewById(R.id.comm_btn_right));
		// Success means the toast appears and the screen is finishing.
		assertTrue(await(() -> "签到成功！".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(s.isFinishing());
		// The newest comment row is taken to be this check-in. It must point at HOTPOT, carry
		// commentflag 7 and end with the words that were added.
		Map<String, Object> c = data("comments").get(data("comments").size() - 1);
		assertEquals(HOTPOT, c.get("buserid"));
		assertEquals("7", String.valueOf(c.get("commentflag")));
		assertTrue(String.valueOf(c.get("content")).endsWith("好吃"));
	}

	@Test
	public void reportMerchantProblems_job37() throws Exception {
		MerchantDetailActivity a = detail(HOTPOT);
		tap(a.findViewById(R.id.btnBug));
		// Option 0 reports the store with no form at all. The wait needs both a toast and the
		// progress dialog to be gone before the toast text is compared.
		choose(0);
		assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null && a.progressDialog == null));
		assertEquals(a.getString(R.string.merchant_detail_bug_finished), ShadowToast.getTextOfLatestToast());

		tap(a.findViewById(R.id.btnBug));
		// Option 1 opens the info-error form. Sending it without changes is refused with a toast,
		// so a phone number and a business area are changed first.
		choose(1);
		MerchantDetailFeedbackInfoErrorActivity info = follow(a, MerchantDetailFeedbackInfoErrorActivity.class);
		tap(info.findViewById(R.id.comm_btn_right));
		assertEquals("亲：您还没有做任何修改！", ShadowToast.getTextOfLatestToast());
		((EditText) info.findViewById(R.id.editPhone)).setText("024-22880040");
		// Area picking uses the browsing tests' helpers. settle waits until the area list contains
		// 太原街, and tapText then selects it.
		BrowseJobsTest.tap(info.findViewById(R.id.layoutArea));
		View areas = info.findViewById(R.id.layoutSelectBusinessArea);
		assertTrue(BrowseJobsTest.settle(() -> BrowseJobsTest.find(areas, "太原街") != null));
		BrowseJobsTest.tapText(areas, "太原街");
		tap(info.findViewById(R.id.comm_btn_right));
		assertTrue(await(() -> info.isFinishing()));

		tap(a.findViewById(R.id.btnBug));
		// Option 2 opens the free-text form, which refuses to send an empty message.
		choose(2);
		MerchantDetailFeedbackOtherActivity other = follow(a, MerchantDetailFeedbackOtherActivity.class);
		tap(other.findViewById(R.id.comm_btn_right));
		assertEquals("请输入反馈信息", ShadowToast.getTextOfLatestToast());
		((EditText) other.findViewById(R.id.editFeedBack)).setText("周一不营业");
		tap(other.findViewById(R.id.comm_btn_right));
		assertTrue(await(() -> other.isFinishing()));

		List<Map<String, Object>> reports = data("reports");
		// Each of the three options adds exactly one report, in the order used above: store
		// closed, edited info, free text.
		assertEquals(3, reports.size());
		assertEquals("BuserClosed", reports.get(0).get("kind"));
		// The info report's params may list the phone and the area in either order, so the regex
		// accepts both orders.
		assertTrue(String.valueOf(reports.get(1).get("params")).matches(".*024-22880040.*太原街.*|.*太原街.*024-22880040.*"));
		assertTrue(String.valueOf(reports.get(2).get("params")).contains("周一不营业"));
	}

	@Test
	public void listStoresOfCoupon_job38() {
		MerchantDetailActivity a = detail(HOTPOT);
		// The first coupon row opens TicketDetailActivity, whose store button leads to the list of
		// stores for that coupon.
		tap(a.couponListView.getChildAt(0));
		TicketDetailActivity ticket = follow(a, TicketDetailActivity.class);
		tap(ticket.findViewById(R.id.btnStore));
		BuserListActivity b = follow(ticket, BuserListActivity.class);
		ListView list = (ListView) b.pullListView.j();
		assertTrue(await(() -> list.getAdapter().getCount() >= 3));
		String screen = BrowseJobsTest.texts(b.getWindow().getDecorView());
		// The coupon's store list includes HOTPOT's store and no store whose name contains 蓝岸.
		assertTrue(screen, screen.contains("[老街火锅（中街店）]") && !screen.contains("蓝岸"));
		list.performItemClick(list.getChildAt(1), 1, 0);
		MerchantDetailActivity store = follow(b, MerchantDetailActivity.class);
		assertTrue(await(() -> store.buserInfo != null));
		// A discount item carries its stores along
		tap(a.couponListView.getChildAt(2));
		TicketDetailActivity item = follow(a, TicketDetailActivity.class);
		tap(item.findViewById(R.id.btnStore));
		BuserListActivity itemStores = follow(item, BuserListActivity.class);
		// Instead of awaiting a condition, this advances the looper clock by 400 ms so that
		// delayed posts run before the screen is read.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
		assertTrue(BrowseJobsTest.texts(itemStores.getWindow().getDecorView()).contains("[老街火锅（北行店）][北行路45号]"));
	}
}
