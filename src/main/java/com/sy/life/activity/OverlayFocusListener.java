/*
 * Hides the route button when overlay focus is cleared. It acts only when the item is null, route
 * mode is on and the button is visible; focusing an item leaves the button unchanged.
 */
package com.sy.life.activity;

import android.view.View;

import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.OverlayItem;

final class OverlayFocusListener implements ItemizedOverlay.OnFocusChangeListener {

  @Override
  public final void onFocusChanged(ItemizedOverlay overlay, OverlayItem item) {
    if (item == null && activity.routeMode
        && activity.routeButton.getVisibility() == View.VISIBLE) {
      activity.routeButton.setVisibility(View.INVISIBLE);
    }
  }

  final MapBaiduBaseActivity activity;

  OverlayFocusListener(MapBaiduBaseActivity activity) {
    super();
    this.activity = activity;
  }
}
