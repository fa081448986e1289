/*
 * Handles the reply to a merchant bug report from the detail screen. Both outcomes dismiss the
 * progress dialog and set it to null. Success then shows the finished message, while an error
 * passes the exception to sendRequest. The detail activity stays open after success.
 */
package com.sy.life.activity;

import com.sy.life.R;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class MerchantBugReportCallback extends AbstractCallback
{
    final MerchantDetailActivity activity;

    MerchantBugReportCallback(MerchantDetailActivity merchantdetailactivity)
    {
        activity = merchantdetailactivity;
    }

    MerchantBugReportCallback(MerchantDetailActivity merchantdetailactivity, byte byte0)
    {
        this(merchantdetailactivity);
    }

    @Override
    public final void onSuccess(Object obj)
    {
        activity.progressDialog.dismiss();
        activity.progressDialog = null;
        activity.showMessage(activity.getString(R.string.merchant_detail_bug_finished));
    }

    @Override
    public final void onError(FrameworkException frameworkexception)
    {
        activity.progressDialog.dismiss();
        activity.progressDialog = null;
        activity.sendRequest(frameworkexception);
    }
}
