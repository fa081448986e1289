/*
 * Defines string keys for usage counting: one dimension label, btn, and many event ids shaped
 * Event_<group>_<item>, with an optional third number for a sub-action. The class has no logic and
 * every member is a public static final String, so events are told apart only by these values. The
 * group number in an id does not always match the field's name prefix, so match on the value, not
 * on the name.
 */
package com.sy.life.help;

public class Events {
	
	/*
	 *事件统计维度
	 */
	public static final String btn = "Button";
	
	
	/*
	 *事件统计
	 */
	
	public static final String open = "Event_1_1";
	/**
	 * Group 1 holds only open and wakeup.
	 */
	public static final String wakeup = "Event_1_2";
	
	/**
	 * Group 2 numbers dynamic, surround, square, myvelo and setting 1 to 5 in field order.
	 */
	public static final String dynamic = "Event_2_1";
	public static final String surround = "Event_2_2";
	public static final String square = "Event_2_3";
	public static final String myvelo = "Event_2_4";
	public static final String setting = "Event_2_5";
	
	/**
	 * The main-page ids 3_1 to 3_7 have two numbers; the detail ids below add a third.
	 */
	public static final String mainpagitem = "Event_3_1";
	
	public static final String mainpagpic = "Event_3_2";
	public static final String mainpagpiclarge = "Event_3_3";
	public static final String mainpagrefresh = "Event_3_4";
	public static final String mainpagbusiness = "Event_3_5";
	public static final String mainpagpulldown = "Event_3_6";
	public static final String mainpagpullup = "Event_3_7";
	
	/**
	 * Suffixes do not follow field order here: detailinfo is 3_8_2 and detailinfo_url is 3_8_1.
	 */
	public static final String detailinfo = "Event_3_8_2";
	public static final String detailinfo_url = "Event_3_8_1";
	public static final String detailinfo_commentlist = "Event_3_8_3";
	public static final String detailinfo_th = "Event_3_8_4";
	
	public static final String detailinfo_activity = "Event_3_8_5";
	
	/**
	 * Comment and share sit under 3_9, not under 3_8 with the other detail ids.
	 */
	public static final String detailinfo_comment = "Event_3_9_1";
	public static final String detailinfo_share = "Event_3_9_2";
	
	/**
	 * Group 4 stays flat, running 4_1 to 4_6 with no third number.
	 */
	public static final String surround_landmark = "Event_4_1";
	public static final String surround_business = "Event_4_2";
	public static final String surround_map = "Event_4_3";
	public static final String surround_list = "Event_4_4";
	
	
	public static final String surround_map_business = "Event_4_5";
	public static final String surround_back = "Event_4_6";
	
	
	/**
	 * square_map and square_list nest under 6_2, the value square_business holds, so a prefix
	 * match on Event_6_2 catches all three.
	 */
	public static final String square_hotbusinesszone = "Event_6_1";
	public static final String square_business = "Event_6_2";
	public static final String square_map = "Event_6_2_1";
	public static final String square_list = "Event_6_2_2";
	
	
	public static final String myvelo_edit = "Event_7_1";
	public static final String myvelo_mylocation = "Event_7_2";
	public static final String myvelo_logout = "Event_7_3";
	public static final String myvelo_mymessage = "Event_7_4";
	
	public static final String myvelo_myorder = "Event_7_7";
	
	public static final String myvelo_mybusiness = "Event_7_8";
	public static final String myvelo_mycoupon = "Event_7_9";
	public static final String myvelo_mycomment = "Event_7_10";
	
	/**
	 * Sub-actions append a number to the parent's id, e.g. myvelo_edit Event_7_1 becomes
	 * Event_7_1_1 for myvelo_edit_doedit.
	 */
	public static final String myvelo_edit_doedit = "Event_7_1_1";
	public static final String myvelo_mymessage_item = "Event_7_4_1";
	public static final String myvelo_mymessage_edit = "Event_7_4_2";
	public static final String myvelo_mymessage_delete = "Event_7_4_3";
	
	public static final String myvelo_mycoupon_edit = "Event_7_9_1";
	public static final String myvelo_mycoupon_delete = "Event_7_9_2";
	
	public static final String myvelo_mybusiness_item = "Event_7_8_1";
	public static final String myvelo_mybusiness_search = "Event_7_8_2";
	public static final String myvelo_mybusiness_edit = "Event_7_8_3";
	public static final String myvelo_mybusiness_delete = "Event_7_8_4";
	
	public static final String myvelo_myorder_item = "Event_7_7_1";
	
	public static final String myvelo_mycomment_item = "Event_7_10_1";
	
	

	/**
	 * setting_aboutus and its four children use 8_6_x under setting_simulate's 8_6, so 8_6 alone
	 * identifies setting_simulate.
	 */
	public static final String setting_logout = "Event_8_1";
	public static final String setting_password = "Event_8_2";
	public static final String setting_password_submit = "Event_8_2_1";
	public static final String setting_sync = "Event_8_3";
	public static final String setting_city = "Event_8_4";
	public static final String setting_distance = "Event_8_5";
	public static final String setting_simulate = "Event_8_6";
	public static final String setting_aboutus = "Event_8_6_1";
	public static final String setting_aboutus_phone = "Event_8_6_2";
	public static final String setting_aboutus_web = "Event_8_6_3";
	public static final String setting_aboutus_wap = "Event_8_6_4";
	public static final String setting_aboutus_update = "Event_8_6_5";
	public static final String setting_nfc = "Event_8_8";
	
	
	/**
	 * Group 9 mixes setting_ and setting_feedback with the login ids, while login_login below
	 * takes Event_8_7 in group 8.
	 */
	public static final String setting_ = "Event_9_2";
	public static final String login_register = "Event_9_1";
	public static final String login_findpassword = "Event_9_3";

	public static final String setting_feedback = "Event_9_4";

	public static final String login_login = "Event_8_7";
	
	/**
	 * 商家详情
	 */
	public static final String business_otherbrand = "Event_5_4";
	/**
	 * The other-brand sub-actions nest under business_otherbrand's Event_5_4.
	 */
	public static final String business_otherbrand_business = "Event_5_4_1";
	public static final String business_otherbrand_map = "Event_5_4_2";
	public static final String business_otherbrand_brand = "Event_5_4_3";

	/**
	 * These four run in reverse field order, 5_3 down to 5_1, and the cancel action takes 5_12
	 * rather than a sub-id of 5_1.
	 */
	public static final String business_phonecall = "Event_5_3";
	public static final String business_map = "Event_5_2";
	public static final String business_attention = "Event_5_1";
	public static final String business_attention_cancel = "Event_5_12";
	
	
	public static final String business_share = "Event_5_8";
	
	/**
	 * share_send nests under business_share's 5_8, as checkin_send does under 5_7.
	 */
	public static final String business_share_send = "Event_5_8_1";
	
	public static final String business_checkin = "Event_5_7"; 
	public static final String business_checkin_send = "Event_5_7_1"; 

/**
 * Both refresh (5_9_1) and send (5_9_2) nest under this 5_9 id, while the comment list below is
 * 5_11.
 */
public static final String business_comment = "Event_5_9"; 
    
	public static final String business_comment_send = "Event_5_9_2"; 
	public static final String business_commentlist_refresh = "Event_5_9_1"; 

	public static final String business_commentlist = "Event_5_11"; 

	/**
	 * The six purchase-flow ids run 5_10_1 to 5_10_6 in field order.
	 */
	public static final String business_th_buynow = "Event_5_10_1"; 
	public static final String business_th_sureorder = "Event_5_10_2";
	public static final String business_th_zfb = "Event_5_10_3";
	public static final String business_th_cft = "Event_5_10_4";
	public static final String business_th_pay = "Event_5_10_5";
	public static final String business_th_orderdetail = "Event_5_10_6";
	
	public static final String business_ji = "Event_5_6"; 

	public static final String business_notice = "Event_5_13"; 

	/**
	 * business_coupon's 5_14 is the parent of the four 5_14_x ids below it.
	 */
	public static final String business_coupon = "Event_5_14";
	public static final String business_coupon_collect = "Event_5_14_1";
	public static final String business_coupon_item = "Event_5_14_2";
	public static final String business_coupon_detail_collect = "Event_5_14_3";
	public static final String business_coupon_detail_service = "Event_5_14_4";
	
}
