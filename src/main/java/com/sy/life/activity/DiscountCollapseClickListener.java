/*
 * Collapses the discount fragment's expanded content. When it is expanded, the click clears the
 * flag, shows the bottom layout again, hides the close layout, shows the more-content layout and
 * scrolls to the top.
 */
package com.sy.life.activity;

import android.view.View;

/**
 * 类功能描述: 底部关闭布局点击监听器
 *
 */
final class DiscountCollapseClickListener implements View.OnClickListener {



  /**
   * 持有者
   */
  final DiscountFragment fragment;

  DiscountCollapseClickListener(DiscountFragment fragment) {

    this.fragment = fragment;
  }



  @Override
  public final void onClick(View v) {

    if (fragment.expanded) {
      fragment.expanded = false;
      fragment.bottomLayout.setVisibility(View.VISIBLE);
      fragment.bottomCloseLayout.setVisibility(View.GONE);
      fragment.moreContentLayout.setVisibility(View.VISIBLE);
      // 滑动到顶部
      fragment.scrollView.scrollTo(0, 0);
    }
    // Runs even when the content was not expanded, so scrolling always ends up disabled after this
    // click.
    fragment.scrollView.setScrollEnabled(fragment.expanded);
  }

}
