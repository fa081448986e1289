/*
 * Any touch hides the progress view (GONE, so it takes no space). It returns true, which consumes
 * the event so it is not passed on.
 */
package com.sy.life.activity;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {

  public final boolean onTouch(View v, MotionEvent event) {
    activity.progressView.setVisibility(View.GONE);
    return true;
  }

  final MapBaiduBaseActivity activity;

  TouchDismissListener(MapBaiduBaseActivity activity) {
    super();
    this.activity = activity;
  }
}
