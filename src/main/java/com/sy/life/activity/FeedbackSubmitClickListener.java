/*
 * Submits the text typed in WantedCouponFeedBackActivity as feedback. It stops with a message when
 * there is no network, then hides the soft keyboard and rejects blank input. Otherwise it sends
 * the trimmed text with the user's phone and an empty third argument, and
 * WantedCouponFeedbackCallback receives the result.
 */
package com.sy.life.activity;

import android.text.TextUtils;
import android.view.View;

import com.sy.life.R;
import com.sy.life.util.AppStatusPrefs;
import net.pridera.framework.util.NetworkUtils;

final class FeedbackSubmitClickListener
  implements View.OnClickListener
{
  final WantedCouponFeedBackActivity activity;

  FeedbackSubmitClickListener(WantedCouponFeedBackActivity paramWantedCouponFeedBackActivity)
  {
    this.activity = paramWantedCouponFeedBackActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (!NetworkUtils.isNetworkAvailable(this.activity.context))
    {
      this.activity.showMessage(this.activity.getString(R.string.comm_no_internet));
      return;
    }
    if (this.activity.inputMethodManager.isActive())
      this.activity.inputMethodManager.hideSoftInputFromWindow(paramView.getApplicationWindowToken(), 0);
    String str1 = this.activity.feedbackEdit.getText().toString().trim();
    // Because the text is trimmed first, input made only of spaces counts as empty.
    if (TextUtils.isEmpty(str1))
    {
      this.activity.showMessage("提交内容不能为空!");
    }
    else
    {
      this.activity.couponService.submitFeedback(str1, AppStatusPrefs.getUserPhone(), "", new WantedCouponFeedbackCallback(this.activity, (byte)0));
    }
  }
}
