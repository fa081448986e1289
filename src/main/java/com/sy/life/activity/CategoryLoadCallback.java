/*
 * Handles the asynchronous category load for the feedback activity. Loaded categories are added to
 * the shared categoryList, and a default category and second type are chosen when possible. The
 * category fragment is then refreshed, and the picker row is enabled only when a default exists.
 * Errors are passed to sendRequest and leave the row disabled.
 */
package com.sy.life.activity;

import com.sy.life.entity.CategoryEntity;
import com.sy.life.entity.CategoryList;
import com.sy.life.entity.SecondTypeEntity;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class CategoryLoadCallback extends AbstractCallback
{
    final MerchantDetailFeedbackInfoErrorActivity activity;

    CategoryLoadCallback(MerchantDetailFeedbackInfoErrorActivity merchantdetailfeedbackinfoerroractivity)
    {
        activity = merchantdetailfeedbackinfoerroractivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        // The result is appended to the existing list. The first category and its first second
        // type become the defaults when both lists are non-empty.
        activity.categoryList.addAll(((CategoryList)obj).mCategoryList);
        // Only the first category's second-type list is checked, and this guard is what makes the
        // two get(0) calls below valid. If the first category has no second types, the row is
        // disabled even when later categories have some, and the previous selections stay
        // unchanged.
        if (activity.categoryList.isEmpty() || ((CategoryEntity)activity.categoryList.get(0)).getSecondTypeList().isEmpty())
        {
            activity.updateCategoryFragment();
            activity.categoryLayout.setEnabled(false);
            return;
        }
        activity.selectedCategory = (CategoryEntity)activity.categoryList.get(0);
        activity.selectedSecondType = (SecondTypeEntity)((CategoryEntity)activity.categoryList.get(0)).getSecondTypeList().get(0);
        activity.updateCategoryFragment();
        activity.categoryLayout.setEnabled(true);
    }

    @Override
    public final void onError(FrameworkException frameworkexception)
    {
        activity.sendRequest(frameworkexception);
        activity.updateCategoryFragment();
        activity.categoryLayout.setEnabled(false);
    }
}
