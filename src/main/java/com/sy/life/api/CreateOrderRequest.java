/*
 * Holds two ApiCall objects, one for creating orders and one for mobile payment. The background
 * tasks it starts read them through their owner field, and each public method forwards its strings
 * to execute in the order the matching task unpacks them.
 */
package com.sy.life.api;

import com.sy.life.entity.CreateOrder;
import com.sy.life.entity.MobilePay;
import com.sy.life.request.ApiCall;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class CreateOrderRequest extends TaskManager{
    ApiCall createOrder = null;
    ApiCall mobilePay = null;
	public CreateOrderRequest() {
	    super();
	    createOrder = new ApiCall(new CreateOrder());
        mobilePay = new ApiCall(new MobilePay());
    }
	
	   public final void requestMobilePay(TaskCallback<String> asyncParam, String orderNo, String type ){
	        execute(1, asyncParam, new MobilePayCallback(this), orderNo, type);
	    }
	
	
	
	public final void requestCreateOrder(TaskCallback<String> asyncParam, String cid, String mpno, String itemid, String count, String score, String money, String mtype, String mversion, String mcode,  String city ){
		execute(0, asyncParam, new CreateOrderCallback(this),cid, mpno, itemid, count, score,money  ,mtype, mversion, mcode, city);
	}

    
}
