/*
 * Opens the screen for a tapped search result, looked up by position in pageItems, which holds
 * only the current page and not allItems. The id is logged only when it is non-null.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.util.Log;

import com.sy.life.entity.BuserSimpleEntity;

final class SearchItemClickListener implements ItemClickListener
{
	final MapGoogleBuserSearchActivity activity;

	SearchItemClickListener (MapGoogleBuserSearchActivity activity)
	{
	    this.activity = activity;
	}

    @Override
    public final void onItemClick(int position)
    {
        String buserId = ((BuserSimpleEntity)this.activity.pageItems.get(position)).getId();
        String buserName = ((BuserSimpleEntity)this.activity.pageItems.get(position)).getBusername();
        if (buserId != null)
          Log.v("MapOverlayItem.OnClickListener", buserId);

        // Entries of type "2" open SquareMerchantListActivity with their id and name. Every other
        // type, including null, opens MerchantDetailActivity with the id and fromMap set to "1".
        if ("2".equals(((BuserSimpleEntity)this.activity.pageItems.get(position)).getType()))
        {
          Intent intent = new Intent(this.activity, SquareMerchantListActivity.class);
          intent.putExtra("square_id", buserId);
          intent.putExtra("buser_name", buserName);
          this.activity.startActivity(intent);
          return;
        }
        Intent intent = new Intent(this.activity, MerchantDetailActivity.class);
        intent.putExtra("buserid", buserId);
        intent.putExtra("fromMap", "1");
        this.activity.startActivity(intent);
    }
}
