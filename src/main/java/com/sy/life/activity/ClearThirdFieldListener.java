/*
 * Clears the phone field of the feedback activity when clicked by setting its text to an empty
 * string, leaving every other field untouched.
 */
package com.sy.life.activity;

import android.view.View;

final class ClearThirdFieldListener
    implements android.view.View.OnClickListener
{

    final MerchantDetailFeedbackInfoErrorActivity activity;

    ClearThirdFieldListener(MerchantDetailFeedbackInfoErrorActivity merchantdetailfeedbackinfoerroractivity)
    {
        activity = merchantdetailfeedbackinfoerroractivity;
    }

    public final void onClick(View view)
    {
        activity.phoneEdit.setText("");
    }
}
