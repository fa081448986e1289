/*
 * Covers the payment helpers: RSA signing and verification with a fresh key pair, rejection of pay
 * results whose signature does not check out, and SecurePayer posting the payment service's reply
 * to a Handler. The service bind is routed to AlixPayStandIn, so SecurePayer can run without the
 * real payment app.
 */
package com.sy.life.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.android.app.AlixPayStandIn;
import com.sy.life.activity.pay.AlixId;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayTest {

	@Test
	public void rsaSignatureVerifiesOnlyForTheSignedText() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		// A 1024-bit key pair is generated per run, and keys are passed as Base64 of their encoded
		// forms, PKCS#8 for the private key and X.509 for the public key.
		gen.initialize(1024);
		KeyPair keys = gen.generateKeyPair();
		String sign = RsaSignUtil.rsaSign("out_trade_no=\"1\"", Base64Util.encode(keys.getPrivate().getEncoded()));
		String pub = Base64Util.encode(keys.getPublic().getEncoded());
		assertTrue(RsaSignUtil.rsaVerify("out_trade_no=\"1\"", sign, pub));
		// Changing one character of the signed text must make verification fail.
		assertFalse(RsaSignUtil.rsaVerify("out_trade_no=\"2\"", sign, pub));
	}

	@Test
	public void payResultWithForgedRsaSignatureIsRejected() {
		String forged = "resultStatus={9000};memo={};result={partner=\"1\"&success=\"true\"&sign_type=\"RSA\"&sign=\"AAAA\"}";
		// An RSA result whose signature does not verify yields 1, while a result with another sign
		// type yields 2, so the two cases stay apart.
		assertEquals(1, new PayResultVerifier(forged).verifyPayResult());
		String otherType = "resultStatus={9000};memo={};result={partner=\"1\"&sign_type=\"MD5\"&sign=\"AAAA\"}";
		assertEquals(2, new PayResultVerifier(otherType).verifyPayResult());
	}

	@Test
	public void securePayerPostsTheServiceAnswerAsRqfPay() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(SecurePayer.DESCRIPTOR).setPackage(PayServiceChecker.SERVICE_PACKAGE),
				new ComponentName(PayServiceChecker.SERVICE_PACKAGE, "MobileSecurePayService"), new AlixPayStandIn());
		final Message[] got = new Message[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			// The Looper recycles a message once handleMessage returns, so a copy is kept for the
			// assertions.
			public void handleMessage(Message msg) { got[0] = Message.obtain(msg); }
		};
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertTrue(new SecurePayer().pay("out_trade_no=\"7\"", handler, activity));
		// Up to 100 rounds of 20 ms, about two seconds, are allowed for the reply, draining the
		// main looper each round.
		for (int i = 0; i < 100 && got[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(AlixId.RQF_PAY, got[0].what);
		// The reply must begin with status 6001; the message text is passed so a failure shows the
		// whole reply.
		assertTrue((String) got[0].obj, ((String) got[0].obj).startsWith("resultStatus={6001}"));
	}
}
