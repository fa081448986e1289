/*
 * Hosts OrderListFragment in content_frame, reusing the fragment the framework restored after
 * re-creation, and lets it consume the Back key on key down.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;

/**
 * 我的订单
 */
public class MyOrdersActivity extends BaseSensorFragmentActivity {

    private OrderListFragment ordersFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("MyOrdersActivity", "onActivityResult");
        // FragmentActivity's implementation routes the result on to the fragment that started the
        // request, so the call to super is needed.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set main content
        this.setContentView(R.layout.main_frame_content);

        // After re-creation the framework has already re-added the fragment, so it is looked up
        // instead of adding a second one.
        if (savedInstanceState != null) {
            ordersFragment = (OrderListFragment) this.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }
        if (ordersFragment == null) {
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            ordersFragment = OrderListFragment.newInstance(false);
            fragmentTransaction.add(R.id.content_frame, ordersFragment);
            fragmentTransaction.commit();
        }
    }// end of onCreate

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // ordersFragment is set by onCreate; Back is consumed when its check() returns true.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && ordersFragment.check()) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
