/*
 * One-shot layout check that decides whether a coupon's details need folding. After the first
 * layout it compares the data block with the scroll area, sets backgrounds, bars and scrolling to
 * match, then unregisters itself.
 */
package com.sy.life.activity;

import android.view.ViewTreeObserver;
import android.view.View;

final class DataLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final CouponDetailFragment fragment;

  DataLayoutListener(CouponDetailFragment paramCouponDetailFragment)
  {
    this.fragment = paramCouponDetailFragment;
  }

  @Override
  public final void onGlobalLayout()
  {
    // A page dropped before its first layout (the pager rebuilt) has no activity to measure with.
    if (!this.fragment.isAdded())
      return;
    // Folds when the data leaves less than 60 dp of the scroll area free. For example, with an 800
    // px scroll area and 60 dp as 120 px, a 700 px data block exceeds 680 and folds.
    if (this.fragment.dataLayout.getHeight() > this.fragment.scrollView.getHeight() - this.fragment.dpToPx(60.0F))
    {
      this.fragment.dataLayout.setBackgroundResource(R.drawable.expand_mid_bg);
      this.fragment.dataLayout.setPadding(this.fragment.dpToPx(12.0F), this.fragment.dpToPx(12.0F), this.fragment.dpToPx(12.0F), 0);
      this.fragment.moreContentLayout.setVisibility(View.VISIBLE);
      this.fragment.bottomLayout.setVisibility(View.VISIBLE);
      // INVISIBLE keeps the layout space.
      this.fragment.holeBgLayout.setVisibility(View.INVISIBLE);
    }
    else
    {
      // Everything fits: the full background shows, both bars and the more strip hide, and
      // scrolling is allowed without an expand handler.
      this.fragment.holeBgLayout.setVisibility(View.VISIBLE);
      this.fragment.dataLayout.setBackgroundResource(R.color.transparent);
      this.fragment.dataLayout.setPadding(this.fragment.dpToPx(12.0F), this.fragment.dpToPx(12.0F), this.fragment.dpToPx(12.0F), 0);
      this.fragment.bottomLayout.setVisibility(View.GONE);
      this.fragment.bottomCloseLayout.setVisibility(View.GONE);
      this.fragment.moreContentLayout.setVisibility(View.GONE);
      this.fragment.scrollView.setScrollEnabled(true);
      this.fragment.bottomLayout.setOnClickListener(null);
    }
    // Unregistering keeps later layouts, such as those caused by expanding, from redoing the fold.
    this.fragment.dataLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
