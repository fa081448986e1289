/*
 * Reads the version-check reply from ApiUrls.VERSION_URL into four strings: the minimum version,
 * the latest version, the prompt text and the download address. parseJson2Entity fills a new
 * UpgradeEntity through its setters and returns it, leaving the receiver untouched.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeEntity implements IJsonEntity {
	
	private static final long serialVersionUID = 8873442793219566069L;
	/**最低版本**/
	private String minversion;
	/**最新版本号**/
	private String version;
	/**更新提示语**/
	private String updatePrompt;
	/**最新版本的下载地址**/
	private String downloadUrl;
	
	@Override
	public int getCacheTime() {
		
		return 0;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getMinversion() {
		return minversion;
	}
	
	public String getUpdatePrompt() {
		return updatePrompt;
	}
	
	@Override
	public String getUrl() {
		
		return ApiUrls.VERSION_URL;
	}
	
	public String getVersion() {
		return version;
	}

	@Override
	public UpgradeEntity parseJson2Entity(String jsonStr) throws ErrorException {
		// The result object is created before the try, but it is only returned when the code check
		// passes and no JSONException occurs.
		UpgradeEntity entity=new UpgradeEntity();
		try {
			JSONObject json=new JSONObject(jsonStr);
			// optString turns a missing "code" into "", which fails this check. getString on that
			// missing key then throws JSONException, so the caller sees ServiceException instead
			// of ErrorException.
			if(!"0".equals(json.optString("code"))){
				throw new ErrorException(json.getString("code"), json.getString("message"));
			}
			
			// These fields use optString, so an absent key stores "" instead of failing. The
			// prompt comes from the "description" key and the address from "download", not from
			// keys that match the field names.
			entity.setMinversion(json.optString("minversion"));
			entity.setVersion(json.optString("version"));
			entity.setUpdatePrompt(json.optString("description"));
			entity.setDownloadUrl(json.optString("download"));
			
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ServiceException();
		}
		return entity;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setMinversion(String minversion) {
		this.minversion = minversion;
	}

	public void setUpdatePrompt(String updatePrompt) {
		this.updatePrompt = updatePrompt;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	

}
