/*
 * Parses the result of adding a coupon. A code of "0" yields a new AddMyCoupon with flagAdd true,
 * and any other code raises ErrorException carrying the server's code and message.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMyCoupon implements IJsonEntity{
	
	private static final long serialVersionUID = -2808291147338609576L;

    /**
     * 加入结果
     */
    public boolean flagAdd=false;
    
	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() { 
		return ApiUrls.ADD_MY_COUPON_URL;
	}

	/**
	 * 解析加入优惠券结果
	 * @throws ErrorException 
	 */
	@Override
	public AddMyCoupon parseJson2Entity (String response) throws ErrorException{
		try {
			AddMyCoupon addMyCoupon = new AddMyCoupon();
			JSONObject jsItem = new JSONObject(response);
			// getString throws when code or message is absent, and the catch turns that into
			// ServiceException; ErrorException is not caught here and reaches the caller.
			if(!(jsItem.getString("code").equals("0"))){
				addMyCoupon.flagAdd = false;
				throw new ErrorException(jsItem.getString("code"), jsItem.getString("message"));
			}else{
			    addMyCoupon.flagAdd = true;
			}
			return addMyCoupon;
		} catch (JSONException e) {
			throw new ServiceException();
		}
		
	}

}
