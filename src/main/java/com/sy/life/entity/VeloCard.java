/*
 * Gets the nfccode string from the ApiUrls.NFC_CODE_URL reply. When "code" is "0",
 * parseJson2Entity returns a new VeloCard with nfcCode set. Other codes throw ErrorException.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONException;
import org.json.JSONObject;

public class VeloCard implements IJsonEntity{

	private static final long serialVersionUID = -165833803275276547L;
	
	private String nfcCode;

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.NFC_CODE_URL;
	}

	@Override
	public VeloCard parseJson2Entity(String jsonStr) throws ErrorException {
		try{ 
			VeloCard velo = new VeloCard();
			//从json串中获取nfccode编号
			JSONObject object = new JSONObject(jsonStr);
			if(!object.getString("code").equals("0")){
				throw new ErrorException(object.getString("code"),object.getString("message"));
			}
			// getString requires the key, so a success reply without "nfccode" fails as
			// ServiceException instead of returning a null code.
			velo.setNfcCode(object.getString("nfccode"));
			return velo;
		}
		catch(JSONException e){
			throw new ServiceException();
		}
	}

	public String getNfcCode() {
		return nfcCode;
	}

	public void setNfcCode(String nfcCode) {
		this.nfcCode = nfcCode;
	}

}
