/*
 * Handles the result of an asynchronous area load for the feedback activity. It writes the loaded
 * areas into the activity's shared subAreaList, picks a default selection, and enables or disables
 * the area picker row. It then asks the activity to refresh its area fragment. On failure, the
 * exception goes to the activity's sendRequest and the row is disabled.
 */
package com.sy.life.activity;

import com.sy.life.entity.AreaEntity;
import com.sy.life.entity.GetAreaByCity;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class AreaLoadCallback extends AbstractCallback
{
    final MerchantDetailFeedbackInfoErrorActivity activity;

    AreaLoadCallback(MerchantDetailFeedbackInfoErrorActivity merchantdetailfeedbackinfoerroractivity)
    {
        activity = merchantdetailfeedbackinfoerroractivity;
    }

    AreaLoadCallback(MerchantDetailFeedbackInfoErrorActivity merchantdetailfeedbackinfoerroractivity, byte byte0)
    {
        this(merchantdetailfeedbackinfoerroractivity);
    }

    @Override
    public final void onSuccess(Object obj)
    {
        // The result is appended to the existing list, not swapped in for it.
        // When the list holds any area, the first one becomes the default selection.
        activity.subAreaList.addAll(((GetAreaByCity)obj).areaList);
        if (!activity.subAreaList.isEmpty())
        {
            activity.selectedSubArea = (AreaEntity)activity.subAreaList.get(0);
        }
        // The row is enabled only when subAreaList holds at least one area. When the list is
        // empty, selectedSubArea keeps whatever value it held before.
        activity.areaLayout.setEnabled(!activity.subAreaList.isEmpty());
        activity.updateAreaFragment();
    }

    @Override
    public final void onError(FrameworkException frameworkexception)
    {
        activity.sendRequest(frameworkexception);
        activity.areaLayout.setEnabled(false);
        activity.updateAreaFragment();
    }
}
