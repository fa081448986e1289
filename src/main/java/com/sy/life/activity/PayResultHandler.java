/*
 * Turns a pay result string into a dialog on the settle screen. For message 1 it dismisses the pay
 * dialog, cuts the memo and the braced result code out of the string and checks the signature with
 * PayResultVerifier. It then shows either a sign-failure alert or a result dialog whose button
 * goes to PayResultDialogListener. If parsing throws, an alert shows the raw string instead.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sy.life.pay.PayDialogs;
import com.sy.life.pay.PayResultVerifier;

final class PayResultHandler extends Handler {
	final SettleActivity owner;
	
	PayResultHandler(SettleActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			String data = (String) msg.obj;
			switch (msg.what) {
				case 1: {
					owner.dismissPayDialog();
					try {
						int startPos = data.indexOf("memo=");
						// The memo starts one character after "memo=" and ends one character
						// before ";result=", so memo={ok};result= gives ok.
						String message = data.substring(startPos
								+ "memo=".length() + 1, data.indexOf(";result=") - 1);
						// The code is the text between the first '{' and the first '}' anywhere in
						// the string, so it comes from whichever braced field appears first.
						String result = data.substring(data.indexOf("{") + 1,
								data.indexOf("}"));
						System.out.println("payresult->" + result);
						String resultInfo = "支付成功！";
		
						// A non-empty memo replaces the default success or failure text in both
						// branches.
						if (result.equals("9000")) {
							if (!TextUtils.isEmpty(message))
								resultInfo = message;
						} else {
							resultInfo = "支付失败！";
							if (!TextUtils.isEmpty(message))
								resultInfo = message;
						}
		
						PayResultVerifier verifier = new PayResultVerifier(data);
						int flag = verifier.verifyPayResult();
						// A verifier flag of 1 shows only the sign-failure alert; the break leaves
						// the switch and skips both RESULT_OK and the result dialog.
						if (flag == 1) {
							PayDialogs.showAlert(owner, "提示",
											owner.getResources().getString(
													R.string.check_sign_failed),
											android.R.drawable.ic_dialog_alert);
							break;
						}
		
						// RESULT_OK is recorded here so that the caller receives it when
						// PayResultDialogListener finishes the activity.
						if (result.equals("9000")) {
							owner.setResult(Activity.RESULT_OK);
						}
		
						AlertDialog.Builder dialog = new AlertDialog.Builder(owner);
						dialog.setIcon(R.drawable.infoicon);
						dialog.setTitle("提示");
						dialog.setMessage(resultInfo);
						dialog.setCancelable(false);
						dialog.setPositiveButton("确定", new PayResultDialogListener(this, result));
						dialog.show();
					} catch (Exception e) {
						e.printStackTrace();
						PayDialogs.showAlert(owner, "提示", data,
										R.drawable.infoicon);
					}
				}
				break;
			}
	
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
