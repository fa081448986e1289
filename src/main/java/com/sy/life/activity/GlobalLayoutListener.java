/*
 * Runs once after DiscountFragment's content is laid out and picks its look: content taller than
 * the scroll view minus 60dp gets the expandable style with a "more" row and bottom bar, shorter
 * content gets a transparent, always-scrollable layout. Either path unregisters the listener.
 */
package com.sy.life.activity;

import android.view.View;
import android.view.ViewTreeObserver;

final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  /** 持有者 */
  final DiscountFragment fragment;

  GlobalLayoutListener(DiscountFragment fragment) {

    this.fragment = fragment;
  }

  @Override
  public final void onGlobalLayout() {
    // A page dropped before its first layout (the pager rebuilt) has no activity to measure with.
    if (!fragment.isAdded()) {
      // Unregistering here too keeps the detached page from running this again.
      fragment.dataLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      return;
    }
    
    // With an 800px scroll view and dpToPx(60) giving 120, content of 700px exceeds 680 and takes
    // the expandable branch.
    if (fragment.dataLayout.getHeight() > (fragment.scrollView.getHeight() - fragment
        .dpToPx(60.0f))) {
      // 底部背景隐藏
       fragment.holeBgLayout.setVisibility(View.INVISIBLE);
      // 修改主容器的背景为 shapelist 背景
      fragment.dataLayout.setBackgroundResource(R.drawable.expand_mid_bg);
      // 改变主容器的内边距
      fragment.dataLayout.setPadding( fragment.dpToPx(12.0f),  fragment.dpToPx(12.0f),
           fragment.dpToPx(12.0f), 0);

      // 显示更多内容
      fragment.moreContentLayout.setVisibility(View.VISIBLE);
      fragment.bottomLayout.setVisibility(View.VISIBLE);
      // The bottom bar gets a click listener only in this branch; the other branch clears it.
      fragment.bottomLayout.setOnClickListener(new BottomClickListener(this));
    } else {
      // 底部背景显示
       fragment.holeBgLayout.setVisibility(View.VISIBLE);
      // 修改主容器的背景为透明
      fragment.dataLayout.setBackgroundResource(R.color.transparent);
      // 改变主容器的内边距
      fragment.dataLayout.setPadding( fragment.dpToPx(12.0f),  fragment.dpToPx(12.0f),
           fragment.dpToPx(12.0f), 0);
      // 隐藏底部布局和更多内容
      fragment.bottomLayout.setVisibility(View.GONE);
      fragment.bottomCloseLayout.setVisibility(View.GONE);
      fragment.moreContentLayout.setVisibility(View.GONE);
      // Short content never needs expanding, so scrolling is always enabled here.
      fragment.scrollView.setScrollEnabled(true);
      fragment.bottomLayout.setOnClickListener(null);
    }
    
    
    // 移除这个回调
     @SuppressWarnings("deprecation")
     ViewTreeObserver.OnGlobalLayoutListener lis =  this;
    fragment.dataLayout.getViewTreeObserver().removeGlobalOnLayoutListener(lis);
  }
}
