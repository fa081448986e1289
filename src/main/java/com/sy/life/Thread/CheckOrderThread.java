/*
 * Builds a CheckSMSCode from the order-check reply when the code is "0" and posts it with the
 * message. A missing field or an unparsable number throws out of reply, and ReplyThread then sends
 * nothing.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sy.life.entity.CheckSMSCode;

import org.json.JSONObject;

/**
 * 校验订单：what 1，Bundle "CheckSMSCode"（失败为 null）和 "message"；
 * 积分足以抵付全部金额时订单已由积分付清，what 3
 */
public class CheckOrderThread extends ReplyThread {

	public CheckOrderThread(Handler handler, String url) {
		super(handler, url);
	}

	@Override
	void reply(JSONObject obj, Message msg) throws Exception {
		CheckSMSCode check = null;
		msg.what = 1;
		if (ok()) {
			check = new CheckSMSCode();
			check.setMpno(obj.getString("mpno"));
			check.setTradename(obj.getString("tradename"));
			check.setTradecount(obj.getString("tradecount"));
			check.setTradeprice(obj.getString("tradeprice"));
			check.setTradenum(obj.getString("tradenum"));
			check.setTradescore(obj.getString("tradescore"));
			// Score converts at 100 points per unit. For example, 2 items at 5.00 cost 10.00, and
			// a score of 1000 gives 10.00, which covers it, so what becomes 3.
			double total = Double.parseDouble(check.getTradecount()) * Double.parseDouble(check.getTradeprice());
			if (Double.parseDouble(check.getTradescore()) / 100.00 >= total) {
				msg.what = 3;
			}
		}
		Bundle b = new Bundle();
		b.putSerializable("CheckSMSCode", check);
		b.putString("message", this.message);
		msg.setData(b);
	}
}
