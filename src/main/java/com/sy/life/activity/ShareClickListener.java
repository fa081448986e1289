package com.sy.life.activity;

import android.app.AlertDialog;
import android.view.View;

import com.sy.life.util.AppStatusPrefs;

/**
 * Handles the operate button. In share mode it opens the share menu, which ShareOptionListener
 * handles; otherwise it saves the coupon to the user's collection.
 */
final class ShareClickListener
  implements View.OnClickListener
{
  final CouponDetailFragment fragment;

  ShareClickListener(CouponDetailFragment paramCouponDetailFragment)
  {
    this.fragment = paramCouponDetailFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.fragment.isMyTicket)
    {
      new AlertDialog.Builder(this.fragment.getActivity()).setTitle("分享").setItems(R.array.merchant_detail_share, new ShareOptionListener(this)).create().show();
    }
    else
    {
      // The dialog opens before the request; CollectResultCallback closes it on both success and
      // error.
      CouponDetailFragment.showProgressDialog(this.fragment, "操作提示", "正在收藏中,请稍候...");
      // The request carries the stored user phone and the coupon's eid, and its result goes to
      // CollectResultCallback.
      this.fragment.couponService.addCoupon(new CollectResultCallback(this.fragment), AppStatusPrefs.getUserPhone(), this.fragment.coupon.getEid());
    }
  }
}
