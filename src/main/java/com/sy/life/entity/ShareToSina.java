/*
 * Maps the reply from ApiUrls.SHARE_TO_THIRD_PARTY_URL into a new ShareToSina. Its shareSuccess is
 * set true when "code" is exactly "0". Other codes throw ErrorException, and JSON that cannot be
 * parsed throws ServiceException.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareToSina implements IJsonEntity{

	private static final long serialVersionUID = -2407546523634265283L;

	/**是否分享成功**/
	public boolean shareSuccess;
	
	public ShareToSina(){
		shareSuccess = false;
	}
	
	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.SHARE_TO_THIRD_PARTY_URL;
	}

	@Override
	public ShareToSina parseJson2Entity(String jsonStr) throws ErrorException {
		try
		{
			// Parsing builds a new object instead of filling this one, so callers must use the
			// returned instance.
			ShareToSina shareToSina = new ShareToSina();
			JSONObject jso = new JSONObject(jsonStr);
			if(!jso.getString("code").equals("0")){
				shareToSina.shareSuccess = false;
				//如果出现错误，将错误代码抛出
				throw new ErrorException(jso.getString("code"),jso.getString("message"));
			}
			shareToSina.shareSuccess = true;
			return shareToSina;
		}
		catch(JSONException e){
			//不符合json协议抛出未知的错误
			throw new ServiceException();
		}
	}

}
