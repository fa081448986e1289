/*
 * Opens the merchant detail screen for a tapped row of the merchant list, passing the merchant's
 * id under the "buserid" extra.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sy.life.entity.BuserSimpleEntity;

final class MerchantListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final MerchantListActivity activity;

    MerchantListItemClickListener(MerchantListActivity merchantlistactivity)
    {
        activity = merchantlistactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Header rows count in the adapter position, so they are subtracted to index merchants.
        // With one header, position 3 maps to merchants index 2.
        i -= activity.listView.j().getHeaderViewsCount();
        Intent intent = new Intent(activity.context, MerchantDetailActivity.class);
        intent.putExtra("buserid", ((BuserSimpleEntity)activity.merchants.get(i)).getId());
        activity.startActivity(intent);
    }
}
