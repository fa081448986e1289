/*
 * Robolectric tests of the app's older V_ screens: merchant and post comments, the personal
 * center, messages, a redemption notification, sharing and account binding, settings, ordering
 * with SMS verification and payment, a card promotion on the home screen, the nearby map, and the
 * rules for orders and shares. Static fields in Global, VELOApplication and V_FindMyPass1Activity
 * are set back before each test, and the payment stub is set back after it, so no test sees
 * another's flags. Most tests sign in through login, open screens with open or follow, and wait
 * with await. They read the newest backend row through last to check what the server stored.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.sy.life.JobTest;
import com.sy.life.activity.receiverservice.NotifyActivity;
import com.sy.life.activity.receiverservice.PollingService;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.entity.CommentInfo;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.manager.V_CheckOrderManager;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OldJobs2Test extends JobTest {

	/**
	 * The store id that merchant opens for every merchant-based test.
	 */
	static final String S3 = "s0000003-0000-4000-8000-000000000003";

	/**
	 * These statics outlive a single activity and are read by the screens under test. The values
	 * set here, such as 100 for isBuserGo, are the starting state each test expects.
	 */
	@Before
	public void resetGlobals() {
		Global.commenttype = "";
		Global.syntype = "";
		Global.rtype = "";
		Global.logintype = "";
		Global.xieyityyp = "";
		Global.isFull = false;
		Global.buserinfo = null;
		VELOApplication.isBuserGo = 100;
		VELOApplication.refresh = 0;
		VELOApplication.biaoshi = 0;
		V_FindMyPass1Activity.count = 0;
		V_FindMyPass1Activity.flag = false;
	}

	/**
	 * Sets the payment stub back to unpaid, since vConfirmOrderVerifyBySmsAndPay_job80 sets it to
	 * paid.
	 */
	@After
	public void unpaid() {
		TenpayServiceHelper.setPaid(false);
	}

	static int rows(ListView lv) {
		// Counts data rows only: the adapter count minus header and footer views, or 0 while no
		// adapter is set. For example, 6 items with one header and one footer give 4.
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * Sets the login screen's first-use flag in the "first" prefs, types the first customer's
	 * phone and password, and waits for the screen to finish as the sign of success. The returned
	 * activity still holds what it started, such as the polling service.
	 */
	static V_LoginActivity login() {
		Helper.saveToSP(ctx(), "first", "login", "1");
		V_LoginActivity a = Robolectric.buildActivity(V_LoginActivity.class).setup().get();
		type(a, R.id.editTextName, "13800000001");
		type(a, R.id.editTextPass, "123456");
		click(a, R.id.butLogin);
		assertTrue(await(a::isFinishing));
		return a;
	}

	/**
	 * Extras are given as key, value pairs of strings. An odd count makes the last key's value
	 * lookup throw ArrayIndexOutOfBoundsException.
	 */
	static <T extends Activity> T open(Class<T> type, String... extras) {
		Intent i = new Intent(ctx(), type);
		for (int k = 0; k < extras.length; k += 2) {
			i.putExtra(extras[k], extras[k + 1]);
		}
		return Robolectric.buildActivity(type, i).setup().get();
	}

	static AlertDialog alert() {
		// ProgressDialog extends AlertDialog, so it is excluded explicitly. Otherwise a request's
		// spinner could be returned in place of the real alert.
		assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
				&& ShadowDialog.getLatestDialog().isShowing()));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Presses a button of the showing alert and drains the looper, so the button's effects have
	 * run when this returns.
	 */
	static void press(int button) {
		alert().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static V_BuserNiseActivity merchant() {
		// Opens store S3 through the BuserID extra and waits until its name is shown, which means
		// the detail has loaded.
		V_BuserNiseActivity n = open(V_BuserNiseActivity.class, "BuserID", S3);
		assertTrue(await(() -> text(n, R.id.tv_bcname).length() > 0));
		return n;
	}

	@Test
	public void vMerchantCommentsAndWeiboComments_job54() {
		login();
		V_BuserNiseActivity n = merchant();
		click(n, R.id.relativeLayoutfirshcomment);
		V_CommentListActivity l = follow(n, V_CommentListActivity.class);
		assertEquals("商户评论", text(l, R.id.tvTitle));
		ListView lv = l.findViewById(R.id.lv_weibos);
		// The merchant comment list is titled for merchant comments and holds 4 data rows.
		assertTrue(await(() -> rows(lv) == 4));
		lv.performItemClick(null, 1, 0);
		V_CommentDetail_Info d = follow(l, V_CommentDetail_Info.class);
		// The detail must show the same content as the adapter item at position 1, the item that
		// was clicked.
		assertEquals(text(d, R.id.tvContent), ((CommentInfo) lv.getItemAtPosition(1)).getContent());
		// The merchant's head opens the merchant of the comment
		click(d, R.id.iv_BuserHead);
		// The merchant opened from the comment detail only needs to load a name.
		V_BuserNiseActivity m = follow(d, V_BuserNiseActivity.class);
		assertTrue(await(() -> text(m, R.id.tv_bcname).length() > 0));

		// The post id is passed as mid, and this post's comment list starts with 3 rows.
		V_PingLun_ListActivity p = open(V_PingLun_ListActivity.class, "mid", "3427847991735793");
		ListView pl = p.findViewById(R.id.lv_pinglun);
		assertTrue(await(() -> rows(pl) == 3));
		click(p, R.id.ivComment);
		V_CommentActivity c = follow(p, V_CommentActivity.class);
		click(c, R.id.btnSend);
		// Sending an empty comment is refused at once with a toast, so no wait is needed.
		assertTrue(toast("写点什么吧!"));
		type(c, R.id.contentEditText, "同去同去");
		click(c, R.id.btnSend);
		assertTrue(await(() -> toast("评论成功!")));
		assertTrue(c.isFinishing());
		// Opening the list again fetches again and finds the new comment, giving 4 rows.
		ListView pl2 = open(V_PingLun_ListActivity.class, "mid", "3427847991735793").findViewById(R.id.lv_pinglun);
		assertTrue(await(() -> rows(pl2) == 4));
		// Another post's comments: a comment on it stays with it
		V_PingLun_ListActivity q = open(V_PingLun_ListActivity.class, "mid", "3427847991735800");
		click(q, R.id.ivComment);
		V_CommentActivity c2 = follow(q, V_CommentActivity.class);
		type(c2, R.id.contentEditText, "好");
		click(c2, R.id.btnSend);
		assertTrue(await(c2::isFinishing));
		ListView ql = open(V_PingLun_ListActivity.class, "mid", "3427847991735800").findViewById(R.id.lv_pinglun);
		// One row is shown for this second mid after a single comment was sent to it.
		assertTrue(await(() -> rows(ql) == 1));
	}

	@Test
	public void vMyCenter_job59() {
		login();
		V_SettingActivity s = open(V_SettingActivity.class);
		click(s, R.id.imageViewMyCenter);
		// The my-center screen is built from the intent the settings screen started. Its
		// controller is kept so the screen can be paused and resumed later.
		ActivityController<V_MyCenterActivity> mc = Robolectric.buildActivity(V_MyCenterActivity.class, shadowOf(s).getNextStartedActivity())
				.setup();
		V_MyCenterActivity m = mc.get();
		assertTrue(await(() -> text(m, R.id.tv_Name).equals("小明") && text(m, R.id.tv_comment_num).length() > 0));
		assertEquals("5000", text(m, R.id.tv_score));
		assertEquals("13800000001", text(m, R.id.tv_mpno));
		click(m, R.id.relativeLayoutMyComment);
		V_CommentListActivity cl = follow(m, V_CommentListActivity.class);
		assertEquals("我的评论", text(cl, R.id.tvTitle));
		ListView lv = cl.findViewById(R.id.lv_weibos);
		// The comment count shown on my center must equal the number of data rows in the "my
		// comments" list.
		assertTrue(await(() -> String.valueOf(rows(lv)).equals(text(m, R.id.tv_comment_num))));
		click(m, R.id.relativeLayoutMyOrder);
		ListView ol = follow(m, V_MyCenterOrderListActivity.class).findViewById(R.id.lvMyOrder);
		assertTrue(await(() -> String.valueOf(rows(ol)).equals(text(m, R.id.tv_order_num))));
		// Row 1's code area lists the order's codes as TextViews, and the first one is checked.
		ViewGroup codes = ol.getAdapter().getView(1, null, ol).findViewById(R.id.linearLayoutCode);
		assertEquals("651233879920", ((TextView) codes.getChildAt(0)).getText().toString());

		click(m, R.id.butBianJiHead);
		V_MyCenterBianJiActivity e = follow(m, V_MyCenterBianJiActivity.class);
		assertEquals("小明", text(e, R.id.editTextName));
		type(e, R.id.editTextName, "大明");
		click(e, R.id.ButSave);
		assertTrue(await(e::isFinishing));
		// Pausing and resuming the same controller lets the screen show the saved name without
		// being rebuilt.
		mc.pause().resume();
		assertTrue(await(() -> text(m, R.id.tv_Name).equals("大明")));

		// Logging out asks for confirmation. Accepting it removes the stored cid and stops the
		// PollingService that login started.
		click(m, R.id.relativeLayoutMyZhangHao);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(await(() -> toast("退出成功!")));
		assertNull(Helper.getFromSP(ctx(), "userinfo", "cid"));
		assertEquals(PollingService.class.getName(), shadowOf(m).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void vMyMessages_job64() throws Exception {
		login();
		ActivityController<V_MyCenter_MsgActivity> mc = Robolectric.buildActivity(V_MyCenter_MsgActivity.class).setup();
		V_MyCenter_MsgActivity m = mc.get();
		ListView lv = m.findViewById(R.id.lv_msg);
		// The message list holds 5 rows, and the first one starts out unread.
		assertTrue(await(() -> rows(lv) == 5));
		// getView with a null convertView builds row 0 fresh, so the row reflects the adapter's
		// current data.
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("未读", ((TextView) row.findViewById(R.id.tvReadStatus)).getText().toString());
		String title = ((TextView) row.findViewById(R.id.tvName)).getText().toString();
		lv.performItemClick(null, 0, 0);
		V_MyCeneter_Msg_DetailActivity d = follow(m, V_MyCeneter_Msg_DetailActivity.class);
		assertTrue(await(() -> text(d, R.id.tv_title).equals(title)));
		// After coming back from the detail, the same row shows as read.
		mc.pause().resume();
		assertTrue(await(() -> rows(lv) == 5));
		assertEquals("已读", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tvReadStatus)).getText().toString());
		// The edit button shows delete buttons. The row's delete button is clicked on a freshly
		// built view and then confirmed.
		click(m, R.id.butBianJi);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.butDelete).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(await(() -> toast("删除成功!")));
		// The row count is checked right after the toast, with no wait.
		assertEquals(4, rows(lv));
	}

	@Test
	public void vRedemptionNotification_job65() throws Exception {
		V_LoginActivity a = login();
		// Login starts PollingService, and its intent is kept so the same service can be built
		// below.
		Intent service = shadowOf(a).getNextStartedService();
		assertEquals(PollingService.class.getName(), service.getComponent().getClassName());
		// Places a points order for item 2002 directly through the manager's URL, with the
		// arguments shown and without the screens. The notification checked below reports that
		// purchase.
		Helper.getJsonString(new V_CheckOrderManager(a).getVLCheckSMSCodeURL("SHIYING", "13800000001", "", "0", "2002", "1", "3900", "0", "Android",
				"15", "X"));
		// Only create is run on the service. The test then waits for exactly one notification and
		// destroys the service.
		ServiceController<PollingService> sc = Robolectric.buildService(PollingService.class, service).create();
		NotificationManager nm = ctx().getSystemService(NotificationManager.class);
		assertTrue(await(() -> shadowOf(nm).size() == 1));
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		sc.destroy();
		// The notification's PendingIntent is unwrapped to the intent it saved, and that intent
		// then builds NotifyActivity.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		NotifyActivity na = Robolectric.buildActivity(NotifyActivity.class, open).setup().get();
		// The prompt is read as the first child of the content view.
		TextView prompt = (TextView) ((ViewGroup) na.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("您已用积分购买蓝岸咖啡下午茶套餐，券码请在我的订单中查看。", prompt.getText().toString());
	}

	static void city() {
		// Stores city "1" in the cityinfo prefs, which the merchant, order and home screens read.
		Helper.saveToSP(ctx(), "cityinfo", "citynum", "1");
		Helper.saveToSP(ctx(), "cityinfo", "cityname", "沈阳");
	}

	@SuppressWarnings("unchecked")
	<T> T last(String data) throws Exception {
		List<T> l = (List<T>) backend.data(data);
		return l.get(l.size() - 1);
	}

	@Test
	public void vShareToSinaKaixinAndBindAccounts_job71() throws Exception {
		login();
		city();
		V_BuserNiseActivity n = merchant();
		click(n, R.id.imageViewFenxiang);
		// While that channel is unbound, the btnKaixin choice in the share dialog starts the sync
		// screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnKaixin).performClick();
		ActivityController<V_SynchronizeActivity> syc = Robolectric.buildActivity(V_SynchronizeActivity.class, shadowOf(n).getNextStartedActivity())
				.setup();
		V_SynchronizeActivity sy = syc.get();
		// The sync screen starts with one channel already bound and the btnKaixin channel unbound.
		assertTrue(await(() -> text(sy, R.id.tvSina).equals("已同步") && text(sy, R.id.tvKaixin).equals("未同步")));
		click(sy, R.id.tvKaixin);
		V_Syncronize_Authorize au = follow(sy, V_Syncronize_Authorize.class);
		type(au, R.id.etAccount, "xiaoming@kaixin.example");
		type(au, R.id.etPassword, "kx123");
		click(au, R.id.btnSyn);
		assertTrue(await(() -> toast("绑定成功!")));
		// Pausing and resuming reloads the labels, so the newly bound channel shows as synced.
		syc.pause().resume();
		assertTrue(await(() -> text(sy, R.id.tvKaixin).equals("已同步")));

		// With the channel now bound, the same choice opens V_ShareCommentActivity instead of the
		// sync screen.
		click(n, R.id.imageViewFenxiang);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnKaixin).performClick();
		V_ShareCommentActivity sc = follow(n, V_ShareCommentActivity.class);
		assertTrue(await(() -> text(sc, R.id.contentEditText).startsWith("老街火锅（中街店），地址：")));
		click(sc, R.id.btnSend);
		assertTrue(await(() -> toast("分享成功!")));
		Map<String, Object> c = last("comments");
		// A shared merchant is stored as a comment with commentflag 10, compared as an Integer.
		// Its text starts with the store name and address.
		assertEquals(10, c.get("commentflag"));
		assertTrue(c.get("content").toString().startsWith("老街火锅（中街店），地址："));

		V_ShareActivity sh = open(V_ShareActivity.class, "mid", "5", "bcname", "时代影城", "content", "暑期档大片火热上映", "ptype", "1");
		// The share text is built from the bcname and content extras.
		assertEquals("我分享#时代影城#，最新动态：暑期档大片火热上映", text(sh, R.id.contentEditText));
		ShadowToast.reset(); // the first share left the same toast
		click(sh, R.id.btnSend);
		assertTrue(await(() -> toast("分享成功!")));
		Map<String, Object> r = last("reports");
		assertEquals("DynamicSharing", r.get("kind"));
		// The dynamic share is stored as a report whose params type is "1_2".
		assertEquals("1_2", ((Map<?, ?>) r.get("params")).get("type"));
	}

	@Test
	public void vSettings_job76() throws Exception {
		login();
		V_SettingActivity s = open(V_SettingActivity.class);
		// The account row shows the phone number that login used.
		assertEquals("13800000001", text(s, R.id.tvAccountSetting));
		click(s, R.id.relativeLayout_NFC);
		// The NFC row shows only an alert.
		assertEquals("暂未开通此功能,敬请期待!", shadowOf(alert()).getMessage().toString());
		click(s, R.id.relativeLayout_synchronize);
		// When opened from settings, the sync screen hides its skip button.
		assertEquals(View.GONE, follow(s, V_SynchronizeActivity.class).findViewById(R.id.btnSkip).getVisibility());
		click(s, R.id.relativeLayoutChangeCity);
		assertEquals(ChooseCittyActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		click(s, R.id.relativeLayoutAboutUs);
		assertEquals(AboutUsActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		click(s, R.id.relativeLayoutFanKui);
		V_FeedBackActivity f = follow(s, V_FeedBackActivity.class);
		// An empty feedback is refused at once with a toast.
		click(f, R.id.butCommit);
		assertTrue(toast("提交内容不能为空!"));
		type(f, R.id.editTextFeedBack, "希望增加更多商户");
		type(f, R.id.editTextTel, "13800000001");
		type(f, R.id.editTextEmail, "xm@mail.example");
		click(f, R.id.butCommit);
		assertTrue(await(() -> toast("感谢您提交的宝贵意见,我们会尽快处理!")));
		assertTrue(f.isFinishing());
		// The feedback is stored as a report whose params carry the text under "comment".
		Map<String, Object> r = last("reports");
		assertEquals("希望增加更多商户", ((Map<?, ?>) r.get("params")).get("comment"));
	}

	@Test
	public void vConfirmOrderVerifyBySmsAndPay_job80() throws Exception {
		city();
		// Installs a package with the payment service's name so the app finds it, and makes the
		// payment stub report success.
		PackageInfo tenpay = new PackageInfo();
		tenpay.packageName = "com.tenpay.android.service";
		shadowOf(ctx().getPackageManager()).installPackage(tenpay);
		TenpayServiceHelper.setPaid(true);
		V_BuserNiseActivity n = merchant();
		click(n, R.id.relativeLayoutDiscount);
		V_DiscountActivity d = follow(n, V_DiscountActivity.class);
		assertTrue(await(() -> text(d, R.id.tvTitle).equals("老街火锅双人套餐")));
		click(d, R.id.butBuy);
		V_SureOrderActivity so = follow(d, V_SureOrderActivity.class);
		assertTrue(await(() -> text(so, R.id.tvName).equals("老街火锅双人套餐")));
		type(so, R.id.editTextNum, "2");
		// Two units at 98.00 each give 196.00.
		assertEquals("196.00", text(so, R.id.tvpay));
		click(so, R.id.butPay);
		// No one is signed in, so after the pay dialog is confirmed, the flow goes to the screen
		// for getting a code.
		press(DialogInterface.BUTTON_POSITIVE);
		V_FindMyPass0Activity f0 = follow(so, V_FindMyPass0Activity.class);
		assertEquals("获取验证码", text(f0, R.id.tvTitle));
		type(f0, R.id.etPhoneNum, "13800000002");
		click(f0, R.id.btnNext);
		V_FindMyPass1Activity f1 = follow(f0, V_FindMyPass1Activity.class);
		// Waits until the backend has issued a code for that phone, then types that code.
		assertTrue(await(() -> Backend.lastCode("13800000002") != null));
		V_FindMyPass1Activity.flag = false;
		type(f1, R.id.etValidNum, Backend.lastCode("13800000002"));
		click(f1, R.id.btnSubmit);
		V_CheckOrderActivity co = follow(f1, V_CheckOrderActivity.class);
		assertTrue(await(() -> text(co, R.id.tvYingFuMoney).equals("196.00")));
		// The account is masked: the last four digits of 13800000002 show as XXXX.
		assertEquals("1380000XXXX", text(co, R.id.tvZhangHao));
		Map<String, Object> o = last("orders");
		// The screen's order number and sum match the newest order row. The sum is stored as the
		// text "196.00".
		assertEquals(o.get("orderno"), text(co, R.id.tvOrderNum));
		assertEquals("196.00", o.get("sum"));
		co.findViewById(R.id.radioCaifu).performClick();
		click(co, R.id.butPay);
		// Paying with the radioCaifu option ends in a share prompt. Accepting it starts
		// V_ShareCommentActivity with the extra c set to "2".
		assertEquals("现在就去分享购物体验？", shadowOf(alert()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		Intent share = shadowOf(co).getNextStartedActivity();
		assertEquals(V_ShareCommentActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("2", share.getStringExtra("c"));
	}

	@Test
	public void vSimulateYueCardPromo_job87() {
		Helper.saveToSP(ctx(), "first", "open", "1");
		Helper.canCheckVersion(ctx()); // today's upgrade check is done
		city();
		// Home opens with the promotion alert. Accepting it stores nfc "1" in the first prefs and
		// starts V_XieyiActivity.
		V_HomeActivity h = open(V_HomeActivity.class);
		assertEquals("模拟YUE卡:", shadowOf(alert()).getTitle().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("1", Helper.getFromSP(ctx(), "first", "nfc"));
		V_XieyiActivity x = follow(h, V_XieyiActivity.class);
		// Agreeing asks for confirmation, then shows an alert with the 已发送 message, which is also
		// accepted.
		click(x, R.id.btnAgree);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("已发送", shadowOf(alert()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		V_ExperienceActivity e = follow(x, V_ExperienceActivity.class);
		click(e, R.id.btnExperienceNow);
		Intent home = shadowOf(e).getNextStartedActivity();
		assertEquals(V_HomeActivity.class.getName(), home.getComponent().getClassName());
		// The newest dialog is remembered before a second home screen is built. If it is the same
		// afterwards, the promotion alert did not show again now that nfc is "1".
		Dialog before = ShadowDialog.getLatestDialog();
		Robolectric.buildActivity(V_HomeActivity.class, home).setup();
		assertTrue(ShadowDialog.getLatestDialog() == before);
	}

	@Test
	public void vNearbyMerchantsAndLandmarksOnMap_job93() {
		city();
		// A location and a distance of 1000 are stored before the nearby screen is opened.
		Helper.saveToSP(ctx(), "sp_location", "lat", "41.7966");
		Helper.saveToSP(ctx(), "sp_location", "lon", "123.4534");
		Helper.saveToSP(ctx(), "distance_info", "num", "1000");
		V_NearByActivity nb = open(V_NearByActivity.class);
		ListView lv = nb.findViewById(R.id.lvNearby);
		// The list and the map overlay each hold 9 entries.
		assertTrue(await(() -> rows(lv) == 9 && nb.overitemT.size() == 9));
		// Position 1 is a landmark, which opens its merchant list titled 中街 with 8 merchants.
		// Position 2 is a merchant.
		lv.performItemClick(null, 1, 0);
		SquareMerchantListActivity landmark = follow(nb, SquareMerchantListActivity.class);
		assertEquals("中街", text(landmark, R.id.comm_txt_title));
		assertTrue(await(() -> landmark.merchants.size() == 8));
		lv.performItemClick(null, 2, 0);
		assertEquals(V_BuserNiseActivity.class, follow(nb, V_BuserNiseActivity.class).getClass());
		click(nb, R.id.ivMap);
		assertEquals(View.VISIBLE, nb.findViewById(R.id.linearLayoutMap).getVisibility());
		TextView name = nb.mPopView.findViewById(R.id.tvName);
		// Taps markers one by one until the popup name reads 中街, with at most 9 taps.
		for (int i = 0; i < 9 && !name.getText().toString().equals("中街"); i++) {
			nb.overitemT.onTap(i); // markers come in the order their coordinates were converted
		}
		assertEquals(View.VISIBLE, nb.mPopView.getVisibility());
		name.performClick();
		// Clicking the popup name starts the landmark's list with square_id "101".
		assertEquals("101", shadowOf(nb).getNextStartedActivity().getStringExtra("square_id"));
	}

	/** No quantity, points above the balance, an order paid wholly with points, and a guest's wrong SMS code. */
	@Test
	public void vOrderRules() throws Exception {
		login();
		V_SureOrderActivity so = open(V_SureOrderActivity.class, "DiscountID", "2002");
		// The order screen shows 5000 points and a price of 39.00.
		assertTrue(await(() -> text(so, R.id.tvCurrenJiFen).equals("5000") && text(so, R.id.tvpay).equals("39.00")));
		// With an empty quantity, pay is refused with a toast.
		type(so, R.id.editTextNum, "");
		click(so, R.id.butPay);
		assertTrue(toast("请输入您要购买的数量!"));
		type(so, R.id.editTextNum, "1");
		// Typing 60 points shows the over-limit toast at once, with no click.
		type(so, R.id.editTextJiFen, "60");
		assertTrue(toast("您使用的积分抵扣超过您现有积分额度！"));
		// 39 points cover the whole 39.00, so the amount to pay becomes 0.00.
		type(so, R.id.editTextJiFen, "39");
		assertEquals("0.00", text(so, R.id.tvpay));
		click(so, R.id.butPay);
		follow(so, V_CheckOrderActivity.class);
		assertTrue(await(() -> toast("感谢您的惠顾，积分支付已成功！您可在商户处刷VELO卡或通过短信验证码使用。")));
		// The order is stored with status "2" and score 3900, which is the 39 points typed, times
		// 100.
		Map<String, Object> o = last("orders");
		assertEquals("2", o.get("status"));
		assertEquals(3900, o.get("score"));

		// Removing userinfo makes the next screen run as a guest.
		Helper.deleteToSP(ctx(), "userinfo");
		// Built directly with the code 000000 as a wrong vcode. The error alert appears during
		// setup, and accepting it finishes the screen.
		V_CheckOrderActivity g = open(V_CheckOrderActivity.class, "DiscountID", "2002", "count", "1", "score", "0", "money", "39.00", "phone",
				"13800000002", "vcode", "000000");
		assertEquals("验证码错误", shadowOf(alert()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(g.isFinishing());
	}

	/** A guest's share asks for a login; unbinding Sina leaves no channel to share to; binding needs an account. */
	@Test
	public void vShareRules() throws Exception {
		// Extras as key, value pairs for open.
		String[] news = {"mid", "5", "bcname", "时代影城", "content", "大片上映", "ptype", "1"};
		V_ShareActivity guest = open(V_ShareActivity.class, news);
		// A guest who presses send is sent to V_LoginActivity.
		click(guest, R.id.btnSend);
		follow(guest, V_LoginActivity.class);
		login();
		ActivityController<V_SynchronizeActivity> syc = Robolectric.buildActivity(V_SynchronizeActivity.class).setup();
		V_SynchronizeActivity sy = syc.get();
		assertTrue(await(() -> text(sy, R.id.tvSina).equals("已同步")));
		// Unbinding asks for confirmation. After that the label changes back to unsynced.
		click(sy, R.id.tvSina);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(await(() -> toast("解绑成功!")));
		assertEquals("未同步", text(sy, R.id.tvSina));
		syc.pause();
		// After the pause, the stored shareid becomes an empty string. The wait is on the prefs,
		// not on the screen.
		assertTrue(await(() -> "".equals(Helper.getFromSP(ctx(), "userinfo", "shareid"))));
		V_ShareActivity sh = open(V_ShareActivity.class, news);
		click(sh, R.id.btnSend);
		// With no channel bound, send is refused with a toast, and the channel icon leads to the
		// sync screen.
		assertTrue(toast("您尚未选择任何的分享渠道"));
		click(sh, R.id.ivSina);
		assertEquals(V_SynchronizeActivity.class.getName(), shadowOf(sh).getNextStartedActivity().getComponent().getClassName());
		// Opened with the weibo extra "4". An empty account and password are refused with a toast,
		// and the screen stays open.
		V_Syncronize_Authorize au = open(V_Syncronize_Authorize.class, "weibo", "4");
		click(au, R.id.btnSyn);
		assertTrue(await(() -> toast("请输入账号和密码")));
		assertFalse(au.isFinishing());
	}
}
