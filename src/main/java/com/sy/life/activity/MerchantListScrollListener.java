/*
 * Drives paging for the merchant list and pauses image loading during flings.
 */
package com.sy.life.activity;

import android.widget.AbsListView;

final class MerchantListScrollListener
    implements android.widget.AbsListView.OnScrollListener
{
    final MerchantListActivity activity;

    MerchantListScrollListener(MerchantListActivity merchantlistactivity)
    {
        activity = merchantlistactivity;
    }

    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // i + j >= k holds once the last row is on screen. For example, first visible 10, 5
        // visible and 15 in total gives 15 >= 15, which triggers a load. nextPage advances only
        // when merchants already holds rows, so an empty list reloads the same page.
        if(activity.refreshing && i + j >= k && activity.pageIndex == 1)
        {
            activity.listView.A();
            if(!activity.merchants.isEmpty())
                activity.nextPage = 1 + activity.nextPage;
            activity.loadMerchants(false);
        }
    }

    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // State 2 is AbsListView.SCROLL_STATE_FLING; any other state resumes the image loader.
        if(i == 2)
            activity.imageLoader.setPaused(true);
        else
            activity.imageLoader.setPaused(false);
    }
}
