/*
 * Expands the folded coupon detail when the more strip is tapped. Unlike the bottom-bar handler,
 * it changes nothing when the detail is already expanded.
 */
package com.sy.life.activity;

import android.view.View;

final class ExpandClickListener
  implements View.OnClickListener
{
  final CouponDetailFragment fragment;

  ExpandClickListener(CouponDetailFragment paramCouponDetailFragment)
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
      // expanded is true at this point, so this call always enables scrolling.
      this.fragment.scrollView.setScrollEnabled(this.fragment.expanded);
    }
  }
}
