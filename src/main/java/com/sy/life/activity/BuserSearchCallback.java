package com.sy.life.activity;

import com.sy.life.entity.BuserSearchByType;
import com.sy.life.entity.BuserSimpleEntity;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

import java.util.ArrayList;

/**
 * Handles the initial search and shows the first page of up to 15 results.
 */
final class BuserSearchCallback extends AbstractCallback
{
	final MapGoogleBuserSearchActivity activity;

	BuserSearchCallback (MapGoogleBuserSearchActivity activity)
	{
	  this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onSuccess(Object result)
    {
    	BuserSearchByType entityList = (BuserSearchByType)result;
    	// allItems is replaced even when the response is empty or null.
    	this.activity.allItems = entityList.buserSimpleList;
    	if ((this.activity.allItems != null) && (this.activity.allItems.size() != 0))
        {
    		// pageFull is set for any non-empty result, including those under 15 items, where
    		// nothing is shown.
    		this.activity.pageFull = true;
        	if (this.activity.allItems.size() >= 15)
            {
            	this.activity.pageItems = new ArrayList<BuserSimpleEntity>();
            	int maxIndex2 = 0;
            	// Both branches give 15 items, indices 0 to 14; with 20 results, the first 15 are
            	// shown.
            	if (this.activity.allItems.size() <= 15)
            		maxIndex2 = this.activity.allItems.size() - 1;
            	else
            		maxIndex2 = 14;
            	
            	for (int i = 0; i <= maxIndex2; i++)
            	{
            		this.activity.pageItems.add(this.activity.allItems.get(i));
            	}
            	
            	this.activity.showFirstPage(this.activity.toMapItems(this.activity.pageItems));
            	this.activity.setNextEnabled(true);
            }
        	else
        	{
        		// Fewer than 15 results show nothing and disable Next.
        		this.activity.setNextEnabled(false);
        	}
        }
    	else
    	{
    		this.activity.showMessage("无数据");
            this.activity.setNextEnabled(false);
        }
    }
    
    @Override
    public final void onError(FrameworkException exception)
    {
    	this.activity.pageLoader.handleError(exception);
    	this.activity.setNextEnabled(false);
    }
}
