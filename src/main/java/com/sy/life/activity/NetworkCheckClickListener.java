/*
 * On click, reloads the map activity's data only when a network is available. Otherwise it shows
 * the no-internet string as a toast and leaves the data as it is.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.util.MessageHelper;

import net.pridera.framework.util.NetworkUtils;

final class NetworkCheckClickListener implements View.OnClickListener {

  public final void onClick(View v) {
    if (!NetworkUtils.isNetworkAvailable(activity)) {
      new MessageHelper(activity).showToast(
          activity.getString(R.string.comm_no_internet));
    } else {
      activity.reloadData();
    }
  }

  final MapBaiduBaseActivity activity;

  NetworkCheckClickListener(MapBaiduBaseActivity activity) {
    super();
    this.activity = activity;
  }
}
