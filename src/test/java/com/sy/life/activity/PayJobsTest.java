/*
 * Drives the settlement screen end to end through the payment paths: points plus Alipay, Tenpay,
 * points alone, paying an existing unpaid order, and input checks. Each test signs in, opens a
 * discount page with settle, pays, waits with dialogAfter for the result dialog, and then reads
 * back the server's order record with newestOrder. Alipay is made present by registering its
 * package and binding its service intent to AlixPayStandIn. Tenpay's outcome comes from a static
 * flag on TenpayServiceHelper, which the @After method resets after every test.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.alipay.android.app.AlixPayStandIn;
import com.sy.life.JobTest;
import com.sy.life.util.AppStatusPrefs;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 24: payment (jobs 77-79). */
public class PayJobsTest extends JobTest {

	/**
	 * Runs every task already queued on the main looper, so clicks that post work take effect
	 * before the next assertion.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The phone has the Alipay secure payment service installed (the stand-in answers its pay call). */
	static void alipayInstalled() {
		// Package presence and the service binding are both needed: the package lets the app find
		// the service, and the binding makes bindService on the IAlixPay intent connect to
		// AlixPayStandIn.
		PackageInfo info = new PackageInfo();
		info.packageName = "com.alipay.android.app";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.alipay.android.app.IAlixPay").setPackage("com.alipay.android.app"),
				new ComponentName("com.alipay.android.app", "MobileSecurePayService"), new AlixPayStandIn());
	}

	/**
	 * Runs before every test, so each one starts signed in as the same user with city id "1"
	 * selected.
	 */
	@Before
	public void signedIn() {
		AppStatusPrefs.setUserLogined(true);
		AppStatusPrefs.setUserId("c0000001-0000-4000-8000-000000000001");
		AppStatusPrefs.setUserPhone("13800000001");
		AppStatusPrefs.putString2("choose_city_id", "1");
	}

	/**
	 * Opens the discount page for the given item id and waits until exactly one coupon has loaded.
	 * It then opens the menu, taps buy and follows to the SettleActivity that was started; the
	 * test fails if the coupon never arrives.
	 */
	static SettleActivity settle(String item) {
		DisCountActivity discount = Robolectric.buildActivity(DisCountActivity.class, new Intent().putExtra("item_id", item)).setup().get();
		assertTrue(await(() -> discount.coupons.size() == 1));
		discount.menuToggle.performClick();
		discount.findViewById(R.id.btnBuy).performClick();
		return follow(discount, SettleActivity.class);
	}

	/** The server's copy of the user's newest order. */
	@SuppressWarnings("unchecked")
	Map<String, Object> newestOrder() throws Exception {
		// Takes the last entry of the server's "orders" list; on an empty list get(size - 1)
		// throws IndexOutOfBoundsException.
		List<Map<String, Object>> orders = (List<Map<String, Object>>) backend.data("orders");
		return orders.get(orders.size() - 1);
	}

	/**
	 * Waits for a newer dialog than previous. ProgressDialog is a subclass of AlertDialog, so it
	 * is ruled out explicitly, otherwise a loading spinner would be returned in place of the
	 * result dialog.
	 */
	static AlertDialog dialogAfter(Dialog previous) {
		assertTrue(await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@After
	public void unpaid() {
		// The paid flag is static and outlives a test, so without this the true set by the Tenpay
		// test would leak into later tests.
		TenpayServiceHelper.setPaid(false);
	}

	@Test
	public void buyWithPointsAndAlipay_job77() throws Exception {
		alipayInstalled();
		SettleActivity settle = settle("2001");
		// The balance of 5000 points has to be shown before the points checkbox is used, since the
		// discount is worked out from it.
		assertTrue(await(() -> "5000".equals(text(settle, R.id.txtIntegral))));
		settle.numberEdit.setText("2");
		settle.integralCheck.performClick();
		// 2 × 98.00 = 196.00; the 5000 points take off 50.00 (100 points per yuan), leaving 196.00
		// − 50.00 = 146.00 to pay.
		assertEquals("196.00", text(settle, R.id.txtTotal));
		assertEquals("50.00", text(settle, R.id.txtIntegralDiscount));
		assertEquals("146.00", text(settle, R.id.txtTotalPay));
		settle.findViewById(R.id.btnPay).performClick();
		// The Alipay stand-in answers unpaid: its memo is shown and the screen stays.
		AlertDialog result = dialogAfter(null);
		assertEquals("用户取消支付", shadowOf(result).getMessage().toString());
		result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(settle.isFinishing());
		Map<String, Object> order = newestOrder();
		// The order still exists on the server with status "1" after the cancelled payment,
		// holding quantity 2, the 5000 points used and the 146.00 to pay.
		assertEquals(Arrays.asList("2001", 2, 5000, "146.00", "1"),
				Arrays.asList(order.get("itemid"), order.get("count"), order.get("score"), order.get("sum"), order.get("status")));
	}

	@Test
	public void buyWithTenpay_job77() throws Exception {
		PackageInfo tenpay = new PackageInfo();
		tenpay.packageName = "com.tenpay.android.service";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tenpay);
		// Makes the Tenpay helper report success for this test only; unpaid() clears it
		// afterwards.
		TenpayServiceHelper.setPaid(true);
		SettleActivity settle = settle("2002");
		assertTrue(await(() -> "5000".equals(text(settle, R.id.txtIntegral))));
		settle.findViewById(R.id.layoutPayMethod).performClick();
		// Item 1 of the pay-method list picks Tenpay, which the activity records as defaultPayType
		// 1.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertEquals(1, settle.defaultPayType);
		settle.findViewById(R.id.btnPay).performClick();
		// The pay-method chooser is still the latest dialog here, so only a dialog that comes
		// after it counts as the result.
		AlertDialog result = dialogAfter(ShadowDialog.getLatestDialog());
		assertEquals("支付结果", shadowOf(result).getTitle().toString());
		assertTrue(shadowOf(result).getMessage().toString().startsWith("statusCode = 0"));
		result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(settle.isFinishing());
		assertEquals("39.00", newestOrder().get("sum"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void payWhollyWithPoints_job78() throws Exception {
		// Item 2002 costs 39.00, and the 5000-point balance covers it at 100 points per yuan,
		// using 3900 points.
		SettleActivity settle = settle("2002");
		assertTrue(await(() -> "5000".equals(text(settle, R.id.txtIntegral))));
		settle.integralCheck.performClick();
		assertEquals("0.00", text(settle, R.id.txtTotalPay));
		settle.findViewById(R.id.btnPay).performClick();
		// When points cover everything, a confirmation dialog is shown at once, with no payment
		// service involved.
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("全额抵扣是否使用V$ 3900,抵扣全部金额￥ 39.00", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(await(settle::isFinishing));
		assertEquals("感谢您的惠顾，积分支付已成功！您可在商户处刷ORBIT卡或通过短信验证码使用。", ShadowToast.getTextOfLatestToast());
		Map<String, Object> order = newestOrder();
		// Status "2" with a sum of "0.00" marks an order paid in full by points.
		assertEquals(Arrays.asList(3900, "0.00", "2"), Arrays.asList(order.get("score"), order.get("sum"), order.get("status")));
		// 3 × 29.90 costs 8970 points, to the cent, so points alone pay that order too
		((List<Map<String, Object>>) backend.data("users")).get(0).put("score", 10000);
		SettleActivity cents = settle("2003");
		assertTrue(await(() -> "10000".equals(text(cents, R.id.txtIntegral))));
		cents.numberEdit.setText("3");
		cents.integralCheck.performClick();
		cents.findViewById(R.id.btnPay).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(await(cents::isFinishing));
		order = newestOrder();
		assertEquals(Arrays.asList(8970, "0.00", "2"), Arrays.asList(order.get("score"), order.get("sum"), order.get("status")));
	}

	@Test
	public void payUnpaidOrder_job79() {
		alipayInstalled();
		MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
		OrderListFragment list = (OrderListFragment) orders.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(await(() -> list.orderList.size() == 3));
		list.listView.performItemClick(null, 0, 0);
		idle();
		orders.findViewById(R.id.btn_buy).performClick();
		SettleActivity settle = follow(orders, SettleActivity.class);
		// Paying an existing order hides the quantity section and charges the stored 39.00.
		assertEquals(View.GONE, settle.findViewById(R.id.layoutForBuy).getVisibility());
		assertEquals("39.00", text(settle, R.id.txtTotalPay));
		settle.findViewById(R.id.btnPay).performClick();
		AlertDialog result = dialogAfter(null);
		assertEquals("用户取消支付", shadowOf(result).getMessage().toString());
	}

	@Test
	public void quantityIsCheckedAndAlipayMustBeInstalled() {
		SettleActivity settle = settle("2001");
		// Checks run in order on each tap: an empty quantity, then a quantity above 1000, and only
		// after those the payment service.
		settle.numberEdit.setText("");
		settle.findViewById(R.id.btnPay).performClick();
		assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
		settle.numberEdit.setText("1001");
		settle.findViewById(R.id.btnPay).performClick();
		assertEquals("最大购买数量不超过1000!", ShadowToast.getTextOfLatestToast());
		settle.numberEdit.setText("1");
		settle.findViewById(R.id.btnPay).performClick();
		// Without the Alipay service the app offers to install its bundled plugin, which this build lacks.
		AlertDialog install = dialogAfter(null);
		assertEquals("安装提示", shadowOf(install).getTitle().toString());
		install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("调用支付服务失败", ShadowToast.getTextOfLatestToast());
	}
}
