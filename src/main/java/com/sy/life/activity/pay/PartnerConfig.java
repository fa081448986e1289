/*
 * Static settings for the Alipay payment flow: partner ID, seller account, the merchant's RSA
 * private key used for signing, the Alipay RSA public key for verifying, and the client plugin's
 * APK file name.
 */
package com.sy.life.activity.pay;

public class PartnerConfig {
	// 合作身份者ID
	public static final String PARTNER = "";
	// 卖家支付宝账户名
	public static final String SELLER = "";
	// 商户私钥
	public static final String RSA_PRIVATE = "";
	// 支付宝公钥
	public static final String RSA_ALIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDCXI5SxTp4W/8PLXqRAeOkCs+5KdeXRVVsvpM68nops5yYBZokw0jgAWvcVSXzqLqvq39e0o62aUoqALM4dKqKIRI2uAGsawucvrq8fj8Hesm+BjNfxvjvAL8ra2NO1DM/Hx4c9IrN/SC4PDJDj7Dc1viK20mSnZKFccYzXUUiFwIDAQAB";
	//手机客户端插件名称
	public final static String ALIPAY_PLUGIN_NAME = "alipay_plugin230_0727.apk";
}
