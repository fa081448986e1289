package com.sy.life.activity;

import com.sy.life.entity.BuserSearchByType;
import com.sy.life.entity.BuserSimpleEntity;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

import java.util.ArrayList;
import java.util.List;

/**
 * Slices a later or earlier page out of allItems; mode 0 moves back and any other mode moves
 * forward.
 */
final class BuserSearchPageCallback extends AbstractCallback
{
	final MapGoogleBuserSearchActivity activity;
	private final int pageSize;
	private final int startIndex;
	private final int mode;

	BuserSearchPageCallback (MapGoogleBuserSearchActivity activity, int pageSize, int startIndex, int mode)
	{
		this.activity = activity;
		this.pageSize = pageSize;
		this.startIndex = startIndex;
		this.mode = mode;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onSuccess(Object result)
    {
	    List<BuserSimpleEntity> entityList = ((BuserSearchByType)result).buserSimpleList;
	    if ((entityList != null) && (entityList.size() != 0))
	    {
	    	this.activity.pageFull = true;
	    	// New rows join allItems, so indexes run across every page loaded so far.
	    	this.activity.allItems.addAll(entityList);
	    	this.activity.pageItems = new ArrayList<BuserSimpleEntity>();
	        int maxIndex = 0;
	    	
	        // maxIndex is min(allItems.size() - 1, pageSize), so pageSize serves as an inclusive
	        // end index, not a count.
	        if (this.activity.allItems.size() - 1 < pageSize)
	        	maxIndex = this.activity.allItems.size() - 1;
	        else
	        	maxIndex = pageSize;
	        
	        // With 40 items, startIndex 15 and pageSize 29, this takes indices 15 to 29, which is
	        // 15 items. If startIndex is greater than maxIndex, the page is empty.
	        for (int i = startIndex; i <= maxIndex; i++)
	        {
	        	this.activity.pageItems.add(this.activity.allItems.get(i));
	        }
	    	
	        ArrayList geoItems = this.activity.toMapItems(this.activity.pageItems);
	        if (mode == 0)
	        	this.activity.loadPreviousPage(geoItems);
	        else
	        	this.activity.loadNextPage(geoItems);
	        
	        // Next stays enabled only when the slice reached pageSize, meaning allItems extends at
	        // least that far.
	        if (maxIndex < pageSize)
	        	this.activity.setNextEnabled(false);
	        else
	        	this.activity.setNextEnabled(true);
	    }
	    else
	    {
	    	this.activity.pageFull = false;
	    	this.activity.showMessage("无数据");
	    	
	    	// On no data, mode 0 adds one to currentPage and other modes subtract one; errors
	    	// below do the same.
	    	if (mode == 0)
	    		this.activity.currentPage += 1;
	    	else
	    		this.activity.currentPage -= 1;
	    }
    }

	@Override
	public final void onError(FrameworkException exception)
    {
		this.activity.pageFull = false;
		this.activity.pageLoader.handleError(exception);
		if (mode == 0)
			this.activity.currentPage += 1;
		else
			this.activity.currentPage -= 1;
    }
}
