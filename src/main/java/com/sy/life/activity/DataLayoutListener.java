package com.sy.life.activity;

import android.view.ViewTreeObserver;

/**
 * A one-shot check after the first layout. It removes itself at the end, so later layout changes
 * such as expanding never re-run it.
 */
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
    // Content counts as long when taller than the scroll view minus 60 dp. For example, an 800 px
    // scroll view at density 2 gives a 680 px threshold.
    if (this.fragment.dataLayout.getHeight() > this.fragment.scrollView.getHeight() - this.fragment.dpToPx(60.0F))
    {
      this.fragment.dataLayout.setBackgroundResource(R.drawable.expand_mid_bg);
      this.fragment.dataLayout.setPadding(this.fragment.dpToPx(12.0F), this.fragment.dpToPx(12.0F), this.fragment.dpToPx(12.0F), 0);
      this.fragment.moreContentLayout.setVisibility(0);
      this.fragment.bottomLayout.setVisibility(0);
      // 4 is View.INVISIBLE, which keeps the layout space.
      this.fragment.holeBgLayout.setVisibility(4);
    }
    else
    {
      // Short content gets no collapse controls and always scrolls. The bottom bar also loses its
      // click listener.
      this.fragment.holeBgLayout.setVisibility(0);
      this.fragment.dataLayout.setBackgroundResource(R.color.transparent);
      this.fragment.dataLayout.setPadding(this.fragment.dpToPx(12.0F), this.fragment.dpToPx(12.0F), this.fragment.dpToPx(12.0F), 0);
      this.fragment.bottomLayout.setVisibility(8);
      this.fragment.bottomCloseLayout.setVisibility(8);
      this.fragment.moreContentLayout.setVisibility(8);
      this.fragment.scrollView.setScrollEnabled(true);
      this.fragment.bottomLayout.setOnClickListener(null);
    }
    this.fragment.dataLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
