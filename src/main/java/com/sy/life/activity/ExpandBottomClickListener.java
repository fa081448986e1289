/*
 * Expands the folded coupon detail when the bottom bar is tapped: it hides the bar and the more
 * strip, shows the close bar and enables scrolling.
 */
package com.sy.life.activity;

import android.view.View;

final class ExpandBottomClickListener
  implements View.OnClickListener
{
  final CouponDetailFragment fragment;

  ExpandBottomClickListener(CouponDetailFragment paramCouponDetailFragment)
  {
    this.fragment = paramCouponDetailFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (!this.fragment.expanded)
    {
      this.fragment.expanded = true;
      this.fragment.bottomLayout.setVisibility(View.GONE);
      this.fragment.bottomCloseLayout.setVisibility(View.VISIBLE);
      this.fragment.moreContentLayout.setVisibility(View.GONE);
    }
    // This sits outside the branch, so a tap while already expanded still re-enables scrolling.
    this.fragment.scrollView.setScrollEnabled(this.fragment.expanded);
  }
}
