/*
 * Weibo share callback that reports to the activity's handler2: a() sends message 1 and b() sends
 * message 0, so the handler decides what each outcome shows.
 */
package com.sy.life.activity;

final class ShareCallback implements com.weibo.sdk.android.net.g {
    ShareCallback(CouponShareClickListener listener) {
        this.host = listener;
    }

    @Override
    public final void a() {
        this.host.host.activity.handler2.sendEmptyMessage(1);
    }

    @Override
    public final void b() {
        this.host.host.activity.handler2.sendEmptyMessage(0);
    }

    final CouponShareClickListener host;
}
