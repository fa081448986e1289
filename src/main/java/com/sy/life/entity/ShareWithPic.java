/*
 * Maps the reply from ApiUrls.SHARE_WITH_PIC_URL into a new ShareWithPic whose shareSuccess is
 * true only for code "0". Other codes throw ErrorException with code and message, and JSON that
 * cannot be parsed throws ServiceException.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareWithPic implements IJsonEntity{

	private static final long serialVersionUID = 1354548033850544387L;

	/**是否分享成功**/
	public boolean shareSuccess;
	
	public ShareWithPic(){
		shareSuccess = false;
	}
	
	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.SHARE_WITH_PIC_URL;
	}

	@Override
	public ShareWithPic parseJson2Entity(String jsonStr) throws ErrorException {
		try
		{
			// The result is a separate object, so the instance whose parseJson2Entity is called
			// keeps shareSuccess false.
			ShareWithPic shareWithPic = new ShareWithPic();
			JSONObject jso = new JSONObject(jsonStr);
			if(!jso.getString("code").equals("0")){
				shareWithPic.shareSuccess = false;
				//如果出现错误，将错误代码抛出
				throw new ErrorException(jso.getString("code"),jso.getString("message"));
			}
			shareWithPic.shareSuccess = true;
			return shareWithPic;
		}
		catch(JSONException e){
			//不符合json协议抛出未知的错误
			throw new ServiceException();
		}
	}

}
