/*
 * Handles the reply to a free-text feedback submission. Both outcomes dismiss the progress dialog
 * and let the activity clear it through clearProgressDialog. Success then shows the finished
 * message and closes the screen, while an error passes the exception to sendRequest and leaves the
 * screen open.
 */
package com.sy.life.activity;

import com.sy.life.R;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class OtherFeedbackCallback extends AbstractCallback
{
    final MerchantDetailFeedbackOtherActivity activity;

    OtherFeedbackCallback(MerchantDetailFeedbackOtherActivity merchantdetailfeedbackotheractivity)
    {
        activity = merchantdetailfeedbackotheractivity;
    }

    OtherFeedbackCallback(MerchantDetailFeedbackOtherActivity merchantdetailfeedbackotheractivity, byte byte0)
    {
        this(merchantdetailfeedbackotheractivity);
    }

    @Override
    public final void onSuccess(Object obj)
    {
        activity.progressDialog.dismiss();
        activity.clearProgressDialog();
        activity.showMessage(activity.getString(R.string.merchant_detail_bug_finished));
        activity.finish();
    }

    @Override
    public final void onError(FrameworkException frameworkexception)
    {
        activity.progressDialog.dismiss();
        activity.clearProgressDialog();
        activity.sendRequest(frameworkexception);
    }
}
