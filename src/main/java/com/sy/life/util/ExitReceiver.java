/*
 * On the exit-app action, starts an ExitThread that ends the process once
 * VeloApplication.isAppOnTop reports false; broadcasts with any other action are ignored.
 */
package com.sy.life.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收退出广播, 尝试优雅退出
 */
final class ExitReceiver extends BroadcastReceiver {
  final VeloApplication application;

  ExitReceiver(VeloApplication application) {
    this.application = application;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // 接收到退出广播
    if ("com.sy.life.activity.action_exit_app".equals(intent.getAction())) {
      new ExitThread(this).start();
    }
  }

}
