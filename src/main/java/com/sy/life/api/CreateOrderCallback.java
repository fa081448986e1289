/*
 * Background work for CreateOrderRequest.requestCreateOrder. It unpacks ten string arguments, adds
 * a signature over them, sends them through the owner's createOrder call, and returns the trade
 * number of the created order.
 */
package com.sy.life.api;

import com.sy.life.ApiSigner;
import com.sy.life.entity.CreateOrder;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class CreateOrderCallback implements BackgroundWork{

	final CreateOrderRequest owner;
	
	CreateOrderCallback(CreateOrderRequest ownerIn) {
		owner = ownerIn;
	}
	
	@Override
	public final Object run(Object... params) throws ErrorCodeException {

        // Positions 0 to 9 follow the argument order of requestCreateOrder, so reordering either
        // side silently swaps fields such as score and money.
        String userID = (String) params[0];
        String mpno = (String) params[1];
        String itemid = (String) params[2];
        String count = (String) params[3];
        String score = (String) params[4];
        String money = (String) params[5];
        String mtype = (String) params[6];
        String mversion = (String) params[7];
        String mcode = (String) params[8];
        String city = (String) params[9];
        
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("cid", userID);
        mapParams.put("mpno", mpno);
        mapParams.put("itemid", itemid);
        mapParams.put("count", count);
        mapParams.put("score", score);
        mapParams.put("money", money);
        mapParams.put("mtype", mtype);
        mapParams.put("mversion", mversion);
        mapParams.put("mcode", mcode);
        mapParams.put("city", city);
		
		// 生成签名
        mapParams.put("vkey",
                ApiSigner.signParts("VELO", userID, mpno, itemid, count, 
                	score, money, mtype, mversion, mcode, city,
                    "4.3.1",
                    ApiSigner.timestamp()));
        // The vkey added above signs these same ten values in the same order, framed by fixed
        // strings and a fresh timestamp. The map is then sent through the owner's shared
        // createOrder call, and the trade number it reports becomes the task result.
        CreateOrder creator = (CreateOrder) owner.createOrder.send(mapParams);
		return creator.getTradenum() ;

	}

}
