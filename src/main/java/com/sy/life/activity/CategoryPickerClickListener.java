/*
 * Toggles the category picker panel, hiding the soft keyboard first when the input method is
 * active. A click closes the panel when it is open. Otherwise it marks the selected category and
 * second type as clicked, asks the cached cooking-category fragment to select that category by id,
 * opens the category panel and closes the business-area panel.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.R;

final class CategoryPickerClickListener
    implements android.view.View.OnClickListener
{

    final MerchantDetailFeedbackInfoErrorActivity activity;

    CategoryPickerClickListener(MerchantDetailFeedbackInfoErrorActivity merchantdetailfeedbackinfoerroractivity)
    {
        activity = merchantdetailfeedbackinfoerroractivity;
    }

    public final void onClick(View view)
    {
        if(activity.inputMethodManager.isActive())
            activity.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        if(activity.categoryPanel.getVisibility() == View.VISIBLE)
        {
            activity.hideCategoryPanel();
        } else
        {
            // Both selections are used without a check, so they must already be set before the
            // panel opens, as CategoryLoadCallback does after a load that yields a default.
            activity.selectedCategory.setClick(true);
            activity.selectedSecondType.setClick(true);
            CookingCategoryFragment cookingcategoryfragment = (CookingCategoryFragment)activity.fragmentCache.get(R.id.cooking_category);
            if(cookingcategoryfragment != null)
            {
                String s = activity.selectedCategory.getId();
                activity.selectedSecondType.getId();
                cookingcategoryfragment.selectCategoryById(s);
            }
            activity.showCategoryPanel();
            activity.hideBusinessAreaPanel();
        }
    }
}
