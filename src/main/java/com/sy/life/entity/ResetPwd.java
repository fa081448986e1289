/*
 * Parses the password-reset response and copies the returned customer profile into the UserInfo of
 * a new ResetPwd. Null or empty input, or an absent customer object, yields an instance whose
 * UserInfo is a fresh, unfilled object. A code other than "0" raises an ErrorException, and JSON
 * errors become a ServiceException.
 */
package com.sy.life.entity;

import android.text.TextUtils;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重设密码
 * 
 */
public class ResetPwd implements IJsonEntity {

	private static final long serialVersionUID = -7007590665417634140L;
	
	@Override
	public int getCacheTime() {
		return 0;
	}
	
	@Override
	public String getUrl() {
		return ApiUrls.RESET_PASSWORD_URL;
	}
	
	/**
	 * Initialised eagerly, so getUserInfo never returns null.
	 */
	private UserInfo userInfo = new UserInfo();
	
	public UserInfo getUserInfo() {
		return userInfo;
	}
	
	@Override
	public ResetPwd parseJson2Entity(String json) throws ErrorException {

		ResetPwd info = new ResetPwd();
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jObject = new JSONObject(json);

				String code = jObject.optString("code");
				if (!code.equals("0")) {
					throw new ErrorException(jObject.optString("code"),
							jObject.optString("message"));
				}
				JSONObject customer = jObject.optJSONObject("customer");
				if (customer != null) {
					info.userInfo.setCid(customer.optString("cid"));
					info.userInfo.setNickname(customer.optString("nickname"));
					info.userInfo.setName(customer.optString("name"));
					info.userInfo.setPhone(customer.optString("mpno"));
					// vq, score, sharesina, sharekaixin and ismodify are read with getInt and are
					// mandatory; the string fields fall back to "". Note that mpno feeds the phone
					// value and vq feeds the vitality value.
					info.userInfo.setVitality(customer.getInt("vq"));
					info.userInfo.setScore(customer.getInt("score"));
					info.userInfo.setImg(customer.optString("img"));
					info.userInfo.setSharesina(customer.getInt("sharesina"));
					info.userInfo.setSharekaixin(customer.getInt("sharekaixin"));
					info.userInfo.setSex(customer.optString("sex"));
					info.userInfo.setAttentionIDList(customer.optString("AttentionIDList"));
					info.userInfo.setBirthday(customer.optString("birthday"));
					info.userInfo.setRealname(customer.optString("realname"));
					info.userInfo.setIsmodify(customer.getInt("ismodify"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				throw new ServiceException();
			}
		}
		return info;
	}

}
