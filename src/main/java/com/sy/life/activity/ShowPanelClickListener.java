/*
 * On click, shows the map activity's progress view before calling onListRefresh, so progress is
 * visible while it runs.
 */
package com.sy.life.activity;

import android.view.View;

final class ShowPanelClickListener implements View.OnClickListener {

  public final void onClick(View v) {
    activity.progressView.setVisibility(View.VISIBLE);
    activity.onListRefresh();
  }

  final MapBaiduBaseActivity activity;

  ShowPanelClickListener(MapBaiduBaseActivity activity) {
    super();
    this.activity = activity;
  }
}
