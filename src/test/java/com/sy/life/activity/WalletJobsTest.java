/*
 * Drives the wallet jobs through the app and its SDK classes under Robolectric: opening a GPA
 * channel to an applet, the NFC row on the Settings screen, the fixed-answer GPAService and the
 * APK auto-update download. Shared fixtures such as backend, follow and await come from JobTest.
 * The events buffer collects callback names in order, so a test can compare the exact sequence.
 * Each GPA test goes through openGpa, which sets the NFC feature and adapter state before the
 * service is built and then drains the main looper so callbacks have run before any assertion.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.solrilio.android.callback.GpaCallback;
import com.solrilio.android.gpa.GpaService;
import com.solrilio.android.gpa.GpaServiceFactory;
import com.solrilio.android.http.RHAutoUpdateAPK;
import com.solrilio.android.nfc.io.SmartMxAdapter;
import com.solrilio.android.tsm.service.TsmService;
import com.solrilio.android.tsm.service.TsmStandIn;
import com.sy.life.JobTest;
import com.sy.life.util.AppStatusPrefs;
import com.welrito.gpa.sdk.service.GPAService;
import com.welrito.gpa.sdk.service.GPAServiceAdapter;
import com.welrito.gpa.sdk.service.NFCApplication;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 81, 82 (the Settings row; NfcManagerTest drives NfcManager), 85 and 86 (83 and 84: WalletAppletTest). */
public class WalletJobsTest extends JobTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Grows across every openGpa call within one test and is never cleared, so a second open that
	 * fires no callback leaves the earlier text unchanged.
	 */
	private final StringBuilder events = new StringBuilder();

	private GpaService openGpa(String aid, boolean nfcOn) throws Exception {
		// The feature flag and adapter state are set before the factory call, so the service is
		// built against this NFC state.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(nfcOn);
		GpaService gpa = GpaServiceFactory.getGpaService(aid, app, new GpaCallback() {
			public void onSuccess() { events.append("success;"); }
			public void onFailure() { events.append("failure;"); }
		});
		// Runs any work posted to the main looper, including the callback if it was posted, so
		// events is settled when the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return gpa;
	}

	@Test
	public void openGpaChannelToTheSecureElement_job81() throws Exception {
		// Only this AID is installed, so the open succeeds; the other test uses an AID ending in
		// 99 that nothing installs.
		SmartMxAdapter.install("A0000003330201");
		GpaService gpa = openGpa("A0000003330201", true);
		assertEquals("success;", events.toString());
		assertTrue(gpa.isChannelOpen());
		assertTrue(gpa.isReady());
		assertArrayEquals(new byte[] { (byte) 0x90, 0 }, gpa.getChallenge());
		assertEquals(0x3B, gpa.getAppData()[0]);
		gpa.shutdown();
		assertFalse(gpa.isChannelOpen());
	}

	@Test
	public void gpaChannelNeedsNfcOnAndTheApplet() throws Exception {
		// The applet is missing but NFC is on: the channel still opens, the callback reports
		// failure, and a later call throws with the install message.
		GpaService gpa = openGpa("A0000003330299", true);
		assertEquals("failure;", events.toString());
		assertTrue(gpa.isChannelOpen());
		assertThrows("GPA service was not installed", gpa);
		gpa.shutdown();

		// With NFC off the channel does not open at all, and events still reads a single failure,
		// so this second open fires no callback.
		gpa = openGpa("A0000003330299", false);
		assertFalse(gpa.isChannelOpen());
		assertThrows("NFC service is not available", gpa);
		assertEquals("failure;", events.toString());
	}

	/**
	 * fail() throws AssertionError, which is an Error and not an Exception, so it passes the catch
	 * and fails the test when getChallenge does not throw.
	 */
	private static void assertThrows(String message, GpaService gpa) {
		try {
			gpa.getChallenge();
			fail();
		} catch (Exception e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void enableVeloCardFromSettings_job82() {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		// Routes a bind for the TsmService action in that package to TsmStandIn, so the Settings
		// flow gets an in-process service when it binds.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(TsmService.class.getName()).setPackage("com.solrilio.android.tsm.service"),
				new ComponentName("com.solrilio.android.tsm.service", "TsmService"), new TsmStandIn());
		shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false);
		// Preferences for a guided, logged-in user with a chosen city; follow below expects the
		// launch screen to lead on to MainFrameActivity once two seconds have run.
		AppStatusPrefs.markGuided();
		AppStatusPrefs.setUserLogined(true);
		AppStatusPrefs.setUserId("c0000001-0000-4000-8000-000000000001");
		AppStatusPrefs.putString2("choose_city_id", "1");
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		MainFrameActivity main = follow(launch, MainFrameActivity.class);
		main.findViewById(R.id.settings).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SettingFragment settings = (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// With NFC off the row shows its first label and takes clicks, and a click opens the
		// system NFC settings.
		assertEquals("立即开启", settings.nfcStateText.getText().toString());
		settings.nfcCardLayout.performClick();
		assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
		// Half a second later the label shows the in-progress text while NFC is still off; it
		// turns to the enabled text only after the adapter is enabled and two more seconds run,
		// and the row then stops taking clicks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("开启中...", settings.nfcStateText.getText().toString());
		shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("已开启", settings.nfcStateText.getText().toString());
		assertFalse(settings.nfcCardLayout.isClickable());
	}

	@Test
	public void developmentGpaServiceAnswersFixedValues_job85() {
		// The service built for a bare NFCApplication answers fixed values: the eight-byte
		// challenge 1 to 8, a constant SEID, and true for the install and write shown here.
		GPAService gpa = GPAServiceAdapter.getGPAService(new NFCApplication());
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }, gpa.getChallenge((byte) 1));
		assertEquals("CF4C6DA0", gpa.getSEID());
		assertTrue(gpa.installApp("wallet", new byte[] { 1 }));
		assertTrue(gpa.writeAppData(new byte[] { 1 }));
	}

	@Test
	public void sdkAutoUpdateDownloadsTheApk_job86() throws Exception {
		assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
				RHAutoUpdateAPK.getVerName(app, app.getPackageName()));
		// A package that is not installed gives -1 instead of an exception.
		assertEquals(-1, RHAutoUpdateAPK.getVerCode(app, "com.example.absent"));
		// The download URL comes from the backend's version record; replacing .apk with -absent
		// gives a URL whose download fails, used below to check that no file is left.
		String url = (String) ((Map) backend.data("version")).get("download");
		RHAutoUpdateAPK.autoUpdateAPK(url.replace(".apk", "-absent"), "missing.apk");
		RHAutoUpdateAPK.autoUpdateAPK(url, "lifeapp.apk");
		File apk = new File(Environment.getExternalStorageDirectory(), "lifeapp.apk");
		// await polls until the downloaded file reaches 22 bytes.
		assertTrue(await(() -> apk.length() == 22));
		// A failed download leaves no file behind.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "missing.apk").exists());
	}
}
