/*
 * Turns the reply from ApiUrls.SET_USER_MESSAGE_URL into a success flag. parseJson2Entity reads
 * the "code" string. A code of "0" gives a new instance with flagSetStatus true. Any other code is
 * thrown as ErrorException with the server's code and message. Malformed JSON or a missing key
 * ends as ServiceException.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUserMessageStatus  implements IJsonEntity{

	private static final long serialVersionUID = -815123757812906853L;
	//设置接口返回的操作是否成功（这个参数与网络接口中的code一致）
	public boolean  flagSetStatus;
	//构造函数
	public SetUserMessageStatus(){
		flagSetStatus = false;
	}
	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.SET_USER_MESSAGE_URL;
	}

	@Override
	public SetUserMessageStatus parseJson2Entity(String jsonStr)
			throws ErrorException {
		try{ 
			// Parsing builds and returns a fresh instance, so the receiver's own flag is never
			// changed.
			SetUserMessageStatus setUserMessageStatus = new SetUserMessageStatus();
			//从json串中获取修改的结果
			JSONObject object = new JSONObject(jsonStr);
			if(!object.getString("code").equals("0")){
				setUserMessageStatus.flagSetStatus = false;
				throw new ErrorException(object.getString("code"),object.getString("message"));
			}
			setUserMessageStatus.flagSetStatus = true;
			return setUserMessageStatus;
		}
		catch(JSONException e){
			throw new ServiceException();
		}
	}

}
