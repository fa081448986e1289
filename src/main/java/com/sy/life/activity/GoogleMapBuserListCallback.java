/*
 * Applies one page of the coupon's merchant list to the Google map screen, using the mode fixed at
 * construction. A non-empty result replaces activity.buserList, and its map items are sent to the
 * first, previous or next page view. An empty result or an error instead shifts currentPage and
 * the previous and next buttons.
 */
package com.sy.life.activity;

import com.sy.life.entity.BuserListByCouponId;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

/**
 * Applies one page of results; mode -1 is the first page, 0 the previous page and 1 the next page.
 */
final class GoogleMapBuserListCallback extends AbstractCallback
{
	final MapGoogleBuserListActivity activity;
	int mode = 1;

	GoogleMapBuserListCallback (MapGoogleBuserListActivity activity, int mode)
	{
        this.activity = activity;
        this.mode = mode;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onSuccess(Object obj)
    {
		BuserListByCouponId buserListResult = (BuserListByCouponId)obj;
		if ((buserListResult.buserSimpleList != null) && (buserListResult.buserSimpleList.size() != 0))
		{
			if (this.mode == 1)
	        {
				// Only forward loads update hasMore. With pageSize 10 and 7 results, hasMore
				// becomes false.
				if (buserListResult.buserSimpleList.size() < this.activity.pageSize)
					this.activity.hasMore = false;
				else
					this.activity.hasMore = true;
			}
			
			this.activity.buserList = buserListResult.buserSimpleList;
			switch (this.mode)
            {
	            case -1:
	    			activity.showFirstPage(this.activity.toMapItems(activity.buserList));
	            	break;
	            case 0:
	            	activity.loadPreviousPage(this.activity.toMapItems(activity.buserList));
	    			break;
	            case 1:
	            	activity.loadNextPage(this.activity.toMapItems(activity.buserList));
	            	break;
	            // Any other mode leaves the display and the page number untouched.
	            default:
            }
		}
		else
		{
	        // With no data, mode 0 adds one to currentPage and mode 1 subtracts one; for example,
	        // page 3 in mode 1 goes back to 2.
	        switch (mode)
	        {
	        // Mode -1 with no rows goes back to page 1 and turns off both the previous and the
	        // next button.
	        case -1:
				activity.currentPage = 1;
				activity.setPrevEnabled(false);
	    		activity.setNextEnabled(false);
		    	break;
	        case 0:
	        	activity.currentPage += 1;
	        	break;
	        case 1:
	        	activity.currentPage -= 1;
	        	activity.hasMore = false;
	        	break;
	        default:
	        }
		}
        // Checked after both branches, so a forward load that was empty or short disables the next
        // button.
        if ((this.mode == 1) && (!this.activity.hasMore))
          this.activity.setNextEnabled(false);
	}
	  
	@Override
	public final void onError(FrameworkException exception)
    {
		// The error is reported first. The page shifts below match the empty-result case, except
		// that mode 1 leaves hasMore unchanged.
		this.activity.pageLoader.handleError(exception);
		switch (this.mode)
        {
        case -1:
        	this.activity.currentPage = 1;
			this.activity.setPrevEnabled(false);
			this.activity.setNextEnabled(false);
			break;
        case 0:
        	this.activity.currentPage += 1;
        	break;
        case 1:
        	this.activity.currentPage -= 1;
        	break;
        default:
        }
    }
}
