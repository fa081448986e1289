/*
 * Keeps the discount activity's current index in step with the pager and refreshes its page info
 * each time a page is selected.
 */
package com.sy.life.activity;

final class DisCountPageChangeListener
  implements android.support.v4.view.ViewPager.OnPageChangeListener
{
  final DisCountActivity activity;

  DisCountPageChangeListener(DisCountActivity paramDisCountActivity)
  {
    this.activity = paramDisCountActivity;
  }

  @Override
  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public final void onPageScrolled(int paramInt1, float paramFloat, int positionOffsetPixels)
  {
  }

  @Override
  public final void onPageSelected(int paramInt)
  {
    // Wraps the pager position onto the list, since positions may exceed the coupon count:
    // position 12 with 5 coupons gives index 2. The coupon list must not be empty.
    this.activity.index = (paramInt % this.activity.coupons.size());
    this.activity.showPageInfo();
  }
}
