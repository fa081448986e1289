/*
 * Tests sharing a merchant and other content to Weibo, WeChat and SMS, plus binding and unbinding
 * Weibo in settings. Before each test the user is signed in and the Weibo SDK preferences are
 * cleared, so every test starts unbound from Weibo. shareMerchant taps the share button and picks
 * a channel by index, where 0 is Weibo, 1 and 2 are WeChat and 3 is SMS in these tests. When
 * unbound, authorize passes through the Weibo sign-in screen to SpreadActivity. Each sent share is
 * then checked against the last "ShareToThirdParty" report that lastShare reads from the backend.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.sy.life.JobTest;
import com.sy.life.helper.WeiboAuthHelper;
import com.sy.life.util.AppStatusPrefs;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 22: sharing (jobs 66-70). */
public class ShareJobsTest extends JobTest {
	static final String HOTPOT = MerchantJobsTest.HOTPOT;

	@Before
	public void signedIn() {
		MyCenterJobsTest.signIn(MyCenterJobsTest.XIAOMING, "13800000001");
		// Clearing the Weibo preferences removes any stored token, so the first Weibo share always
		// goes through the sign-in screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("com_weibo_sdk_android", 0).edit().clear().commit();
	}

	/** Taps the merchant's share button and picks a channel. */
	static Intent shareMerchant(MerchantDetailActivity detail, int which) {
		MerchantJobsTest.tap(detail.findViewById(R.id.btnShare));
		MerchantJobsTest.choose(which);
		// Returns null when the chosen channel starts no activity.
		return shadowOf(detail).getNextStartedActivity();
	}

	/** The share requests the server recorded. */
	@SuppressWarnings("unchecked")
	Map<String, Object> lastShare() throws Exception {
		// Fails when the server holds no report, or when the newest one is not a third-party
		// share.
		List<Map<String, Object>> reports = (List<Map<String, Object>>) backend.data("reports");
		assertFalse(reports.isEmpty());
		Map<String, Object> r = reports.get(reports.size() - 1);
		assertEquals("ShareToThirdParty", r.get("kind"));
		return r;
	}

	/** Signs in to Weibo on the screen that asks for it; it goes on to the share screen. */
	static SpreadActivity authorize(SinaSynchronizeActivity sync) {
		MerchantJobsTest.tap(sync.findViewById(R.id.txt_sina));
		// A one-element array lets the lambda store the peeked intent; peeking leaves the intent
		// queued for follow.
		Intent[] next = new Intent[1];
		assertTrue(await(() -> (next[0] = shadowOf(sync).peekNextStartedActivity()) != null));
		assertTrue(sync.isFinishing());
		return follow(sync, SpreadActivity.class);
	}

	@Test
	public void pickShareChannelForMerchant_job66() {
		MerchantDetailActivity detail = MerchantJobsTest.detail(HOTPOT);
		// not bound to Weibo yet: sign in first, then on to the share screen with the same extras
		Intent first = shareMerchant(detail, 0);
		// Without a Weibo token, channel 0 goes to SinaSynchronizeActivity first.
		assertEquals(SinaSynchronizeActivity.class.getName(), first.getComponent().getClassName());
		SinaSynchronizeActivity sync = Robolectric.buildActivity(SinaSynchronizeActivity.class, first).setup().get();
		SpreadActivity spread = authorize(sync);
		assertEquals("merchant_share", spread.shareAccess);
		assertEquals(HOTPOT, spread.businessUserId);
		assertEquals("我在老街火锅（中街店）发现了好去处，地址：中街路31号", spread.contentEdit.getText().toString());
		// now bound: straight to the share screen
		Intent again = shareMerchant(detail, 0);
		assertEquals(SpreadActivity.class.getName(), again.getComponent().getClassName());
		// Once bound, the share screen is opened directly with spread_access "share".
		assertEquals("share", again.getStringExtra("spread_access"));
	}

	@Test
	public void shareToWeiboWithPhotoRecordedOnServer_job67() throws Exception {
		MerchantDetailActivity detail = MerchantJobsTest.detail(HOTPOT);
		SpreadActivity spread = authorize(Robolectric.buildActivity(SinaSynchronizeActivity.class, shareMerchant(detail, 0)).setup().get());
		spread.contentEdit.setText("");
		MerchantJobsTest.tap(spread.rightButton);
		assertEquals("写点什么吧!", ShadowToast.getTextOfLatestToast());
		spread.contentEdit.setText("老街火锅真不错");
		spread.findViewById(R.id.img_take_photo).performClick();
		MyCenterJobsTest.pickFromAlbum(spread);
		MerchantJobsTest.tap(spread.rightButton);
		assertTrue(await(spread::isFinishing));
		assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
		Map<String, Object> share = lastShare();
		Map<?, ?> params = (Map<?, ?>) share.get("params");
		assertEquals("老街火锅真不错", params.get("content"));
		// Merchant shares are recorded with content type "12" and the merchant id as the type id.
		assertEquals("12", params.get("contenttype"));
		assertEquals(HOTPOT, params.get("contenttypeid"));
		// The uploaded "img" file has to be non-empty, which shows the photo picked from the album
		// was sent.
		assertTrue((Integer) ((Map<?, ?>) share.get("files")).get("img") > 0);
	}

	@Test
	public void shareToWeChatFriendsAndMoments_job68() {
		// without WeChat nothing is sent
		shareMerchant(MerchantJobsTest.detail(HOTPOT), 1);
		// No toast at all means neither WeChat channel sent anything without the WeChat package.
		assertEquals(0, ShadowToast.shownToastCount());
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		MerchantDetailActivity detail = MerchantJobsTest.detail(HOTPOT);
		for (int which = 1; which <= 2; which++) {
			// Clearing toasts each pass makes the await see this channel's own success toast, not
			// the one from the previous pass.
			ShadowToast.reset();
			shareMerchant(detail, which);
			assertTrue(await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
		}
	}

	@Test
	public void shareBySms_job69() {
		Intent sms = shareMerchant(MerchantJobsTest.detail(HOTPOT), 3);
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertTrue(sms.getStringExtra("sms_body").startsWith("我刚用惠生活客户端获得了老街火锅（中街店）的优惠"));
	}

	@Test
	public void bindAndUnbindWeibo_job70() {
		MainFrameActivity main = SettingsJobsTest.mainFrame();
		SettingsJobsTest.click(SettingsJobsTest.row(SettingsJobsTest.settings(main), R.id.layout_share_setting));
		SinaSynchronizeActivity4setting setting = follow(main, SinaSynchronizeActivity4setting.class);
		assertEquals("未同步", text(setting, R.id.txt_sina));
		SettingsJobsTest.click(setting.findViewById(R.id.txt_sina));
		assertTrue(await(() -> text(setting, R.id.txt_sina).equals("已同步")));
		assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
		SettingsJobsTest.click(setting.findViewById(R.id.txt_sina));
		SettingsJobsTest.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("未同步", text(setting, R.id.txt_sina));
		// After unbinding, the stored Weibo token counts as expired.
		assertTrue(new WeiboAuthHelper(setting).isTokenExpired());
	}

	/** Each kind of share is recorded under its content type and id; the text is limited to 90 characters. */
	@Test
	public void shareKindsAndTextLimit() throws Exception {
		// The token expires 30 days ahead: 30L × 24 × 3600 × 1000 = 2,592,000,000 ms. The L keeps
		// this in long arithmetic, since the int maximum of 2,147,483,647 would overflow.
		RuntimeEnvironment.getApplication().getSharedPreferences("com_weibo_sdk_android", 0).edit().putString("token", "2.00abc")
				.putLong("expiresTime", System.currentTimeMillis() + 30L * 24 * 3600 * 1000).commit();
		// Each row is share_access, the extra name for the id, the id value, and the expected
		// content type.
		String[][] kinds = { { "coupon_share", "couponid", "1011", "13" }, { "discount_share", "discountid", "2001", "16" },
				{ "activity_share", "activityid", "5", "11" }, { "about_us", "activityid", "", "14" } };
		for (String[] k : kinds) {
			Intent intent = new Intent().putExtra("spread_access", "share").putExtra("share_access", k[0]).putExtra(k[1], k[2])
					.putExtra("share_content", "好东西");
			SpreadActivity spread = Robolectric.buildActivity(SpreadActivity.class, intent).setup().get();
			if (k[0].equals("about_us")) {
				// Builds 91 copies of one character, one over the 90-character limit, which the
				// send button must refuse.
				spread.contentEdit.setText(new String(new char[91]).replace('\0', '好'));
				MerchantJobsTest.tap(spread.rightButton);
				assertEquals("您最多可发表90个字!", ShadowToast.getTextOfLatestToast());
				spread.contentEdit.setText("好东西");
			}
			MerchantJobsTest.tap(spread.rightButton);
			assertTrue(await(spread::isFinishing));
			Map<?, ?> params = (Map<?, ?>) lastShare().get("params");
			// The failure message names the share kind, and the server has to record "type/id" as
			// expected for that kind.
			assertEquals(k[0], k[3] + "/" + k[2], params.get("contenttype") + "/" + params.get("contenttypeid"));
		}
	}
}
