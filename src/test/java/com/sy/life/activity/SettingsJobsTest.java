/*
 * Tests the settings area and the screens reached from it: upgrade checks and the APK download,
 * city and account rows, about us with its hotline, website and share, feedback, the in-app web
 * view, the full-screen picture viewer, exiting the app and analytics events. mainFrame signs in,
 * walks from LaunchActivity to MainFrameActivity, and returns it; settings and row then reach the
 * settings fragment and its rows. click always idles the main looper after clicking, so posted
 * work has run before any assertion. Upgrade data comes from the backend's "version" map, which
 * offerVersion writes.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.life.JobTest;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.VeloApplication;
import com.sy.life.util.VeloLocationApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.pridera.framework.util.DateUtil;
import net.pridera.framework.util.PackageUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** Issue 23: upgrade, settings, about us, feedback, web page, picture viewer, exit, analytics (jobs 72-75, 94-97). */
public class SettingsJobsTest extends JobTest {

	/**
	 * Idling after the click runs handlers and dialogs posted by the click before the test looks
	 * at them.
	 */
	static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Throws ClassCastException if the view is not a TextView.
	 */
	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/**
	 * Marks the guide as seen and stores a signed-in user with the Shenyang city id and name
	 * before launch. The two-second idleFor advances the main looper clock, so delayed tasks
	 * posted by LaunchActivity run before following to MainFrameActivity.
	 */
	static MainFrameActivity mainFrame() {
		AppStatusPrefs.markGuided();
		AppStatusPrefs.setUserLogined(true);
		AppStatusPrefs.setUserId("c0000001-0000-4000-8000-000000000001");
		AppStatusPrefs.setUserPhone("13800000001");
		AppStatusPrefs.putString2("choose_city_id", "1");
		AppStatusPrefs.putString2("choose_city_name", "沈阳");
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return follow(launch, MainFrameActivity.class);
	}

	/**
	 * The settings tab replaces the content in content_frame, so the fragment found there after
	 * the click is the SettingFragment.
	 */
	static SettingFragment settings(MainFrameActivity main) {
		click(main.findViewById(R.id.settings));
		return (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	static View row(SettingFragment settings, int id) {
		return settings.getView().findViewById(id);
	}

	/**
	 * Waits only for a dialog different from previous and casts it, so a non-AlertDialog fails
	 * with ClassCastException.
	 */
	static AlertDialog dialogAfter(Dialog previous) {
		assertTrue(await(() -> ShadowDialog.getLatestDialog() != previous));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@SuppressWarnings("unchecked")
	void offerVersion(String version) throws Exception {
		((Map<String, Object>) backend.data("version")).put("version", version);
	}

	/** What the host's package parser reports for the downloaded APK: this app, signed with the given key. */
	static void downloadedApk(Activity a, String key) {
		// The path is lifeapp/lifeapp<versionCode>.apk under the public Downloads directory,
		// matching the file whose completion broadcast the test sends.
		File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lifeapp/lifeapp" + PackageUtil.getVersionCode(a) + ".apk");
		PackageInfo archive = new PackageInfo();
		archive.packageName = a.getPackageName();
		archive.signatures = new Signature[] {new Signature(key)};
		shadowOf(a.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
		// The installed app is always given key 0a0b, so an archive signed with 0a0b matches it
		// and any other key, such as 0c0d, does not.
		shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).signatures = new Signature[] {new Signature("0a0b")};
	}

	@Test
	public void checkForUpgradeAndDownloadApk_job72() throws Exception {
		offerVersion("9.0");
		// Mounted external storage is needed to download into the Downloads directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainFrameActivity main = mainFrame();
		// The launch check offers 9.0 by itself, since no offer was yet shown on this day.
		AlertDialog daily = dialogAfter(null);
		assertEquals("检测到新版本9.0", shadowOf(daily).getTitle().toString());
		click(daily.getButton(DialogInterface.BUTTON_NEGATIVE));
		SettingFragment settings = settings(main);
		// After declining, the settings screen still marks that a newer version exists.
		assertEquals(View.VISIBLE, settings.newMark.getVisibility());
		click(row(settings, R.id.layout_version_check));
		assertEquals("检测新版本, 请稍候", toast());
		// The offer from the manual check has to be a new dialog, not the one declined above.
		AlertDialog offer = dialogAfter(daily);
		click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("正在下载,请稍候...", toast());
		assertEquals(1, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
		// The downloading flag stays set from the request until the completion broadcast clears
		// it.
		assertTrue(AppStatusPrefs.isDownloading());
		downloadedApk(main, "0a0b");
		main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AppStatusPrefs.isDownloading());
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("lifeapp/lifeapp" + PackageUtil.getVersionCode(main) + ".apk"));
	}

	@Test
	public void upgradeOfferedOncePerDayAndOnlyOwnApkInstalled() throws Exception {
		offerVersion("9.0");
		// Storing today's date as the last offer day blocks the daily dialog, although the check
		// still records that a refresh is needed.
		AppStatusPrefs.setLastNotifyUpdateDate(DateUtil.formatNow("yyyyMMdd"));
		MainFrameActivity main = mainFrame();
		assertTrue(await(AppStatusPrefs::isNeedRefresh));
		assertNull(ShadowDialog.getLatestDialog());
		// The archive is signed with 0c0d, which differs from the installed 0a0b, so no install
		// activity may start.
		downloadedApk(main, "0c0d");
		main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(main).getNextStartedActivity());
		offerVersion("1.0");
		SettingFragment settings = settings(main);
		click(row(settings, R.id.layout_version_check));
		assertTrue(await(() -> "没有检测到新版本".equals(toast())));
		// A version no newer than the installed one also clears the need-refresh flag.
		assertFalse(AppStatusPrefs.isNeedRefresh());
		// Versions compare part by part: 4.3.10 is newer than this 4.3.1
		offerVersion("4.3.10");
		click(row(settings, R.id.layout_version_check));
		assertEquals("检测到新版本4.3.10", shadowOf(dialogAfter(null)).getTitle().toString());
	}

	@Test
	public void useSettingsScreen_job73() {
		MainFrameActivity main = mainFrame();
		SettingFragment settings = settings(main);
		assertEquals("沈阳", text(row(settings, R.id.tvCity)));
		assertEquals("13800000001", text(row(settings, R.id.tvAccountSetting)));
		click(row(settings, R.id.layout_manual_locate));
		assertEquals("TODO手动定位", toast());
		click(row(settings, R.id.layout_grade));
		// The grade row opens the store page for the app's own package id.
		assertEquals("market://details?id=com.sy.life.activity", shadowOf(main).getNextStartedActivity().getDataString());
		click(row(settings, R.id.layout_change_city));
		// The request intent is kept so the chooser's result code can be delivered against that
		// same request with receiveResult.
		Intent choose = shadowOf(main).peekNextStartedActivity();
		ChooseCityActivity chooser = follow(main, ChooseCityActivity.class);
		assertTrue(await(() -> chooser.cityList.mListHotCity.size() > 0));
		((ListView) chooser.findViewById(R.id.lv_hotCity)).performItemClick(null, CityJobsTest.indexOf(chooser.cityList.mListHotCity, "大连"), 0);
		assertTrue(chooser.isFinishing());
		shadowOf(main).receiveResult(choose, shadowOf(chooser).getResultCode(), null);
		shadowOf(Looper.getMainLooper()).idle();
		// The fragment is looked up again because handling the result may replace the one shown
		// before.
		SettingFragment shown = (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertEquals("大连", text(row(shown, R.id.tvCity)));
	}

	@Test
	public void aboutUsHotlineWebsiteAndShare_job74() throws Exception {
		MainFrameActivity main = mainFrame();
		click(row(settings(main), R.id.layout_about));
		AboutUsActivity about = follow(main, AboutUsActivity.class);
		assertEquals(about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName, text(about.findViewById(R.id.tvVersion)));
		click(about.findViewById(R.id.layout_phone));
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getDataString());
		click(about.findViewById(R.id.layout_website));
		WebviewActivity web = follow(about, WebviewActivity.class);
		assertEquals("http://www.lifeapp.example?type=1", shadowOf(web.webView).getLastLoadedUrl());
		click(about.findViewById(R.id.btn_share));
		// Item 3 of the share list is the SMS channel, which opens an smsto: intent whose body
		// carries the download link.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		Intent sms = shadowOf(about).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("http://app-download.example"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void sendFeedback_job75() throws Exception {
		MainFrameActivity main = mainFrame();
		click(row(settings(main), R.id.layout_feeback));
		FeedbackActivity feedback = follow(main, FeedbackActivity.class);
		assertEquals("13800000001", feedback.telEdit.getText().toString());
		View send = feedback.findViewById(R.id.btnCommit);
		// Feedback is checked in this order: empty text, then a phone number that is not valid (a
		// 7-digit one here), then an email address that is not valid, and only then is it sent.
		click(send);
		assertEquals("提交内容不能为空!", toast());
		feedback.feedbackText.setText("希望多些火锅优惠");
		feedback.telEdit.setText("1380000");
		click(send);
		assertEquals("请输入正确的手机号!", toast());
		feedback.telEdit.setText("13800000001");
		feedback.emailEdit.setText("xm@");
		click(send);
		assertEquals("请输入正确的邮件地址!", toast());
		feedback.emailEdit.setText("xm@example.com");
		click(send);
		assertTrue(await(feedback::isFinishing));
		assertEquals("感谢您的反馈,我们会尽快处理!", toast());
		List<Map<String, Object>> reports = (List<Map<String, Object>>) backend.data("reports");
		Map<String, String> sent = (Map<String, String>) reports.get(reports.size() - 1).get("params");
		// The report's params hold the comment, the phone number under "mpno" and the email
		// address.
		assertEquals(Arrays.asList("希望多些火锅优惠", "13800000001", "xm@example.com"), Arrays.asList(sent.get("comment"), sent.get("mpno"), sent.get("email")));
	}

	@Test
	public void browseWebPageInApp_job94() {
		MainFrameActivity main = mainFrame();
		click(row(settings(main), R.id.layout_about));
		AboutUsActivity about = follow(main, AboutUsActivity.class);
		click(about.findViewById(R.id.layout_introduction));
		WebviewActivity web = follow(about, WebviewActivity.class);
		assertEquals("http://wap.lifeapp.example/intro/android.html?type=1", shadowOf(web.webView).getLastLoadedUrl());
		// The shadow runs the client's callbacks for a finished load, which must hide the progress
		// bar.
		shadowOf(web.webView).performSuccessfulPageLoadClientCallbacks();
		assertEquals(View.GONE, web.progressBar.getVisibility());
		// A link on the page opens in the same view.
		assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "http://wap.lifeapp.example/intro/2.html"));
		assertEquals("http://wap.lifeapp.example/intro/2.html", shadowOf(web.webView).getLastLoadedUrl());
		click(web.findViewById(R.id.ivBACK));
		assertEquals("已经返回第一页", toast());
		click(web.findViewById(R.id.iv_refresh));
		// Refresh reloads the current page once instead of loading a URL again.
		assertEquals(1, shadowOf(web.webView).getReloadInvocations());
		// A download link is handed to the apps that open it.
		shadowOf(web.webView).getDownloadListener().onDownloadStart("http://wap.lifeapp.example/a.apk", "", "", "application/vnd.android.package-archive", 1L);
		assertEquals("http://wap.lifeapp.example/a.apk", shadowOf(web).getNextStartedActivity().getDataString());
		click(web.findViewById(R.id.imgBtnBack));
		assertTrue(web.isFinishing());
	}

	@Test
	public void viewPictureFullScreenAndSave_job95() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DisCountActivity discount = Robolectric.buildActivity(DisCountActivity.class, new Intent().putExtra("item_id", "2001")).setup().get();
		assertTrue(await(() -> discount.coupons.size() == 1));
		shadowOf(Looper.getMainLooper()).idle();
		// instantiateItem builds the first pager page so its fragment view, and with it the image
		// view, can be reached directly.
		View page = ((DiscountFragment) discount.pagerAdapter.instantiateItem((android.view.ViewGroup) discount.findViewById(R.id.discount_viewpager), 0)).getView();
		click(page.findViewById(R.id.imageView));
		Intent show = shadowOf(discount).getNextStartedActivity();
		assertEquals("http://img.lumo.example/item/2001.jpg", show.getStringExtra("oriPicUrl"));
		ImageViewerActivity preview = Robolectric.buildActivity(ImageViewerActivity.class, show).setup().get();
		click(preview.findViewById(R.id.toLargeImage));
		// The preview finishes itself as it hands the picture on to ImageViewer.
		assertTrue(preview.isFinishing());
		ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, shadowOf(preview).getNextStartedActivity()).setup().get();
		// The save button is tapped only once the bitmap for the image URL has loaded.
		assertTrue(await(() -> viewer.imageLoader.getBitmap(viewer.imageUrl) != null));
		click(viewer.findViewById(R.id.btIvSave));
		assertTrue(await(() -> toast() != null && toast().startsWith("图片已保存至: ")));
		// The toast text after the fixed prefix is the saved file's path, which has to lie in a
		// VELO/save folder and exist.
		assertTrue(new File(toast().substring("图片已保存至: ".length())).getParent().endsWith("VELO/save"));
		assertTrue(new File(toast().substring("图片已保存至: ".length())).exists());
	}

	/**
	 * Reads the private receiver field declared on the given class from the application object, so
	 * app has to be an instance of that class, and registers that receiver again for the single
	 * action given.
	 */
	static void registerAgain(Context app, Class<?> type, String field, String action) throws Exception {
		Field receiver = type.getDeclaredField(field);
		receiver.setAccessible(true);
		app.registerReceiver((BroadcastReceiver) receiver.get(app), new IntentFilter(action));
	}

	@Test
	public void exitWholeApp_job96() throws Exception {
		MainFrameActivity main = mainFrame();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要退出悦享优惠吗?", shadowOf(ask).getTitle().toString());
		// The host shows no task of this app any more once its screens are finished.
		VeloApplication app = (VeloApplication) RuntimeEnvironment.getApplication();
		// An empty task list lets the exit code see that no screens remain, so it goes on to kill
		// the process.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
		click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(main.isFinishing());
		assertTrue(await(() -> ShadowProcess.wasKilled(Process.myPid())));
		// ExitThread ended the application; the host's tearDown ends it once more, so it gets its receivers back.
		registerAgain(app, VeloApplication.class, "exitReceiver", "com.sy.life.activity.action_exit_app");
		registerAgain(app, VeloLocationApplication.class, "networkReceiver", ConnectivityManager.CONNECTIVITY_ACTION);
	}

	@Test
	public void usageAnalytics_job97() {
		MainFrameActivity main = mainFrame();
		click(row(settings(main), R.id.layout_about));
		AboutUsActivity about = follow(main, AboutUsActivity.class);
		click(about.findViewById(R.id.layout_phone));
		List<String> events = com.a.a.a.events();
		// Only the last three entries are compared, so events recorded earlier while launching do
		// not affect the result; tapping the phone row must follow the resume entry.
		assertEquals(Arrays.asList("Event_8_6_1", "resume AboutUsActivity", "Event_8_6_2"), events.subList(events.size() - 3, events.size()));
	}
}
