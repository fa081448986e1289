/*
 * Handles the settle screen's submit button. From my orders it shows a cancellable progress dialog
 * and asks payApi for a mobile pay of the existing trade number. Otherwise it checks the entered
 * quantity, hides the keyboard and scales the shown total by 100. A zero total leads to a prompt
 * confirming a full points deduction; any other total sends a create-order request at once. Both
 * routes share SettleActivity's loadingDialog and payApi.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.VeloApplication;

import java.text.DecimalFormat;

final class SubmitClickListener2 implements View.OnClickListener {
	final SettleActivity owner;
	
	SubmitClickListener2(SettleActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View paramView) {
		com.a.a.a.a(VeloApplication.getContext(), "Event_5_10_2");
		// 我的订单提交,直接支付商品
		if (owner.fromMyOrders) {
			owner.loadingDialog = android.app.ProgressDialog.show(owner, "操作提示", "正在处理,请稍候...");
			owner.loadingDialog.setCancelable(true);
			owner.loadingDialog.setIndeterminate(false);
			owner.loadingDialog.setOnCancelListener(new ProgressCancelListener2(this));
			owner.payApi.requestMobilePay(new SettleCallback(owner), owner.tradeNum, String.valueOf(owner.defaultPayType));
		} else {
			String number = owner.numberEdit.getText().toString().trim();
			// An empty field or a value of 0 only shows a prompt to enter a quantity.
			if (TextUtils.isEmpty(number)
					|| (Integer.valueOf(number).intValue() == 0)) {
				owner.showMessage("请输入数量");
			} else {
				// Parsing and printing again normalizes the count, e.g. "007" becomes "7", before
				// the limit check, and 1000 itself is accepted.
				String purchaseCount = String.valueOf(Integer.valueOf(number));
				if (Integer.valueOf(purchaseCount).intValue() > 1000) {
					owner.showMessage("最大购买数量不超过1000!");
				} else {
					// The keyboard is hidden before a dialog opens over the input field.
					if (owner.inputMethod.isActive())
						owner.inputMethod.hideSoftInputFromWindow(paramView.getApplicationWindowToken(), 0);

					// The displayed total is multiplied by 100, e.g. "12.50" gives 1250.0;
					// DecimalFormat("0") later rounds it to "1250" rather than truncating, so a
					// tiny floating-point error does not drop a unit.
					double totalPayDouble = Double.valueOf(owner.totalPayView.getText()
							.toString().trim()).doubleValue() * 100;
					if (totalPayDouble == 0) { // 全额抵扣
						// The prompt shows the points as an int and their money value as points
						// divided by 100, e.g. 350 points shows formatMoney(3.5). No order is sent
						// until ConfirmPayClickListener handles the yes.
						AlertDialog alertDialog = new AlertDialog.Builder(owner)
								.setTitle("提示")
								.setMessage("全额抵扣是否使用V$ "
										+ (int) owner.integralUsed
										+ ",抵扣全部金额￥ "
										+ owner.formatMoney(owner.integralUsed / 100.0))
								.setPositiveButton("确定",
										new ConfirmPayClickListener(this, totalPayDouble, purchaseCount))
								.setNegativeButton("取消",
										new DismissDialogListener(this)).create();
						alertDialog.show();
					} else {
						owner.loadingDialog = android.app.ProgressDialog.show(owner, "操作提示", "正在处理,请稍候...");
						owner.loadingDialog.setCancelable(true);
						owner.loadingDialog.setIndeterminate(false);
						// Cancelling here cancels the request with argument 0 through
						// PayCancelListener, while the my-orders path passes 1 through
						// ProgressCancelListener2.
						owner.loadingDialog.setOnCancelListener(new PayCancelListener(this));
						
						DecimalFormat formator = new DecimalFormat("0");
						String formatTotalPay = formator.format(totalPayDouble); // 取整
						// The callback gets false here, while the confirmed full-deduction path
						// passes true.
						owner.payApi.requestCreateOrder(new SettleRequestCallback(owner, false),
								AppStatusPrefs.getUserId(),
								AppStatusPrefs.getUserPhone(),
								owner.discountId, purchaseCount,
								String.valueOf((int) owner.integralUsed),
								formatTotalPay, "Android",
								Build.VERSION.RELEASE,
								net.pridera.framework.util.DeviceUtil.getDeviceId(owner), AppStatusPrefs
										.getChooseCityId());

					}
				}
			}
		}
	}
}
