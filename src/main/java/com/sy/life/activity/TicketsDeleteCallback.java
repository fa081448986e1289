/*
 * Receives the result of deleting the selected ticket from the tickets list. Each outcome first
 * dismisses the progress dialog and drops it. A true result removes the ticket at selectedIndex,
 * saves the list and its count and redraws the list; false shows a failure toast, and an error
 * goes to sendRequest.
 */
package com.sy.life.activity;

import com.sy.life.entity.MyCouponList;

import net.pridera.framework.exception.FrameworkException;

final class TicketsDeleteCallback implements net.pridera.framework.async.TaskCallback {
		
	TicketsDeleteCallback(MyTicketsFragment fragment) {
		this.fragment=fragment;
	}
	
	final MyTicketsFragment fragment;
    @Override
    public void onSuccess(Object t)
    {
       
        final Boolean result = (Boolean)t;
        if (fragment.progressDialog != null) {
        	fragment.progressDialog.dismiss();
        	// Clearing the field after dismiss lets a later call skip the dialog.
        	fragment.progressDialog = null;
        }
        if (fragment.tickets != null) {
            if (result) {
                fragment.tickets.remove(fragment.selectedIndex);

                final MyCouponList couponlist = new MyCouponList();
                couponlist.setDataList(fragment.tickets);                    
             	fragment.ticketService.saveCouponList(couponlist);
                try {
                	// A failed count save is only printed; the saved list and the redraw still go
                	// ahead.
                	fragment.couponStore.saveCoponCount(couponlist.getDataList().size());
                } catch (FrameworkException e) {
                    e.printStackTrace();
                }
                
                fragment.adapter.notifyDataSetChanged();

            } else {
                fragment.toast.show("删除失败!");
            }
        }
    }
    
    @Override
    public void onError(FrameworkException e) {
    	 if (fragment.progressDialog != null) {
           	fragment.progressDialog.dismiss();
           	fragment.progressDialog = null;
         }

		fragment.sendRequest(e);
    }
}
