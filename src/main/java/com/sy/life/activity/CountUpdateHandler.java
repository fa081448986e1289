/*
 * Updates the left menu's counters on the UI thread. A message with what 0 carries a count in obj
 * and drives a small badge drawn over the message item. Any other what carries a changed
 * preference key, and the matching counter or new-version marker is reloaded from AppStatusPrefs.
 */
package com.sy.life.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.util.Logger;

final class CountUpdateHandler extends Handler {

  @Override
  public final void handleMessage(final Message msg) {
    if (msg.what == 0) {
      // The text of obj must parse as an int, or Integer.valueOf throws.
      int count = Integer.valueOf(msg.obj.toString());
      // A right edge of 0 means the message item has not been laid out yet. The message is then
      // dropped, and no badge is created or updated.
      if (fragment.messageItem.getRight() > 0) {
        // Keeps the text to at most two characters: 12 gives "9+", 3 gives "3".
        String text = count >= 10 ? "9+" : String.valueOf(count);
        // The badge is inflated and added once, then reused by later messages.
        if (null == fragment.messageBadge) {
          LinearLayout parent = (LinearLayout) fragment.getView().findViewById(
              R.id.layout_new_msg_count);
          fragment.messageBadge = (TextView) fragment.getActivity().getLayoutInflater().inflate(
              R.layout.new_message_count, null);
          final int size = fragment.getResources().getDimensionPixelSize(
              R.dimen.left_menu_new_msg_size);
          LinearLayout.LayoutParams lp;
          lp = new LinearLayout.LayoutParams(size, size);
          final int offset = 8;
          // Example: size 20 gives halfSize 10. With the item's right edge at 200, the left margin
          // is 200 - 10 - 8 = 182. With layout_grid_top at top 50, the top margin is 50 - 10 + 8 =
          // 48, putting the badge over the item's top-right corner, shifted 8 pixels inward.
          final int halfSize = (int) (size / 2d);
          lp.leftMargin = fragment.messageItem.getRight() - halfSize - offset;
          lp.topMargin = fragment.getView().findViewWithTag(
              "layout_grid_top").getTop() - halfSize + offset;
          Logger.debug("leftMargin = " + lp.leftMargin + "   topMargin = "
              + lp.topMargin + "   halfSize = " + halfSize + "   size = " + size);
          parent.addView(fragment.messageBadge, lp);
        }
        if (count > 0) {
          if (fragment.messageBadge.getVisibility() != View.VISIBLE) {
            fragment.messageBadge.setVisibility(View.VISIBLE);
          }
          fragment.messageBadge.setText(text);
        } else {
          fragment.messageBadge.setVisibility(View.INVISIBLE);
        }
      }
    } else {
      // Keys other than the five listed are ignored (null when the preferences were cleared).
      Object name = msg.obj;
      if ("need_refresh".equals(name)) {
        boolean needUpgrade = AppStatusPrefs.isNeedRefresh();
        fragment.newVersionBadge.setVisibility(needUpgrade ? View.VISIBLE
            : View.INVISIBLE);
      } else if ("coupon_count".equals(name)) {
        fragment.couponCount.setText(String.valueOf(
            AppStatusPrefs.getIntPref("coupon_count", 0)));
      } else if ("message_count".equals(name)) {
        fragment.messageCount.setText(String.valueOf(
            AppStatusPrefs.getIntPref(
                "message_count", 0)));
      } else if ("order_count".equals(name)) {
        fragment.orderCount.setText(String.valueOf(
            AppStatusPrefs.getIntPref(
                "order_count", 0)));
      } else if ("store_count".equals(name)) {
        fragment.storeCount.setText(String.valueOf(
            AppStatusPrefs.getIntPref(
                "store_count", 0)));
      }
    }
  }

  final LeftMenuFragment fragment;

  CountUpdateHandler(LeftMenuFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
