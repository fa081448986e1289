/*
 * Supplies one DiscountFragment per entry in the activity's coupons list, building each page from
 * the coupon at its position.
 */
package com.sy.life.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

final class DiscountPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

  final DisCountActivity activity;
  
  public DiscountPagerAdapter(DisCountActivity activity, FragmentManager fragmentManager) {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public final int getCount() {
    return activity.coupons.size();
  }

  @Override
  public final Fragment getItem(int position) {
    // Keeps the index within the list; with 3 coupons, position 4 becomes 1.
    position %= activity.coupons.size();

    return DiscountFragment.newInstance(position, activity.coupons.get(position));
  }

  /**
   * Returning POSITION_NONE makes the pager drop and rebuild every page on each
   * notifyDataSetChanged.
   */
  @Override
  public final int getItemPosition(Object object) {
    // POSITION_NONE
    return -2;
  }
}
