/*
 * Turns the reply from ApiUrls.SHARE_SYNC_URL into a new ShareSync whose flagShareSyncSuccess is
 * true only when the JSON "code" string equals "0".
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareSync implements IJsonEntity{

	private static final long serialVersionUID = -4626025852159091983L;
	//分享标识（这个参数与网络接口中的code有对应）
	public boolean flagShareSyncSuccess;
	//构造函数
	public ShareSync(){
		flagShareSyncSuccess = false;
	}
	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.SHARE_SYNC_URL;
	}

	@Override
	public ShareSync parseJson2Entity(String jsonStr) throws ErrorException {
		try
		{
			ShareSync ss = new ShareSync();
			//从json串中获取分享的结果及状态码等信息
			JSONObject jso = new JSONObject(jsonStr);
			// Any other code, such as "1", is rethrown as ErrorException with the server's code
			// and message. A missing "code" or "message" key raises JSONException, which ends as
			// ServiceException.
			if(!jso.getString("code").equals("0")){
				ss.flagShareSyncSuccess = false;
				//如果出现错误，将错误代码抛出
				throw new ErrorException(jso.getString("code"),jso.getString("message"));
			}
			ss.flagShareSyncSuccess = true;
			return ss;
		}
		catch(JSONException e){
			//不符合json协议抛出未知的错误
			throw new ServiceException();
		}
	}

}
