/*
 * Handles taps on the menu entries. A tap on a different entry swaps the content (passing the new
 * id, then the old one), moves the highlight and records the new id. Any tap, even on the selected
 * entry, closes an open sliding menu.
 */
package com.sy.life.activity;

import android.view.View;

final class MenuItemClickListener implements View.OnClickListener {

  @Override
  public final void onClick(final View view) {
    final int id = view.getId();
    if (id != fragment.selectedId) {
      fragment.activity.swapContent(id, fragment.selectedId);
      // reset navigation action buttons
      fragment.setItemSelected(fragment.selectedId, false);
      // select the target action button
      fragment.setItemSelected(id, true);
      fragment.selectedId = id;
    }
    if (fragment.activity.getSlidingMenu().isMenuShowing()) {
      fragment.activity.toggle();
    }
  }

  final LeftMenuFragment fragment;

  MenuItemClickListener(LeftMenuFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
