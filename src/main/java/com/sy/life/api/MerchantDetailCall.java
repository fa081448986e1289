/*
 * Worker for MerchantApi.fetchMerchantDetail: requests the MerchantDetail for the buserid at index
 * 0 through the shared merchantDetailRequest and returns only its merchant info.
 */
package com.sy.life.api;

import com.sy.life.entity.MerchantDetail;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class MerchantDetailCall implements BackgroundWork {

	final MerchantApi owner;

	MerchantDetailCall(MerchantApi owner) {
		this.owner = owner;

	}

	@Override
	public final Object run(Object... params) throws DatabaseException,
			ErrorCodeException {

		String[] p = (String[]) params;
		// 根据商户id获取(富)商户详细信息
		HashMap<String, String> apiParams = new HashMap<String, String>();
		apiParams.put("buserid", p[0]);
		
		// False is passed as the flag here, while saveMerchantDetail stores details with true; a
		// missing index 0 fails earlier with ArrayIndexOutOfBoundsException.
		MerchantDetail merchantDetail = (MerchantDetail) owner.merchantDetailRequest.request(apiParams,false);
		return merchantDetail.getBuserInfo();
	}
}
