/*
 * Toggles the business-area picker panel of the feedback activity. A click closes the panel when
 * it is open. Otherwise it marks the current area and sub-area as clicked, points the cached area
 * fragment at the selected area, opens the panel and closes the category panel, so only one picker
 * shows at a time.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.R;

final class AreaPickerClickListener
    implements android.view.View.OnClickListener
{

    final MerchantDetailFeedbackInfoErrorActivity activity;

    AreaPickerClickListener(MerchantDetailFeedbackInfoErrorActivity merchantdetailfeedbackinfoerroractivity)
    {
        activity = merchantdetailfeedbackinfoerroractivity;
    }

    public final void onClick(View view)
    {
        if(activity.inputMethodManager.isActive())
            activity.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        if(activity.businessAreaPanel.getVisibility() == View.VISIBLE)
        {
            activity.hideBusinessAreaPanel();
        } else
        {
            // selectedArea and selectedSubArea are used without a null check, so both must be
            // assigned before the panel is first opened.
            activity.selectedArea.setClick(true);
            activity.selectedSubArea.setClick(true);
            CategoryFragment categoryfragment = (CategoryFragment)activity.fragmentCache.get(R.id.business_area);
            if(categoryfragment != null)
            {
                String s = activity.selectedArea.getId();
                activity.selectedSubArea.getId();
                categoryfragment.selectArea(s);
            }
            activity.showBusinessAreaPanel();
            activity.hideCategoryPanel();
        }
    }
}
