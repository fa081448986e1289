/*
 * Closes both picker panels of the feedback activity on any click, hiding the business-area panel
 * and then the category panel, regardless of which one is showing.
 */
package com.sy.life.activity;

import android.view.View;

final class DismissPickersListener
    implements android.view.View.OnClickListener
{

    final MerchantDetailFeedbackInfoErrorActivity activity;

    DismissPickersListener(MerchantDetailFeedbackInfoErrorActivity merchantdetailfeedbackinfoerroractivity)
    {
        activity = merchantdetailfeedbackinfoerroractivity;
    }

    public final void onClick(View view)
    {
        activity.hideBusinessAreaPanel();
        activity.hideCategoryPanel();
    }
}
