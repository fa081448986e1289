/*
 * Builds the feedback submission URL from the activity id, phone number, email and comment text,
 * and appends a vkey from Helper.vkeyBack.
 */
package com.sy.life.manager;

import android.app.Activity;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

import java.net.URLEncoder;

/**
 * ClassName : FeedBackManager <br/>
 */
public class FeedBackManager {
	Activity activity;

	public FeedBackManager(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * @param actid
	 *            活动编号
	 * @param mpno
	 * @param email
	 * @param comment
	 * @return
	 */
	public String GetFeedbackURL(String actid, String mpno, String email,
			String comment) {
		// 编码用户填写的特殊符号
		comment = URLEncoder.encode(comment);
		// vkey covers actid, mpno and email only. The comment is sent but is not passed to
		// vkeyBack, and email enters vkeyBack before it is encoded.
		String vkey = Helper.vkeyBack(actid, mpno, email);
		String url = Url.url_Feedback + "?actid=" + actid + "&mpno=" + mpno
				+ "&email=" + URLEncoder.encode(email) + "&comment=" + comment + "&vkey=" + vkey;
		System.out.println("GetDiscountDetailURL----------->" + url);
		return url;
	}
}
