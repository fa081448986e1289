/*
 * Runs when the progress dialog of the other-feedback screen is cancelled, and calls cancel on the
 * activity's feedbackSubmitter with the argument 0.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class OtherFeedbackCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    final MerchantDetailFeedbackOtherActivity activity;

    OtherFeedbackCancelListener(MerchantDetailFeedbackOtherActivity merchantdetailfeedbackotheractivity)
    {
        activity = merchantdetailfeedbackotheractivity;
    }

    public final void onCancel(DialogInterface dialoginterface)
    {
        activity.feedbackSubmitter.cancel(0);
    }
}
