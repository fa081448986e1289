/*
 * Once a second while V_FindMyPass1Activity.flag is true, decrements its static count, clears flag
 * when count reaches 0, and sends the handler what 2.
 */
package com.sy.life.Thread;

import android.os.Handler;

import com.sy.life.activity.V_FindMyPass1Activity;

public class TimeFindPassThread extends Thread {

	Handler handler;

	/**
	 * Must be called before start, since run uses handler on every tick.
	 */
	public void setTimeFindPassThread(Handler handler) {
		this.handler = handler;

	}

	@Override
	public void run() {

		
		while (V_FindMyPass1Activity.flag) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			V_FindMyPass1Activity.count--;
			// With count 3, ticks leave 2, 1 and 0, the last clearing flag, so three messages go
			// out unless flag is cleared elsewhere.
			if (V_FindMyPass1Activity.count == 0) {
				V_FindMyPass1Activity.flag = false;

			}
			handler.sendEmptyMessage(2);
		}

	}
}
