/*
 * Runs when the feedback progress dialog is cancelled. It cancels the pending merchant API request
 * with the argument 4, reaching the activity through the submit listener that created it.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class FeedbackCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    final FeedbackSubmitListener parent;

    FeedbackCancelListener(FeedbackSubmitListener feedbacksubmitlistener)
    {
        parent = feedbacksubmitlistener;
    }

    public final void onCancel(DialogInterface dialoginterface)
    {
        parent.activity.merchantApi.cancel(4);
    }
}
