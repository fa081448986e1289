/*
 * Polls every 2 s, forever, on the thread running it. While the network is available, it sets
 * initialized and calls pushUserLocation on every round. On the first available round with paused
 * false, it also sends message 0 through taskHelper and logs an event, then sets paused to true so
 * later online rounds skip that step. Going offline clears both flags, so the next reconnect sends
 * the message again.
 */
package com.sy.life.util;

import android.os.Message;

import net.pridera.framework.util.NetworkUtils;

/**
 * 监听网络状况
 *
 */
final class NetworkWatchTask implements Runnable {

  final VeloApplication application;

  NetworkWatchTask(VeloApplication application) {
	  this.application = application;
  }

  @Override
  public void run() {

    for (;;) {
     
      if (NetworkUtils.isNetworkAvailable(VeloApplication.instance)) {
    	application.initialized = true;
    	// 位置上报(每小时一次)
    	VeloApplication.pushUserLocation();
    	if(!application.paused)
    	{
    		Message msg = application.taskHelper.obtainMessage();
            msg.what = 0;
            msg.sendToTarget();
          // 统计事件
         com.a.a.a.a(VeloApplication.instance, "Event_1_2");
    	}
       application.paused = true;
      }
      else
      {
        application.initialized = false;
        application.paused = false;
      }

      try {
        // 2s轮询
        Thread.sleep(2000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
