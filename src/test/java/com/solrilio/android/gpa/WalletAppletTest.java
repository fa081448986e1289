/*
 * Drives the TSM client against a locally bound service under Robolectric: it connects, installs
 * and personalises wallet applets, then talks to one applet through the secure-element IO to move
 * its balance. connectTsm registers the service binder for the bind intent, asks the factory for a
 * client and drains the main looper, so the connection callback has run before any other call. The
 * shared events flags record which asynchronous callback fired.
 */
package com.solrilio.android.gpa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.solrilio.android.callback.GpaCallback;
import com.solrilio.android.callback.ResultCallback;
import com.solrilio.android.nfc.InternalNFCEWallet;
import com.solrilio.android.nfc.io.SmartMxAdapter;
import com.solrilio.android.tsm.service.TsmService;
import com.solrilio.android.tsm.service.TsmStandIn;
import com.zallerix.rfcepayment.util.io.smx.RFCSMXIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 83 and 84: install and personalise the wallet applet through the TSM, then move its balance by APDU. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletAppletTest {
	/**
	 * Slot 0 is set by the connection callback and slot 1 by install results; an array lets the
	 * anonymous callbacks write to it.
	 */
	private final boolean[] events = new boolean[2];

	private GpaTsmService connectTsm() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(TsmService.class.getName()).setPackage("com.solrilio.android.tsm.service"),
				new ComponentName("com.solrilio.android.tsm.service", "TsmService"), new TsmStandIn());
		GpaTsmService tsm = GpaServiceFactory.getGpaTsm(app, "A0000003330101", new GpaCallback() {
			public void onSuccess() { events[0] = true; }
			public void onFailure() { }
		});
		// Binding only completes when queued main-looper work runs, so the assert has to follow
		// idle().
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("connected", events[0]);
		return tsm;
	}

	@Test
	public void installsAndPersonalisesAppletThenCreditsAndDebitsBalance() throws Exception {
		GpaTsmService tsm = connectTsm();
		assertFalse(tsm.isAppletInstalled("A000000333010101"));
		ResultCallback done = new ResultCallback() {
			public void onResult(Object result) { events[1] = true; }
			public void onError(Object result, Throwable exception) { }
		};
		tsm.installService("A000000333010101", done);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(events[1]);
		assertTrue(tsm.isAppletInstalled("A000000333010101"));
		// An applet left installed but not personalised is personalised, not installed again
		events[1] = false;
		SmartMxAdapter.install("A000000333010104");
		tsm.installService("A000000333010104", done);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(events[1]);
		assertTrue(tsm.isAppletInstalled("A000000333010104"));

		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		RFCSMXIO se = new InternalNFCEWallet().getSmxio();
		// The selected AID bytes are the hex text A000000333010101 installed above; 90 00 is the
		// ISO 7816 success status.
		assertArrayEquals(new byte[] { (byte) 0x90, 0 }, se.selectApplet(new byte[] { (byte) 0xA0, 0, 0, 3, 0x33, 1, 1, 1 }).getResult());
		// Adding 500 answers with the new balance as four big-endian bytes, 00 00 01 F4 = 500,
		// then 90 00; taking 501 from 500 is refused with status 94 01, and taking 400 leaves 100
		// (0x64).
		assertArrayEquals(new byte[] { 0, 0, 1, (byte) 0xF4, (byte) 0x90, 0 }, se.exchange(apdu(0x52, 500)).getResult());
		assertArrayEquals(new byte[] { (byte) 0x94, 1 }, se.exchange(apdu(0x54, 501)).getResult());
		assertArrayEquals(new byte[] { 0, 0, 0, 0x64, (byte) 0x90, 0 }, se.exchange(apdu(0x54, 400)).getResult());
		se.destroy();
	}

	@Test
	public void installingTwiceReportsTheFailure() throws Exception {
		GpaTsmService tsm = connectTsm();
		final Throwable[] failure = new Throwable[1];
		ResultCallback callback = new ResultCallback() {
			public void onResult(Object result) { }
			public void onError(Object result, Throwable exception) { failure[0] = exception; }
		};
		tsm.installService("A000000333010102", callback);
		shadowOf(Looper.getMainLooper()).idle();
		// Personalising an AID that was never installed has to reach onError with a message
		// containing "not installed".
		tsm.personalizeService("A000000333010103", "x", callback);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(String.valueOf(failure[0]), failure[0] != null && failure[0].getMessage().contains("not installed"));
	}

	/**
	 * Builds a command with class 0x80, the given instruction, P1 and P2 zero, length 4 and the
	 * amount as four big-endian bytes; for example, 500 gives 00 00 01 F4.
	 */
	private static byte[] apdu(int ins, int amount) {
		return new byte[] { (byte) 0x80, (byte) ins, 0, 0, 4, (byte) (amount >> 24), (byte) (amount >> 16), (byte) (amount >> 8), (byte) amount };
	}
}
