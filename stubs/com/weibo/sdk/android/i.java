// Stand-in for the Sina Weibo SDK's WeiboDialogError (obfuscated i).
package com.weibo.sdk.android;

public class i extends Exception {
}
