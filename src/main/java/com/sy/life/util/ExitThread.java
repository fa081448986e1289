/*
 * Checks VeloApplication.isAppOnTop up to four times, 500 ms apart. As soon as it returns false,
 * the thread calls onTerminate on the application and kills its own process. If the app stays on
 * top for all four checks, which takes about two seconds, the thread simply ends and the process
 * keeps running.
 */
package com.sy.life.util;

import net.pridera.framework.util.Logger;

final class ExitThread extends Thread {
  private int retryCount = 0;

  final ExitReceiver owner;

  ExitThread(ExitReceiver exitReceiver) {
    this.owner = exitReceiver;
  }

  @Override
  public void run() {

    while (retryCount < 4) {
      retryCount++;

      if (!VeloApplication.isAppOnTop(owner.application)) {
        Logger.info("all task is finished, now veloapplication exit!");
        owner.application.onTerminate();
        android.os.Process.killProcess(android.os.Process.myPid());
        // 退出运行
        break;
      }

      try {
        // 轮询判断
        Thread.sleep(500);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
