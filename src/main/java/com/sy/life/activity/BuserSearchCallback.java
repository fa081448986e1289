/*
 * Handles the reply to a merchant search: a non-empty result list becomes the activity's allItems,
 * its first rows are copied into pageItems and drawn through showFirstPage, and the Next button is
 * set. An empty or null list shows a message and disables Next. BuserSearchPageCallback later
 * appends further pages to this same allItems list.
 */
package com.sy.life.activity;

import com.sy.life.entity.BuserSearchByType;
import com.sy.life.entity.BuserSimpleEntity;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

import java.util.ArrayList;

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
    	// Keeps the reply's own list object rather than a copy, so later appends in
    	// BuserSearchPageCallback grow this list.
    	this.activity.allItems = entityList.buserSimpleList;
    	if ((this.activity.allItems != null) && (this.activity.allItems.size() != 0))
        {
    		this.activity.pageFull = true;
            {
            	this.activity.pageItems = new ArrayList<BuserSimpleEntity>();
            	int maxIndex2 = 0;
            	// The first page holds at most 15 items, indices 0 to 14.
            	if (this.activity.allItems.size() <= 15)
            		maxIndex2 = this.activity.allItems.size() - 1;
            	else
            		maxIndex2 = 14;
            	
            	// Example: 20 results give maxIndex2 14 and 15 rows with Next enabled, and exactly
            	// 15 results also enable Next.
            	for (int i = 0; i <= maxIndex2; i++)
            	{
            		this.activity.pageItems.add(this.activity.allItems.get(i));
            	}
            	
            	this.activity.showFirstPage(this.activity.toMapItems(this.activity.pageItems));
            	// Fewer than 15 results are the whole list, so Next stays off.
            	this.activity.setNextEnabled(this.activity.allItems.size() >= 15);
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
    	// Errors leave allItems and pageItems unchanged.
    	this.activity.setNextEnabled(false);
    }
}
