/*
 * Closes the DisCountActivity menu and opens the service-site list screen, passing no extras.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

/**
 * 类功能描述: 特惠页服务网点点击监听器
 *
 */

final class ServerSiteClickListener implements View.OnClickListener {


  /**
   * 持有者
   */
  final DisCountActivity activity;

  ServerSiteClickListener(DisCountActivity activity) {

    this.activity = activity;
  }



  @Override
  public final void onClick(View v) {

    activity.closeMenu();
    Intent intent = new Intent(activity.context, ServerSiteActivity.class);
    activity.startActivity(intent);
  }
}
