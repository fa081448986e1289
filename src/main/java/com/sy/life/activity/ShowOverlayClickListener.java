/*
 * On click, shows the map activity's progress view before calling onListReady, so progress is
 * visible while it runs.
 */
package com.sy.life.activity;

import android.view.View;

final class ShowOverlayClickListener implements View.OnClickListener {

  public final void onClick(View v) {
    activity.progressView.setVisibility(View.VISIBLE);
    activity.onListReady();
  }

  final MapBaiduBaseActivity activity;

  ShowOverlayClickListener(MapBaiduBaseActivity activity) {
    super();
    this.activity = activity;
  }
}
