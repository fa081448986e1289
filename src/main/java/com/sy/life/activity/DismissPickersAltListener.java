/*
 * Closes both picker panels of the feedback activity on any click, hiding the business-area panel
 * first and then the category panel, whichever one is open.
 */
package com.sy.life.activity;

import android.view.View;

final class DismissPickersAltListener
    implements android.view.View.OnClickListener
{

    final MerchantDetailFeedbackInfoErrorActivity activity;

    DismissPickersAltListener(MerchantDetailFeedbackInfoErrorActivity merchantdetailfeedbackinfoerroractivity)
    {
        activity = merchantdetailfeedbackinfoerroractivity;
    }

    public final void onClick(View view)
    {
        activity.hideBusinessAreaPanel();
        activity.hideCategoryPanel();
    }
}
