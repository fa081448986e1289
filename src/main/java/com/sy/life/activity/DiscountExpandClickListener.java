/*
 * Expands the discount fragment's content on the first tap: it sets the flag, hides the bottom and
 * more-content layouts, shows the close layout and enables scrolling. A tap while already expanded
 * does nothing.
 */
package com.sy.life.activity;

import android.view.View;

/**
 * 类功能描述: 更多内容点击监听器
 *
 */
final class DiscountExpandClickListener implements View.OnClickListener {

  /**
   * 持有者
   */
  final DiscountFragment fragment;

  DiscountExpandClickListener(DiscountFragment fragment) {

    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {

    if (!fragment.expanded) {
      fragment.expanded = true;
      fragment.bottomLayout.setVisibility(View.GONE);
      fragment.bottomCloseLayout.setVisibility(View.VISIBLE);
      fragment.moreContentLayout.setVisibility(View.GONE);
      fragment.scrollView.setScrollEnabled(fragment.expanded);
    }
  }

}
