/*
 * Handles pull-to-refresh on the merchant list. It logs an analytics event, warns when no network
 * is available and formats the current time. It then passes that time to h().a on the refreshing
 * view and reloads merchants with loadMerchants(true).
 */
package com.sy.life.activity;

import android.text.format.DateUtils;

import com.sy.life.R;
import com.sy.life.util.VeloApplication;
import com.sy.life.widget.handmark.pulltorefresh.library.OnRefreshListener;
import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshBase;
import net.pridera.framework.util.NetworkUtils;

final class MerchantListRefreshListener
    implements OnRefreshListener
{
    final MerchantListActivity activity;

    MerchantListRefreshListener(MerchantListActivity merchantlistactivity)
    {
        activity = merchantlistactivity;
    }

    @Override
    public final void a(PullToRefreshBase pulltorefreshbase)
    {
        com.analytics.sdk.AnalyticsAgent.onEvent(VeloApplication.getContext(), "Event_3_6");
        // The offline warning does not stop the refresh; loadMerchants(true) still runs.
        if(!NetworkUtils.isNetworkAvailable(activity.context))
            activity.showMessage(activity.context.getString(R.string.comm_no_internet));
        String s = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(), 0x80011);
        pulltorefreshbase.h().a(s);
        activity.loadMerchants(true);
    }
}
