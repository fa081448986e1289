/*
 * Drives the older V_* screens end to end under Robolectric: each test builds activities by
 * intent, types into fields, clicks views, then waits on conditions until screens, toasts,
 * SharedPreferences or backend answers reach the expected state. Shared helpers log in, save a
 * city, open activities with string extras, count list rows and confirm the latest alert dialog.
 * Results are read back from preference files such as "userinfo", "cityinfo" and "distance_info",
 * or by querying the backend URLs directly. Within a test, order matters: a login first stores the
 * cid that later screens read, so steps are not interchangeable.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.sy.life.JobTest;
import com.sy.life.activity.grideview.GrideViewAdapter;
import com.sy.life.entity.Base_ActivityinfoAndDynamicininfo;
import com.sy.life.entity.Buserinfo;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;
import com.sy.life.manager.LoginManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the older V_* screens (started by intent, as the GUIDE says), against the backend stand-in. */
public class OldJobsTest extends JobTest {

	/**
	 * The cid the login tests expect under "userinfo" after logging in with the first test phone;
	 * followed() sends it as the user in its query.
	 */
	static final String CID = "c0000001-0000-4000-8000-000000000001";

	/** What a new process would start with (the host here keeps one process for all tests). */
	@Before
	public void resetGlobals() {
		// These statics outlive a single test in the shared process, so a city id or type left by
		// one test would change what the next test's screens load.
		Global.cityid = null;
		Global.rtype = "";
		Global.syntype = "";
		Global.fromHome = false;
		// The checkbox tag list is static; leftover tags would change which brands the batch
		// follow in job13 sends.
		GrideViewAdapter.getListCheckBoxTag().clear();
	}

	/** Logs in on V_LoginActivity and returns it, finished. */
	static V_LoginActivity vLogin(String phone, String pass) {
		// setup() runs create, start and resume, so the views exist before any typing.
		V_LoginActivity a = Robolectric.buildActivity(V_LoginActivity.class).setup().get();
		type(a, R.id.editTextName, phone);
		type(a, R.id.editTextPass, pass);
		// Clearing toasts here lets the wait below react only to a toast raised by this click, not
		// one left from earlier.
		ShadowToast.reset();
		a.findViewById(R.id.butLogin).performClick();
		// Waits for either outcome: a good login finishes the activity, a rejected one shows a
		// toast, and callers tell them apart with isFinishing or toast().
		await(() -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		return a;
	}

	/**
	 * Writes the saved city number and name into the "cityinfo" preferences, which the home and
	 * search screens read.
	 */
	static void city(String num, String name) {
		Helper.saveToSP(ctx(), "cityinfo", "citynum", num);
		Helper.saveToSP(ctx(), "cityinfo", "cityname", name);
	}

	/**
	 * kv is read as alternating key and value pairs, e.g. open(X, "BuserID", S3) puts one string
	 * extra; an odd count throws ArrayIndexOutOfBoundsException on kv[k + 1].
	 */
	static <T extends Activity> T open(Class<T> type, String... kv) {
		Intent i = new Intent(ctx(), type);
		for (int k = 0; k < kv.length; k += 2) {
			i.putExtra(kv[k], kv[k + 1]);
		}
		return Robolectric.buildActivity(type, i).setup().get();
	}

	static int rows(ListView lv) {
		// A list whose adapter is not set yet counts as 0 rows, so await conditions can poll
		// before data arrives.
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
	}

	static ActivityController<V_HomeActivity> home() {
		// Puts "1" under the "first" keys open and nfc and saves city 1 before building the home
		// screen, so every caller starts from the same saved state.
		Helper.saveToSP(ctx(), "first", "open", "1");
		Helper.saveToSP(ctx(), "first", "nfc", "1");
		city("1", "沈阳");
		ActivityController<V_HomeActivity> h = Robolectric.buildActivity(V_HomeActivity.class).setup();
		ListView lv = h.get().findViewById(R.id.lv_weibos);
		// await returns whether the condition came true; asserting it fails the test if the feed
		// never passes 8 rows. The controller is returned so callers can pause and resume the
		// screen.
		assertTrue(await(() -> rows(lv) > 8));
		return h;
	}

	/**
	 * S3 is a merchant id passed as BuserID, and B1 the brand id the tests pair with it, e.g.
	 * bcid=B1 with bcuserid=S3 in job40.
	 */
	static final String S3 = "s0000003-0000-4000-8000-000000000003", B1 = "b0000001-0000-4000-8000-000000000001";

	static boolean followed(String bcid) throws Exception {
		// Asks the backend directly instead of reading the UI; the vkey is computed by
		// Helper.vkeyBack over the same actid, cid and bcid values, in the same order, as the
		// query.
		String json = Helper.getJsonString(Url.url_IsAttentionBC + "?actid=SHIYING&cid=" + CID + "&bcid=" + bcid + "&vkey="
				+ Helper.vkeyBack("SHIYING", CID, bcid));
		// A "result" of "1" means the brand is followed; any other value reads as not followed.
		return new JSONObject(json).getString("result").equals("1");
	}

	static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click posted before the test goes on checking
		// its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void vLogIn_job10() {
		V_LoginActivity a = vLogin("13800000001", "123456");
		assertTrue(a.isFinishing());
		assertEquals(CID, Helper.getFromSP(ctx(), "userinfo", "cid"));
		assertEquals("13800000001", Helper.getFromSP(ctx(), "userinfo", "tel"));
		// A successful login is expected to open the brand grid and to start a service.
		follow(a, V_GrideViewActivity.class);
		assertTrue(shadowOf(a).getNextStartedService() != null);
	}

	@Test
	public void vRegister_job11() {
		V_Register0Activity r0 = open(V_Register0Activity.class);
		type(r0, R.id.etPhoneNum, "13900000009");
		r0.findViewById(R.id.btnNext).performClick();
		// The next screen starts only after the backend answers the phone check, so the test waits
		// for it.
		assertTrue(await(() -> shadowOf(r0).peekNextStartedActivity() != null));
		V_Register1Activity r1 = follow(r0, V_Register1Activity.class);
		// Backend.lastCode gives the code generated for that phone; it stays null until the
		// request arrives, hence the wait.
		assertTrue(await(() -> Backend.lastCode("13900000009") != null));
		type(r1, R.id.etValidNum, Backend.lastCode("13900000009"));
		r1.findViewById(R.id.btnNext).performClick();
		assertTrue(await(() -> shadowOf(r1).peekNextStartedActivity() != null));
		// flag is a static field on V_Register1Activity, so it keeps its value across activities
		// and tests unless set here.
		V_Register1Activity.flag = false;
		V_Register2Activity r2 = follow(r1, V_Register2Activity.class);
		type(r2, R.id.etPassword, "abcd1");
		type(r2, R.id.etPasswordAgain, "abcd2");
		r2.findViewById(R.id.btnSubmit).performClick();
		// No wait is used here, so the mismatch toast must appear within the click itself, before
		// any request.
		assertTrue(toast("两次密码输入不同"));
		type(r2, R.id.etPasswordAgain, "abcd1");
		r2.findViewById(R.id.btnSubmit).performClick();
		assertTrue(await(() -> toast("注册成功!")));
		follow(r2, V_LoginActivity.class);
		// Logging in with the new password proves the account was created.
		assertTrue(vLogin("13900000009", "abcd1").isFinishing());
	}

	@Test
	public void vFindPasswordBySms_job12() {
		V_LoginActivity login = open(V_LoginActivity.class);
		type(login, R.id.editTextName, "13800000001");
		login.findViewById(R.id.tvFindpass).performClick();
		V_FindMyPass0Activity f0 = follow(login, V_FindMyPass0Activity.class);
		assertEquals("找回密码", text(f0, R.id.tvTitle));
		f0.findViewById(R.id.btnNext).performClick();
		V_FindMyPass1Activity f1 = follow(f0, V_FindMyPass1Activity.class);
		assertTrue(await(() -> Backend.lastCode("13800000001") != null));
		V_FindMyPass1Activity.flag = false;
		// Picks a code certain to differ from the real one: if the real code is "000000" it types
		// "111111", otherwise "000000".
		type(f1, R.id.etValidNum, "000000".equals(Backend.lastCode("13800000001")) ? "111111" : "000000");
		f1.findViewById(R.id.btnSubmit).performClick();
		assertTrue(await(() -> toast("验证码错误")));
		// Retrying with the real code on the same screen shows a rejected code does not block a
		// later correct one.
		type(f1, R.id.etValidNum, Backend.lastCode("13800000001"));
		f1.findViewById(R.id.btnSubmit).performClick();
		assertTrue(await(() -> toast("成功找回,请查收短信!")));
		follow(f1, V_LoginActivity.class);
	}

	@Test
	public void vFollowRecommendedBrands_job13() throws Exception {
		V_GrideViewActivity g = follow(vLogin("13800000001", "123456"), V_GrideViewActivity.class);
		ViewGroup pages = g.findViewById(R.id.ScrollLayoutTest);
		// The grid is split into two pages, each a GridView inside the scroll layout.
		assertTrue(await(() -> pages.getChildCount() == 2));
		GridView page = (GridView) pages.getChildAt(0);
		((CheckBox) page.getAdapter().getView(1, null, page).findViewById(R.id.checkBox)).setChecked(false);
		g.findViewById(R.id.butNext).performClick();
		assertTrue(await(() -> toast("批量关注成功!")));
		follow(g, V_SynchronizeActivity.class);
		// The unchecked item is expected to be brand ...0002, while brand ...0004 stays checked
		// and is followed.
		assertFalse(followed("b0000002-0000-4000-8000-000000000002"));
		assertTrue(followed("b0000004-0000-4000-8000-000000000004"));
	}

	@Test
	public void vLogOutAndChangePassword_job14() {
		vLogin("13800000001", "123456");
		V_UpdatPass u = open(V_UpdatPass.class);
		type(u, R.id.editTextYuanShiPass, "123456");
		type(u, R.id.EditTextNewPass, "654321");
		type(u, R.id.EditTextAgainNewPass, "654321");
		u.findViewById(R.id.btnSubmit).performClick();
		assertTrue(await(u::isFinishing));
		// A successful change also rewrites the password kept in "userinfo".
		assertEquals("654321", Helper.getFromSP(ctx(), "userinfo", "pass"));

		V_SettingActivity s = open(V_SettingActivity.class);
		assertEquals("注销", text(s, R.id.tvLogout));
		s.findViewById(R.id.relativeLayoutZhuXiao).performClick();
		// Logout asks for confirmation first; confirm() clicks its positive button.
		confirm();
		assertTrue(await(() -> text(s, R.id.tvLogout).equals("未登录")));
		// After logout the stored cid is removed, which is how other screens see a guest.
		assertNull(Helper.getFromSP(ctx(), "userinfo", "cid"));
		assertTrue(vLogin("13800000001", "654321").isFinishing());
	}

	@Test
	public void vChooseCity_job18() {
		ActivityController<V_HomeActivity> hc = home();
		ListView feed = hc.get().findViewById(R.id.lv_weibos);
		ChooseCittyActivity c = open(ChooseCittyActivity.class);
		ListView lv = c.findViewById(R.id.lvCity);
		assertTrue(await(() -> rows(lv) == 3));
		// Position 1 picks the second city, which is saved as city number "2".
		lv.performItemClick(null, 1, 1);
		assertEquals("2", Helper.getFromSP(ctx(), "cityinfo", "citynum"));
		assertTrue(c.isFinishing());
		// Pausing and resuming makes the home screen reload with the new city, whose feed has 8
		// rows instead of more than 8 for city 1.
		hc.pause().resume();
		assertTrue(await(() -> rows(feed) == 8));

		// With no saved city the home screen must fall back to location, so GPS is enabled before
		// it opens.
		Helper.deleteToSP(ctx(), "cityinfo");
		LocationManager lm = ctx().getSystemService(LocationManager.class);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		open(V_HomeActivity.class);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		// These coordinates are expected to resolve to city 1, which is saved and announced in a
		// toast.
		l.setLatitude(41.80);
		l.setLongitude(123.43);
		shadowOf(lm).simulateLocation(l);
		assertTrue(await(() -> "1".equals(Helper.getFromSP(ctx(), "cityinfo", "citynum"))));
		assertTrue(toast("您所在的城市:沈阳"));
	}

	@Test
	public void vSimulateLocation_job19() {
		V_MoNiLoactionActivity m = open(V_MoNiLoactionActivity.class);
		ExpandableListView ev = m.findViewById(R.id.expandableListView);
		assertTrue(await(() -> ev.getExpandableListAdapter() != null));
		// Clicks the view built for child 0 of group 1 directly; it is expected to open the
		// merchant search for that landmark.
		ev.getExpandableListAdapter().getChildView(1, 0, false, null, ev).performClick();
		V_SearchBuserListActivity s = follow(m, V_SearchBuserListActivity.class);
		assertEquals("青泥洼桥", text(s, R.id.tvTitle));
		ListView lv = s.findViewById(R.id.lvGetBUserListByLandmark);
		assertTrue(await(() -> rows(lv) == 5));
		for (int i = 0; i < 5; i++) {
			// Each of the five merchants listed for the landmark must belong to city "2".
			assertEquals("2", ((Buserinfo) lv.getItemAtPosition(i)).getCity());
		}
	}

	@Test
	public void vSearchRadius_job20() {
		V_SettingActivity s = open(V_SettingActivity.class);
		s.findViewById(R.id.relativeLayoutDiscount).performClick();
		// Item index 4 of the radius list is expected to mean 5000 metres, stored as "5000" and
		// shown with the unit.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		assertEquals("5000", Helper.getFromSP(ctx(), "distance_info", "num"));
		assertEquals("5000米", text(s, R.id.tvDistance));
	}

	/** Empty and wrong logins, a taken phone, a wrong old password, and a login on another phone ending this one. */
	@Test
	public void vAccountRules() throws Exception {
		// An empty password is rejected with a toast before any login.
		vLogin("13800000001", "");
		assertTrue(toast("登录信息不能为空!"));
		// A wrong password keeps the screen open and shows the error toast.
		assertFalse(vLogin("13800000001", "654321").isFinishing());
		assertTrue(toast("用户名或密码错误"));
		V_Register0Activity r0 = open(V_Register0Activity.class);
		type(r0, R.id.etPhoneNum, "13800000002");
		r0.findViewById(R.id.btnNext).performClick();
		// Registering a phone that already has an account is refused by the backend.
		assertTrue(await(() -> toast("该手机号已注册")));

		// Sets this device's ANDROID_ID, so the login below registers the session as coming from
		// PHONE-A.
		Settings.Secure.putString(ctx().getContentResolver(), Settings.Secure.ANDROID_ID, "PHONE-A");
		vLogin("13800000001", "123456");
		V_UpdatPass u = open(V_UpdatPass.class);
		type(u, R.id.editTextYuanShiPass, "111111");
		type(u, R.id.EditTextNewPass, "222222");
		type(u, R.id.EditTextAgainNewPass, "222222");
		u.findViewById(R.id.btnSubmit).performClick();
		// No wait is used, so the wrong old password toast must appear during the click.
		assertTrue(toast("原密码输入错误！"));
		// Logs the same account in straight through the login URL with device PHONE-B;
		// LoginManager is built only to form that URL.
		Helper.getJsonString(new LoginManager(null).getVUserLoginURL("SHIYING", "13800000001", "123456", "2", "2", "PHONE-B"));
		home();
		// The home screen is expected to notice the newer login, show the toast and clear the
		// stored cid.
		assertTrue(await(() -> toast("您的账号已在其他手机登录")));
		assertNull(Helper.getFromSP(ctx(), "userinfo", "cid"));
	}

	@Test
	public void vHomeFeed_job28() {
		V_HomeActivity h = home().get();
		ListView lv = h.findViewById(R.id.lv_weibos);
		// A guest sees 10 feed rows; the click on row 9 is expected to ask for a login.
		assertEquals(10, rows(lv));
		lv.getAdapter().getView(9, null, lv).performClick();
		follow(h, V_LoginActivity.class);
		vLogin("13800000001", "123456");
		ListView lv2 = home().get().findViewById(R.id.lv_weibos);
		// Once logged in the feed grows to 12 rows, with row 9 now a followed brand's item.
		assertTrue(await(() -> rows(lv2) == 12));
		assertEquals("麦香汉堡", ((Base_ActivityinfoAndDynamicininfo) lv2.getItemAtPosition(9)).getBcname());
	}

	@Test
	public void vActivityDetail_job29() {
		V_HomeActivity h = home().get();
		((ListView) h.findViewById(R.id.lv_weibos)).performItemClick(null, 1, 0);
		V_HomeDetail_Info d = follow(h, V_HomeDetail_Info.class);
		assertEquals("时代影城", text(d, R.id.tvTitle));
		assertEquals("暑期档大片火热上映，会员购票享优惠。", text(d, R.id.tvContent));
		d.findViewById(R.id.tvCheck).performClick();
		// The discount screen gets the activity's item ids as the "itemidlist" extra, here "2003".
		assertEquals("2003", follow(d, V_DiscountActivity.class).getIntent().getStringExtra("itemidlist"));
		d.findViewById(R.id.RelativeLayoutDetail).performClick();
		V_BuserNiseActivity n = follow(d, V_BuserNiseActivity.class);
		assertTrue(await(() -> text(n, R.id.tv_bcname).equals("时代影城")));
		// A followed brand's item posted to Weibo opens that post's comments.
		vLogin("13800000001", "123456");
		V_HomeActivity h2 = home().get();
		ListView feed = h2.findViewById(R.id.lv_weibos);
		assertTrue(await(() -> rows(feed) == 12));
		// Position 10 is the followed brand's Weibo item in the 12-row feed.
		feed.performItemClick(null, 10, 0);
		V_HomeDetail_Info w = follow(h2, V_HomeDetail_Info.class);
		w.findViewById(R.id.iv_check).performClick();
		ListView weibo = follow(w, V_PingLun_ListActivity.class).findViewById(R.id.lv_pinglun);
		assertTrue(await(() -> rows(weibo) == 4)); // three comments and the pull-to-refresh header
		w.findViewById(R.id.but_PingLun).performClick();
		V_CommentActivity c = follow(w, V_CommentActivity.class);
		type(c, R.id.contentEditText, "周末一起去");
		c.findViewById(R.id.btnSend).performClick();
		assertTrue(await(() -> toast("评论成功!")));
	}

	@Test
	public void vSearchHotAreaAndCategory_job30() {
		city("1", "沈阳");
		V_SearchActivity s = open(V_SearchActivity.class);
		ViewGroup areas = s.findViewById(R.id.linearHotBusiness), cats = s.findViewById(R.id.linearLayoutHotclassify);
		// Both rows fill from the backend; the test waits for 3 hot areas and 5 categories.
		assertTrue(await(() -> areas.getChildCount() == 3 && cats.getChildCount() == 5));
		cats.getChildAt(0).performClick();
		V_SearchBuserListActivity l = follow(s, V_SearchBuserListActivity.class);
		assertEquals("美食", text(l, R.id.tvTitle));
		ListView lv = l.findViewById(R.id.lvGetBUserListByLandmark);
		assertTrue(await(() -> rows(lv) == 8));
		lv.performItemClick(null, 0, 0);
		V_BuserNiseActivity n = follow(l, V_BuserNiseActivity.class);
		// The merchant screen must show the name of the row that was clicked.
		assertTrue(await(() -> text(n, R.id.tvbusername).equals(((Buserinfo) lv.getItemAtPosition(0)).getBusername())));
		l.findViewById(R.id.ivMap).performClick();
		assertEquals(View.VISIBLE, l.findViewById(R.id.linearLayoutMap).getVisibility());
		MapView map = l.findViewById(R.id.bmapView);
		// The map is expected to hold one itemized overlay with a marker for each of the 8 listed
		// merchants.
		assertTrue(await(() -> map.getOverlays().size() == 1 && ((ItemizedOverlay<?>) map.getOverlays().get(0)).size() == 8));
		ItemizedOverlay<?> marks = (ItemizedOverlay<?>) map.getOverlays().get(0);
		// Projects marker 3's geo point to screen pixels so the tap lands on that marker.
		Point at = map.getProjection().toPixels(marks.getItem(3).getPoint(), null);
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// A down then up event forms a tap, sent 5 pixels above the projected point.
			map.onTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y - 5, 0));
		}
		// The tap fills the popup with the marker's name; clicking it must open that same
		// merchant.
		String name = ((TextView) l.mPopView.findViewById(R.id.tvNAME)).getText().toString();
		l.mPopView.findViewById(R.id.tvName).performClick();
		V_BuserNiseActivity n2 = follow(l, V_BuserNiseActivity.class);
		assertTrue(await(() -> text(n2, R.id.tv_bcname).equals(name)));
	}

	@Test
	public void vMerchantDetailFollowCallSms_job39() throws Exception {
		vLogin("13800000001", "123456");
		V_BuserNiseActivity n = open(V_BuserNiseActivity.class, "BuserID", S3);
		// The test user already follows this merchant's brand, so the button offers to cancel the
		// follow.
		assertTrue(await(() -> text(n, R.id.ivGuanzhu).equals("取消关注")));
		assertEquals("老街火锅（中街店）", text(n, R.id.tvbusername));
		n.findViewById(R.id.ivGuanzhu).performClick();
		assertTrue(await(() -> text(n, R.id.ivGuanzhu).equals("加关注")));
		// After the click the backend must also report brand B1 as no longer followed.
		assertFalse(followed(B1));
		n.findViewById(R.id.relativeLayoutTel).performClick();
		// Calling asks for confirmation; only after it is the dial intent started with the
		// merchant's number.
		confirm();
		assertEquals("tel://024-22880039", shadowOf(n).getNextStartedActivity().getDataString());
		n.findViewById(R.id.imageViewFenxiang).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSMS).performClick();
		assertTrue(await(() -> shadowOf(n).peekNextStartedActivity() != null));
		Intent sms = shadowOf(n).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS body starts with the merchant name followed by its address label.
		assertTrue(sms.getStringExtra("sms_body").startsWith("老街火锅（中街店），地址："));
	}

	@Test
	public void vCommentWithPhoto_job40() throws Exception {
		// Marks external storage as mounted before the photo steps below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		city("1", "沈阳");
		vLogin("13800000001", "123456");
		// The controller is kept so the merchant screen can be paused and resumed after
		// commenting.
		ActivityController<V_BuserNiseActivity> nc = Robolectric.buildActivity(V_BuserNiseActivity.class,
				new Intent().putExtra("BuserID", S3)).setup();
		V_BuserNiseActivity n = nc.get();
		assertTrue(await(() -> text(n, R.id.tv_bcname).length() > 0));
		n.findViewById(R.id.imageViewPinglun).performClick();
		V_CommentBuserActivity c = follow(n, V_CommentBuserActivity.class);
		assertEquals("评论", text(c, R.id.tvTitle));
		type(c, R.id.contentEditText, "好吃");
		c.findViewById(R.id.btnSend).performClick();
		// "好吃" is 2 characters, under the 5-character minimum, so sending is refused at once.
		assertTrue(toast("签到或发表评论至少5个字"));
		type(c, R.id.contentEditText, "毛肚很新鲜，推荐！");
		c.findViewById(R.id.ivPhoto).performClick();
		// Choosing the album starts an ACTION_PICK intent for an image.
		ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
		Intent pick = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Returning an image Uri makes the screen start a crop step next.
		shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(c).getNextStartedActivity();
		shadowOf(c).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
		c.findViewById(R.id.btnSend).performClick();
		assertTrue(await(() -> toast("评论成功!")));
		assertTrue(c.isFinishing());
		// Resuming the merchant screen reloads its first comment, which must now be the new one.
		nc.pause().resume();
		assertTrue(await(() -> text(n, R.id.tv_firshcomment).equals("毛肚很新鲜，推荐！")));
		// Reads brand B1's comments for merchant S3 directly: type 1, page 1, 15 per page and no
		// pid, with vkey computed over the same values in the same order.
		String json = Helper.getJsonString(Url.url_GetBCComment + "?actid=SHIYING&bcid=" + B1 + "&bcuserid=" + S3
				+ "&type=1&page=1&pagesize=15&pid=&vkey=" + Helper.vkeyBack("SHIYING", B1, S3, "1", "1", "15", ""));
		// The newest comment's image path contains /upload/, showing the photo reached the server.
		assertTrue(new JSONObject(json).getJSONArray("commentlist").getJSONObject(0).getString("img").contains("/upload/"));
	}

	@Test
	public void vDiscountsAndStores_job49() {
		V_DiscountActivity d = open(V_DiscountActivity.class, "itemidlist", "2003");
		assertTrue(await(() -> text(d, R.id.tvTitle).equals("时代影城2D电影票")));
		d.findViewById(R.id.relativeLayoutDetail).performClick();
		V_DiscountDetailActivity dd = follow(d, V_DiscountDetailActivity.class);
		ViewGroup stores = dd.findViewById(R.id.linearLayoutAddFenDian);
		// The discount's detail lists 2 branch stores, added as child views.
		assertTrue(await(() -> stores.getChildCount() == 2));
		assertEquals("2D影片通兑券一张", text(dd, R.id.tvremark));
		assertTrue(dd.findViewById(R.id.tvremark).isShown());
		// The second store opens its own merchant screen, checked by name.
		stores.getChildAt(1).performClick();
		V_BuserNiseActivity n = follow(dd, V_BuserNiseActivity.class);
		assertTrue(await(() -> text(n, R.id.tvbusername).equals("时代影城（浑南店）")));
	}

	@Test
	public void vMyCouponsDeleteAndSaveToPhone_job50() {
		vLogin("13800000001", "123456");
		V_MyCenter_CouponsActivity m = open(V_MyCenter_CouponsActivity.class);
		ListView lv = m.findViewById(R.id.lv_Coupons);
		// The logged-in user starts with three saved coupons.
		assertTrue(await(() -> rows(lv) == 3));
		m.findViewById(R.id.butBianJi).performClick();
		// Edit mode is switched on before row 0's delete button is clicked, then the delete is
		// confirmed.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.butDelete).performClick();
		confirm();
		assertTrue(await(() -> rows(lv) == 2));

		V_Business_Coupon bc = open(V_Business_Coupon.class, "buserid", S3);
		ListView lv2 = bc.findViewById(R.id.listViewBusinessCoupon);
		// Merchant S3 offers two coupons; the first is saved to the user's coupons.
		assertTrue(await(() -> rows(lv2) == 2));
		lv2.performItemClick(null, 0, 0);
		V_MyCenterCouponDetailActivity cd = follow(bc, V_MyCenterCouponDetailActivity.class);
		cd.findViewById(R.id.butShouCang).performClick();
		confirm();
		// Saving shows a second dialog whose title reports success.
		assertTrue(await(() -> "收藏成功:".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString())));
		ListView lv3 = open(V_MyCenter_CouponsActivity.class).findViewById(R.id.lv_Coupons);
		// The count returns to 3, replacing the coupon deleted above.
		assertTrue(await(() -> rows(lv3) == 3));
	}

	/** A place with no service sends the user to choose a city; a guest's follow and check-in ask for a login. */
	@Test
	public void vBrowsingRules() {
		LocationManager lm = ctx().getSystemService(LocationManager.class);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		V_HomeActivity h = open(V_HomeActivity.class);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		// These coordinates are expected to fall outside any served city, so the user is sent to
		// choose one.
		l.setLatitude(39.90);
		l.setLongitude(116.40);
		shadowOf(lm).simulateLocation(l);
		assertTrue(await(() -> toast("您所在的位置尚未提供悦城服务,请选择城市")));
		follow(h, ChooseCittyActivity.class);

		V_BuserNiseActivity n = open(V_BuserNiseActivity.class, "BuserID", S3);
		assertTrue(await(() -> text(n, R.id.tv_bcname).length() > 0));
		// No login happens in this test, so following is expected to open the login screen.
		n.findViewById(R.id.ivGuanzhu).performClick();
		follow(n, V_LoginActivity.class);
		// Checking in is also expected to send a guest to the login screen.
		n.findViewById(R.id.imageViewQiandao).performClick();
		follow(n, V_LoginActivity.class);
	}
}
