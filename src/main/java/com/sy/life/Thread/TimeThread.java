/*
 * Once a second while V_Register1Activity.flag is true, decrements its static count, clears flag
 * at 0, and sends the handler what 2.
 */
package com.sy.life.Thread;

import android.os.Handler;

import com.sy.life.activity.V_Register1Activity;

public class TimeThread extends Thread {

	Handler handler;

	public void setTimeThread(Handler handler) {
		this.handler = handler;

	}

	@Override
	public void run() {

		
		while (V_Register1Activity.flag) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			V_Register1Activity.count--;
			if (V_Register1Activity.count == 0) {
				V_Register1Activity.flag = false;

			}
			System.out.println(V_Register1Activity.count);
			handler.sendEmptyMessage(2);
		}

	}
}
