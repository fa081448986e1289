/*
 * Opens the coupon's thumbnail in ImageViewerActivity when the image is tapped. It passes the same
 * thumbnail URL as both arguments and starts nothing if createIntent returns null.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

final class CouponImageClickListener
  implements View.OnClickListener
{
  final CouponDetailFragment fragment;

  CouponImageClickListener(CouponDetailFragment paramCouponDetailFragment)
  {
    this.fragment = paramCouponDetailFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = ImageViewerActivity.createIntent(this.fragment.coupon.getThumimg(), this.fragment.coupon.getThumimg());
    if (localIntent != null) {
      this.fragment.startActivity(localIntent);
    }
  }
}
