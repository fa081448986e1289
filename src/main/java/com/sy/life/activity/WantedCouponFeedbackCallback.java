package com.sy.life.activity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;
import net.pridera.framework.util.Logger;

/**
 * On success it thanks the user and closes the activity. On error it logs and tells the user, and
 * the activity stays open with the text intact.
 */
final class WantedCouponFeedbackCallback extends AbstractCallback
{
  final WantedCouponFeedBackActivity activity;

  private WantedCouponFeedbackCallback(WantedCouponFeedBackActivity paramWantedCouponFeedBackActivity)
  {
    this.activity = paramWantedCouponFeedBackActivity;
  }

  WantedCouponFeedbackCallback(WantedCouponFeedBackActivity paramWantedCouponFeedBackActivity, byte paramByte)
  {
    this(paramWantedCouponFeedBackActivity);
  }

  @Override
  public final void onError(FrameworkException paramFrameworkException)
  {
    paramFrameworkException.printStackTrace();
    Logger.info("用户反馈提交失败");
    this.activity.showMessage("反馈提交失败,请稍后重试!");
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    Logger.info("用户反馈提交成功");
    this.activity.showMessage("感谢您的反馈,我们会尽快处理!");
    this.activity.finish();
  }
}
