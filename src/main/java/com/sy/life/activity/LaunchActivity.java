/*
 * Splash screen. A LaunchHandler message is posted to fire after 2000 ms, and the Back key is
 * swallowed so the splash cannot be left before then.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

/**
 * 等待界面
 */
public class LaunchActivity extends BaseActivity {

    private Handler splashHandler = new LaunchHandler(this);

    /** {@inheritDoc} */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch);
        splashHandler.sendEmptyMessageDelayed(0, 2000);

        com.a.a.a.a(false);
        com.a.a.a.a();
        com.a.a.a.b();
        com.a.a.a.d(this);
        com.a.a.a.c(this);
        com.a.a.a.f(this);
        com.a.a.a.a(LaunchActivity.this, "Event_1_1");
    }

    /** {@inheritDoc} */
    @Override
    protected void onDestroy() {
        // Dropping the pending message keeps the handler from acting after the activity is gone.
        splashHandler.removeMessages(0);
        super.onDestroy();
    }

    /** {@inheritDoc} */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Returning true consumes Back; other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return super.onKeyDown(keyCode, event);
    }
}
