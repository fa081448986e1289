/*
 * Walks NfcManager through enabling NFC from a disabled adapter. The TSM bind is routed to
 * TsmStandIn and the NFC-installed flag is cleared before the manager is made. promptEnable opens
 * the system NFC settings and sets state 1, which AppStatusPrefs mirrors; the manager keeps that
 * state while the adapter stays off. Once the adapter is turned on and the looper runs, the
 * manager reports ready, calls onReady and returns to state 0.
 */
package com.sy.life.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.provider.Settings;

import com.solrilio.android.tsm.service.TsmService;
import com.solrilio.android.tsm.service.TsmStandIn;
import com.sy.life.util.AppStatusPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 82: enable the phone's NFC card from Settings. */
@RunWith(RobolectricTestRunner.class)
public class NfcManagerTest {
	@Test
	public void enablingWaitsForNfcThenSetsUpTheCardApplet() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(TsmService.class.getName()).setPackage("com.solrilio.android.tsm.service"),
				new ComponentName("com.solrilio.android.tsm.service", "TsmService"), new TsmStandIn());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppStatusPrefs.setNfcInstalled(false);
		NfcManager manager = new NfcManager(activity);
		// A one-element array lets the anonymous listener set a flag that the test method can read
		// afterwards.
		final boolean[] ready = new boolean[1];
		manager.setListener(new NfcEventListener() {
			public void onReady() { ready[0] = true; }
		});
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
		shadowOf(adapter).setEnabled(false);
		assertTrue(manager.isAvailable());
		assertFalse(manager.isReady());

		manager.promptEnable();
		assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals(1, manager.getState());
		assertEquals(1, AppStatusPrefs.getNfcOptState());
		// Three seconds with NFC still off must not move the state, so time alone does not end the
		// wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, manager.getState());

		shadowOf(adapter).setEnabled(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(ready[0]);
		assertEquals(0, manager.getState());
		assertEquals(0, AppStatusPrefs.getNfcOptState());
		assertTrue(manager.isReady());
	}
}
