/*
 * Background work for CreateOrderRequest.requestMobilePay. It takes the order number and pay type
 * as its two arguments, sends them as orderno and type through the owner's mobilePay call, and
 * returns the reported result.
 */
package com.sy.life.api;

import com.sy.life.entity.MobilePay;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class MobilePayCallback implements BackgroundWork{
    final CreateOrderRequest owner;
    MobilePayCallback(CreateOrderRequest ownerIn) {
        owner = ownerIn;
    }
    
    @Override
    public final Object run(Object... params) throws ErrorCodeException {
        String orderno = (String)params[0];
        String type = (String)params[1];
        
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("orderno", orderno);
        mapParams.put("type", type);
        
        MobilePay creator = (MobilePay) owner.mobilePay.send(mapParams);
        return creator.getResult();
    }

}
