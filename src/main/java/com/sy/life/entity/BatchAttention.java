/*
 * Parses the result of a batch attention request. Code "0" yields a new BatchAttention with
 * flagAttentionSuccess true, and any other code raises ErrorException with the server's code and
 * message.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchAttention implements IJsonEntity {

	
	private static final long serialVersionUID = -6821230865245368789L;
	/**
	 * 关注成功
	 */
	public boolean flagAttentionSuccess=false;

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() { 
		return ApiUrls.BATCH_ATTENTION_URL;
	}

	/**
	 * 解析批量关注结果
	 * @throws ErrorException 
	 */

	@Override
	public BatchAttention parseJson2Entity (String response) throws ErrorException{
		try {
			BatchAttention batchAttention = new BatchAttention();
			JSONObject jsItem = new JSONObject(response);

			// getString throws when code or message is absent, and the catch turns that
			// JSONException into ServiceException; ErrorException is not caught and reaches the
			// caller.
			if(!(jsItem.getString("code").equals("0"))){
				batchAttention.flagAttentionSuccess = false;
				throw new ErrorException(jsItem.getString("code"), jsItem.getString("message"));
			}else{
				batchAttention.flagAttentionSuccess = true;
			}
			return batchAttention;
		} catch (JSONException e) {
			throw new ServiceException();
		}
	}
}
