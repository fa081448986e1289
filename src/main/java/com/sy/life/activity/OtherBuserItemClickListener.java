/*
 * Opens the merchant detail screen for the tapped entry of the activity's buserList and passes its
 * id under "buserid". The position must be a valid index into buserList. The id is logged only
 * when it is non-null, and the screen opens either way.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.util.Log;

import com.sy.life.entity.BuserSimpleEntity;

final class OtherBuserItemClickListener implements ItemClickListener
{
	final MapGoogleOtherBusersActivity activity;

	OtherBuserItemClickListener (MapGoogleOtherBusersActivity activity)
	{
	    this.activity = activity;
	}

	@Override
	public final void onItemClick(int position)
	{
        String buserId = ((BuserSimpleEntity)this.activity.buserList.get(position)).getId();
        ((BuserSimpleEntity)this.activity.buserList.get(position)).getBusername();
        if (buserId != null)
          Log.v("MapOverlayItem.OnClickListener", buserId);
        Intent intent = new Intent(this.activity, MerchantDetailActivity.class);
        intent.putExtra("buserid", buserId);
        this.activity.startActivity(intent);
	}
}
