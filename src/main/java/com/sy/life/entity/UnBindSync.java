/*
 * Turns the reply from ApiUrls.UNBIND_URL into a new UnBindSync whose flagUnBindSuccess is true
 * only when "code" equals "0". A failure is reported by exception, never by a false flag in a
 * returned object.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONException;
import org.json.JSONObject;

public class UnBindSync implements IJsonEntity{

	private static final long serialVersionUID = 1602490637001065145L;
	//解除绑定状态标识（这个参数与网络接口中的code一致）
	public boolean flagUnBindSuccess;
	//构造函数
	public UnBindSync(){
		flagUnBindSuccess = false;
	}
	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.UNBIND_URL;
	}

	@Override
	public UnBindSync parseJson2Entity(String jsonStr) throws ErrorException {
		try
		{
			UnBindSync unBindSync = new UnBindSync();
			//从json串中获取解除绑定的结果及状态码等信息
			JSONObject object = new JSONObject(jsonStr);
			// A non-"0" code becomes ErrorException with the server's code and message. A missing
			// key or malformed JSON ends as ServiceException.
			if(!object.getString("code").equals("0")){
				unBindSync.flagUnBindSuccess = false;
				//如果出现错误，将错误代码抛出
				throw new ErrorException(object.getString("code"),object.getString("message"));
			}
			unBindSync.flagUnBindSuccess = true;
			return unBindSync;
		}
		catch(JSONException e){
			//不符合json协议抛出未知的错误
			throw new ServiceException();
		}
	}

}
