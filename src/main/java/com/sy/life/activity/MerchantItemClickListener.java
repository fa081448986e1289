/*
 * Logs an analytics event and opens MerchantDetailActivity for the tapped merchant row, passing
 * that merchant's id under "buserid".
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.analytics.event.EventAgent;
import com.sy.life.entity.BuserSimpleEntity;
import com.sy.life.util.VeloApplication;

final class MerchantItemClickListener implements AdapterView.OnItemClickListener {

    final NearbyFragment fragment;

    MerchantItemClickListener(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }

    @SuppressWarnings("unchecked")
    public final void onItemClick(AdapterView arg0, View arg1, int position,
                                  long arg3) {
        //filter the element which in ListView's header from the
        //position in ListView
        int pos = (position - fragment.listView.j()
                .getHeaderViewsCount());
        EventAgent.onEvent(VeloApplication.getContext(), "Event_4_2");
        Intent i = new Intent(fragment.getActivity(), MerchantDetailActivity.class);
        Bundle ex = new Bundle();

        // The entry is cast to BuserSimpleEntity, so extraList must hold only such objects.
        ex.putString("buserid", ((BuserSimpleEntity) fragment.extraList
                .get(pos)).getId());

        i.putExtras(ex);
        fragment.startActivity(i);
    }
}
