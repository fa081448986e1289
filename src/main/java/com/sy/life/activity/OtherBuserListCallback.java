package com.sy.life.activity;

import com.sy.life.entity.BuserSimpleEntity;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

import java.util.ArrayList;

/**
 * Same paging rules as GoogleMapBuserListCallback, but using pageNumber and pageSize, and the response is
 * the list itself.
 */
final class OtherBuserListCallback extends AbstractCallback
{
	final MapGoogleOtherBusersActivity activity;
	/**
	 * Selects the page action: -1 is the first page, 0 the previous page and 1 the next page. Any
	 * other value skips both the display and the pageNumber rollback.
	 */
	int mode = 1;

	OtherBuserListCallback (MapGoogleOtherBusersActivity activity, int mode)
	{
        this.activity = activity;
        this.mode = mode;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onSuccess(Object obj)
    {
		ArrayList<BuserSimpleEntity> entityList = (ArrayList<BuserSimpleEntity>)obj;
		if ((entityList != null) && (entityList.size() != 0))
		{
			if (this.mode == 1)
	        {
				// Only forward loads update hasMore. With pageSize 10 and 4 results, hasMore
				// becomes false.
				if (entityList.size() < this.activity.pageSize)
					this.activity.hasMore = false;
				else
					this.activity.hasMore = true;
			}
			
			// OtherBuserItemClickListener indexes buserList by position, so the list is replaced
			// before the new page is drawn.
			this.activity.buserList = entityList;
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
	            default:
            }
		}
		else
		{
	        // An empty reply reverses the page step: mode 0 adds one and mode 1 subtracts one, so
	        // pageNumber 3 with an empty next reply drops to 2. An empty first load resets
	        // pageNumber to 1 and disables both buttons.
	        switch (mode)
	        {
	        case -1:
				activity.pageNumber = 1;
				activity.setPrevEnabled(false);
	    		activity.setNextEnabled(false);
		    	break;
	        case 0:
	        	activity.pageNumber += 1;
	        	break;
	        case 1:
	        	activity.pageNumber -= 1;
	        	activity.hasMore = false;
	        	break;
	        default:
	        }
		}
        // This runs after either branch, so an empty next reply, which clears hasMore, also
        // disables Next.
        if ((this.mode == 1) && (!this.activity.hasMore))
          this.activity.setNextEnabled(false);
	}
	  
	@Override
	public final void onError(FrameworkException exception)
    {
		// Errors apply the same pageNumber rollback as an empty reply but leave hasMore and the
		// Next button as they were.
		this.activity.pageLoader.handleError(exception);
		switch (this.mode)
        {
        case -1:
			this.activity.pageNumber = 1;
			this.activity.setPrevEnabled(false);
			this.activity.setNextEnabled(false);
			break;
        case 0:
        	this.activity.pageNumber += 1;
        	break;
        case 1:
        	this.activity.pageNumber -= 1;
        	break;
        default:
        }
    }
}
