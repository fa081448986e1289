package com.sy.life.activity;

import android.view.View;

/**
 * 类功能描述: 底部布局点击监听器
 *
 */
final class BottomClickListener implements View.OnClickListener {


  /**
   * 持有者
   */
  final GlobalLayoutListener layoutListener;

  /**
   * Reaches the fragment through the layout listener that created it.
   */
  BottomClickListener(GlobalLayoutListener layoutListener) {

    this.layoutListener = layoutListener;
  }

  @Override
  public final void onClick(View v) {

    // Same expand steps as DiscountExpandClickListener. Scrolling is set from expanded afterwards in
    // either case.
    if (!layoutListener.fragment.expanded) {
      layoutListener.fragment.expanded = true;
      layoutListener.fragment.bottomLayout.setVisibility(View.GONE);
      layoutListener.fragment.bottomCloseLayout.setVisibility(View.VISIBLE);
      layoutListener.fragment.moreContentLayout.setVisibility(View.GONE);
    }
    layoutListener.fragment.scrollView.setScrollEnabled(layoutListener.fragment.expanded);

  }

}
