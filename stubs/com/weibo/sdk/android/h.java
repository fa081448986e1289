// Stand-in for the Sina Weibo SDK's WeiboException (obfuscated h).
package com.weibo.sdk.android;

public class h extends Exception {
}
