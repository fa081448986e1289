/*
 * Request codes offset from BASE_ID: pay is 1, install check is 2.
 */
package com.sy.life.activity.pay;

public final class AlixId {

	public static final int BASE_ID = 0;
	//开始支付
	public static final int RQF_PAY			=BASE_ID+1;
	//检查是否安装alipay或者wap控件
	public static final int RQF_INSTALL_CHECK	=BASE_ID+2;
}
