/*
 * Folds the coupon detail back up when the close bar is tapped. It shares the expanded flag with
 * the two expand listeners and scrolls back to the top.
 */
package com.sy.life.activity;

import android.view.View;

final class CollapseClickListener
  implements View.OnClickListener
{
  final CouponDetailFragment fragment;

  CollapseClickListener(CouponDetailFragment paramCouponDetailFragment)
  {
    this.fragment = paramCouponDetailFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.fragment.expanded)
    {
      this.fragment.expanded = false;
      this.fragment.bottomLayout.setVisibility(View.VISIBLE);
      this.fragment.bottomCloseLayout.setVisibility(View.GONE);
      this.fragment.moreContentLayout.setVisibility(View.VISIBLE);
      this.fragment.scrollView.scrollTo(0, 0);
    }
    // This runs in both cases, so scrolling always ends disabled; a tap while already folded only
    // sets the disabled state again.
    this.fragment.scrollView.setScrollEnabled(this.fragment.expanded);
  }
}
