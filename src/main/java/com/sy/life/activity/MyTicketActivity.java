/*
 * Hosts MyTicketsFragment in the tickets container and lets it consume the Back key on key down.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

/**
 * 我的电子票列表Activity
 */
public class MyTicketActivity extends BaseSensorFragmentActivity {

    /**
     * 电子票列表Fragment
     */
    private MyTicketsFragment ticketFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_tickets);
        // ticketFragment is null on each new instance, so the fragment is replaced under the
        // "myTicketFragment" tag every time onCreate runs.
        if (null == ticketFragment) {
            ticketFragment = MyTicketsFragment.newInstance(false);
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.lay_my_tickets, ticketFragment, "myTicketFragment");
            fragmentTransaction.commit();
        }

    }// end of onCreate

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed when the fragment's check() returns true; otherwise the default
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && ticketFragment.check()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
