/*
 * Turns the reply from ApiUrls.USER_MODIFY_URL into a new UserModify whose flagModifySuccess is
 * true only when "code" is "0". Any other code throws ErrorException, and malformed JSON throws
 * ServiceException.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserModify implements IJsonEntity{

	private static final long serialVersionUID = -4626025852159091983L;
	//修改用户昵称状态（这个参数与网络接口中的code一致）
	public boolean flagModifySuccess;
	//构造函数
	public UserModify(){
		flagModifySuccess = false;
	}
	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.USER_MODIFY_URL;
	}

	@Override
	public UserModify parseJson2Entity(String jsonStr) throws ErrorException {
		try{ 
			UserModify modifyNick = new UserModify();
			JSONObject object = new JSONObject(jsonStr);
			// getString needs the "code" key. If it is missing, this throws JSONException, which
			// becomes ServiceException instead of ErrorException.
			if(!object.getString("code").equals("0")){
				modifyNick.flagModifySuccess = false;
				throw new ErrorException(object.getString("code"),object.getString("message"));
			}
			modifyNick.flagModifySuccess = true;
			return modifyNick;
		}
		catch(JSONException e){
			throw new ServiceException();
		}
	}

}
