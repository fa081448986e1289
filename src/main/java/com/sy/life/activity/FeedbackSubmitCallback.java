/*
 * Completes the basic-info error submission started by FeedbackSubmitListener. On success it
 * dismisses and clears the progress dialog, shows the finished message and closes the activity. On
 * error it clears the dialog and passes the exception to sendRequest, leaving the screen open with
 * the user's edits for another try.
 */
package com.sy.life.activity;

import com.sy.life.R;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class FeedbackSubmitCallback extends AbstractCallback
{
    final MerchantDetailFeedbackInfoErrorActivity activity;

    private FeedbackSubmitCallback(MerchantDetailFeedbackInfoErrorActivity merchantdetailfeedbackinfoerroractivity)
    {
        activity = merchantdetailfeedbackinfoerroractivity;
    }

    FeedbackSubmitCallback(MerchantDetailFeedbackInfoErrorActivity merchantdetailfeedbackinfoerroractivity, byte byte0)
    {
        this(merchantdetailfeedbackinfoerroractivity);
    }

    @Override
    public final void onSuccess(Object obj)
    {
        activity.progressDialog.dismiss();
        activity.progressDialog = null;
        activity.showMessage(activity.getString(R.string.merchant_detail_bug_finished));
        activity.finish();
    }

    @Override
    public final void onError(FrameworkException frameworkexception)
    {
        activity.progressDialog.dismiss();
        activity.progressDialog = null;
        activity.sendRequest(frameworkexception);
    }
}
