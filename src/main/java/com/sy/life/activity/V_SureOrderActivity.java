/*
 * Confirms an order for one discounted item. The item is loaded by discount ID on a background
 * thread, and the user's points are loaded on each resume when a cid is stored. Totals are
 * recalculated whenever the quantity or deduction field changes. On pay, the input is checked and
 * count, score and money are written into the shared bundle `b`. That bundle goes to the order
 * check screen, or to a verification screen when the user is not logged in. Both thread replies
 * arrive on `myHandler`, which replaces the item field and fills `tvCurrenJiFen`; the pay check
 * and `textCountSet` later read that text back.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.sy.life.R;
import com.sy.life.Thread.GetOnSaleInfoByItemIDThread;
import com.sy.life.Thread.GetUserScoreThread;
import com.sy.life.entity.GetOnSaleInfoByItemID;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.manager.GetUserScoreManager;
import com.sy.life.manager.SureOrderManager;

import java.text.DecimalFormat;

public class V_SureOrderActivity extends V_BaseActivity {
	TextView tvName, tvPrice, tvtotal, tvjifen, tvpay, tvCurrenJiFen;
	EditText editTextNum, editTextJiFen;
	Button butPay;
	String DiscountID = null;
	String jifen = "0";
	SureOrderManager sureOrderManager;
	GetUserScoreManager getUserScoreManager;
	boolean isFullScore = false;
	LinearLayout linearLayoutJiFen;
	/**
	 * Formats with at most two decimals and drops trailing zeros, so `doRound` must add ".00" to
	 * whole numbers.
	 */
	DecimalFormat df = new DecimalFormat("#.##");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.v_sure_order);
		super.onCreate(savedInstanceState);
		sureOrderManager = new SureOrderManager(this);
		getUserScoreManager = new GetUserScoreManager(this);
		tvName = (TextView) findViewById(R.id.tvName);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		editTextNum = (EditText) findViewById(R.id.editTextNum);
		editTextJiFen = (EditText) findViewById(R.id.editTextJiFen);
		tvtotal = (TextView) findViewById(R.id.tvtotal);
		tvjifen = (TextView) findViewById(R.id.tvjifen);
		tvpay = (TextView) findViewById(R.id.tvpay);
		tvCurrenJiFen = (TextView) findViewById(R.id.tvCurrenJiFen);
		butPay = (Button) findViewById(R.id.butPay);
		linearLayoutJiFen = (LinearLayout) findViewById(R.id.linearLayoutJiFen);

		// The item request is sent only when the incoming bundle carries a discount ID.
		DiscountID = b.getString("DiscountID");
		if (DiscountID != null) {
			String url = sureOrderManager.geturl_GetOnSaleInfoByItemIDURL("SHIYING", DiscountID, 2);
			new GetOnSaleInfoByItemIDThread(myHandler, url).start();
		}

		// 未登录时隐藏积分栏
		if (Helper.getFromSP(this, "userinfo", "cid") == null) {
			// The value 8 is `View.GONE`, so the points row takes no space. The current-points
			// label is set to "0", so the over-limit checks compare against zero.
			linearLayoutJiFen.setVisibility(8);
			tvCurrenJiFen.setText(String.valueOf("0"));
		}

		butPay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Quantity is checked first. The points limit is checked only when both the
				// current-points text and the deduction field are non-empty. One deduction unit
				// costs 100 points: entering 3 needs at least 300 held.
				if (editTextNum.getText().toString().trim().length() == 0) {
					Toast.makeText(V_SureOrderActivity.this, "请输入您要购买的数量!", 1).show();
				} else if (!Helper.isNull(tvCurrenJiFen.getText().toString().trim())
						&& editTextJiFen.getText().toString().trim().length() > 0
						&& Integer.parseInt(tvCurrenJiFen.getText().toString().trim()) < (Integer.parseInt(editTextJiFen.getText().toString().trim()) * 100)) {
					Toast.makeText(V_SureOrderActivity.this, "您使用的积分抵扣超过您现有积分额度！", 1).show();
				} else {
					MobclickAgent.onEvent(V_SureOrderActivity.this, "Event_5_10_2");
					System.out.println("score:" + editTextJiFen.getText().toString());
					// An empty deduction is normalised to "0". That `setText` fires the shared
					// watcher, so the totals are recomputed before the values are sent.
					if (editTextJiFen.getText().toString().trim().length() == 0 || editTextJiFen.getText().toString().trim().equals("0")) {
						editTextJiFen.setText("0");
						jifen = editTextJiFen.getText().toString().trim();
					} else {
						// Converts deduction units to points as text: "3" becomes "300".
						jifen = editTextJiFen.getText().toString().trim() + "00";
					}

					// These values are put into the shared bundle before the login branch. Both
					// the check screen and the verification screen in `showHint` receive them.
					b.putString("DiscountID", DiscountID);
					b.putString("count", editTextNum.getText().toString().trim());
					b.putString("score", jifen);
					b.putString("money", tvpay.getText().toString().trim());

					if (!isLogin()) {
						showHint();
					} else {
						intent.setClass(V_SureOrderActivity.this, V_CheckOrderActivity.class);
						intent.putExtras(b);
						startActivity(intent);
					}
				}

			}
		});

		// One watcher serves both fields, so editing either one recalculates all three amounts.
		TextWatcher watcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				textCountSet();
			}
		};
		editTextNum.addTextChangedListener(watcher);
		editTextJiFen.addTextChangedListener(watcher);

	}

	private void showHint() {
		new AlertDialog.Builder(this)
				.setTitle("提示:")
				.setMessage("您尚未登录,请获取验证码后,进行购买等操作")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// `Global.rtype` is set to "th" before switching to the verification
						// screen, with the same bundle attached.
						Global.rtype = "th";
						intent.setClass(V_SureOrderActivity.this, V_FindMyPass0Activity.class);
						intent.putExtras(b);
						startActivity(intent);
						overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
					}
				}).create().show();

	}

	@Override
	protected void onResume() {
		// 查询用户积分
		if (Helper.getFromSP(this, "userinfo", "cid") != null) {
			// This runs on every resume while a cid is stored. The points label is therefore
			// refreshed when the user comes back, for example after logging in.
			String url = getUserScoreManager.GetGetUserScoreURL("SHIYING", Helper.getFromSP(this, "userinfo", "cid"));
			new GetUserScoreThread(myHandler, url).start();
		}

		super.onResume();
	}

	/**
	 * Nothing happens while the quantity is empty. With no deduction, total and pay are equal. If
	 * the deduction exceeds the held points, only a toast is shown and the previous amounts stay.
	 * Example: quantity 2, price 12.5, deduction 3 gives total "25.00" and pay "22.00".
	 */
	private void textCountSet() {
		int currentLengthNum = editTextNum.getText().toString().trim().length();
		int currentLengthJifen = editTextJiFen.getText().toString().trim().length();
		if (currentLengthNum >= 1) {
			if (currentLengthJifen < 1) {
				double num = Double.valueOf(editTextNum.getText().toString());
				// This is a call on the item field declared at the bottom of the class, not a
				// static call.
				double price = Double.valueOf(GetOnSaleInfoByItemID.getPrice());
				double jifen = Double.valueOf(0);
				tvtotal.setText(String.valueOf(doRound(num * price)));
				tvjifen.setText("0.00");
				tvpay.setText(String.valueOf(doRound(num * price - jifen)));
			} else {
				if (!Helper.isNull(tvCurrenJiFen.getText().toString().trim())
						&& Integer.parseInt(tvCurrenJiFen.getText().toString().trim()) < (Integer.parseInt(editTextJiFen.getText().toString().trim()) * 100)) {
					Toast.makeText(V_SureOrderActivity.this, "您使用的积分抵扣超过您现有积分额度！", 1).show();
				} else {
					double num = Double.valueOf(editTextNum.getText().toString());
					double price = Double.valueOf(GetOnSaleInfoByItemID.getPrice().toString());
					double jifen = Double.valueOf(editTextJiFen.getText().toString().trim().toString());
					tvtotal.setText(String.valueOf(doRound(num * price)));
					tvjifen.setText(String.valueOf(doRound(Double.valueOf(editTextJiFen.getText().toString().trim()))) + " ");
					tvpay.setText(String.valueOf(doRound(num * price - jifen)));
					// `Global.isFull` is set only when the deduction uses exactly all held points,
					// for example 300 points with a deduction of 3. This method never sets it back
					// to false.
					if (Integer.parseInt(tvCurrenJiFen.getText().toString().trim()) == Integer.parseInt(editTextJiFen.getText().toString().trim()) * 100) {
						Global.isFull = true;
					}
				}
			}
		}
	}

	/**
	 * `df` yields "25" for 25.0, which becomes "25.00". A value like 12.5 stays "12.5" because it
	 * already contains a dot.
	 */
	private String doRound(double num) {
		String s = "";
		s = df.format(num);
		if (s.indexOf(".") == -1) {
			s = s + ".00";
		}
		return s;

	}

	Handler myHandler = new Handler() {

		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			switch (msg.what) {
			// 获取优惠信息成功
			case 1:
				// The fully qualified cast is needed because the simple name
				// `GetOnSaleInfoByItemID` resolves to the field, which hides the class. Message 1
				// replaces the field with the item from the reply.
				GetOnSaleInfoByItemID = (com.sy.life.entity.GetOnSaleInfoByItemID) b.getSerializable("GetOnSaleInfoByItemID");
				if (GetOnSaleInfoByItemID != null) {

					tvName.setText(GetOnSaleInfoByItemID.getName());
					tvPrice.setText("￥ " + doRound(Double.valueOf(GetOnSaleInfoByItemID.getPrice())));

					// Once the item arrives, the totals are recomputed from whatever the fields
					// hold at that moment.
					double num = Double.valueOf(editTextNum.getText().toString());
					double price = Double.valueOf(GetOnSaleInfoByItemID.getPrice());
					double jifen = Double.valueOf(editTextJiFen.getText().toString().trim());
					tvtotal.setText(String.valueOf(doRound(num * price)));
					tvjifen.setText(doRound(Double.valueOf(editTextJiFen.getText().toString().trim())));
					tvpay.setText(String.valueOf(doRound(num * price - jifen)));

				}
				break;

			// 查询用户积分
			case 2:
				// A code of "0" means success. An empty score shows as "0". Any other code shows
				// the server's message when one is present.
				String code = b.getString("code");
				if (code != null && code.equals("0")) {
					if (!Helper.isNull(b.getString("score"))) {
						tvCurrenJiFen.setText(b.getString("score"));
					} else {
						tvCurrenJiFen.setText("0");
					}
				} else {
					String message = b.getString("message");
					if (message != null) {
						Toast.makeText(V_SureOrderActivity.this, message, 1).show();
					}
				}
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}

	};

	GetOnSaleInfoByItemID GetOnSaleInfoByItemID = new GetOnSaleInfoByItemID();

}
