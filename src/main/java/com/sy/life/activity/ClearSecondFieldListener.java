/*
 * Clears the address field of the feedback activity when clicked by setting its text to an empty
 * string, leaving every other field untouched.
 */
package com.sy.life.activity;

import android.view.View;

final class ClearSecondFieldListener
    implements android.view.View.OnClickListener
{

    final MerchantDetailFeedbackInfoErrorActivity activity;

    ClearSecondFieldListener(MerchantDetailFeedbackInfoErrorActivity merchantdetailfeedbackinfoerroractivity)
    {
        activity = merchantdetailfeedbackinfoerroractivity;
    }

    public final void onClick(View view)
    {
        activity.addressEdit.setText("");
    }
}
