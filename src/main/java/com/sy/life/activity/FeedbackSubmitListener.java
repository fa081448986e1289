/*
 * Submits the user's corrections to a merchant's basic information. After hiding the keyboard, it
 * compares the edited fields with the original values. If nothing changed it shows a message;
 * otherwise it opens a cancelable progress dialog and sends all fields through
 * merchantApi.updateBasicError, with FeedbackSubmitCallback handling the reply.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.view.View;

final class FeedbackSubmitListener
    implements android.view.View.OnClickListener
{
    final MerchantDetailFeedbackInfoErrorActivity activity;

    FeedbackSubmitListener(MerchantDetailFeedbackInfoErrorActivity merchantdetailfeedbackinfoerroractivity)
    {
        activity = merchantdetailfeedbackinfoerroractivity;
    }

    public final void onClick(View view)
    {
        if(activity.inputMethodManager.isActive())
            activity.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        // All five trimmed fields must equal their originals to block submission. Category text is
        // compared with extraTextTwo and area text with extraTextOne. For example, changing only
        // the phone number still sends the request.
        if(activity.nameEdit.getText().toString().trim().equals(activity.buserName) && activity.addressEdit.getText().toString().trim().equals(activity.buserAddress) && activity.phoneEdit.getText().toString().trim().equals(activity.buserPhone) && activity.categoryText.getText().toString().trim().equals(activity.extraTextTwo) && activity.areaText.getText().toString().trim().equals(activity.extraTextOne))
        {
            activity.showMessage("亲：您还没有做任何修改！");
        } else
        {
            activity.progressDialog = ProgressDialog.show(activity.context, "操作提示", "\u6B63\u5728\u5904\u7406,\u8BF7\u7A0D\u5019...");
            activity.progressDialog.setCancelable(true);
            activity.progressDialog.setIndeterminate(false);
            // Cancelling the dialog cancels the in-flight request through FeedbackCancelListener.
            activity.progressDialog.setOnCancelListener(new FeedbackCancelListener(this));
            String s = activity.buserId;
            String s1 = com.sy.life.util.AppStatusPrefs.getUserId();
            String s2 = activity.nameEdit.getText().toString().trim();
            String s3 = activity.areaText.getText().toString().trim();
            String s4 = activity.categoryText.getText().toString().trim();
            String s5 = activity.addressEdit.getText().toString().trim();
            String s6 = activity.phoneEdit.getText().toString().trim();
            // Arguments go in the order merchant id, current user id, name, area, category,
            // address, phone.
            activity.merchantApi.updateBasicError(new FeedbackSubmitCallback(activity, (byte)0), s, s1, s2, s3, s4, s5, s6);
        }
    }
}
