/*
 * Parses the login response's customer object into a UserInfo, exposed through getUserInfo.
 * parseJson2Entity builds a new Login and rejects any code other than "0" with ErrorException.
 * JSON failures become ServiceException. The flat string fields below are never touched by parsing
 * and change only through their setters.
 */
package com.sy.life.entity;

import android.text.TextUtils;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public class Login implements IJsonEntity {

	private static final long serialVersionUID = -7150135900461612140L;

	/**
	 * Created together with the object, so getUserInfo never returns null. It keeps its defaults
	 * when the response has no customer object.
	 */
	private UserInfo userInfo = new UserInfo();
	// 旧接口（V_*界面）的登录信息
	private String cid;
	private String img;
	private String mpno;
	private String name;
	private String nickname;
	private String score;
	private String shareid;
	private String vq;
	private String sex;

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.USER_LOGIN_URL;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getMpno() {
		return mpno;
	}

	public void setMpno(String mpno) {
		this.mpno = mpno;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getShareid() {
		return shareid;
	}

	public void setShareid(String shareid) {
		this.shareid = shareid;
	}

	public String getVq() {
		return vq;
	}

	public void setVq(String vq) {
		this.vq = vq;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	@Override
	public Login parseJson2Entity(String jsonStr) throws ErrorException {

		Login loginCont = new Login();
		// Null or empty input returns a Login whose UserInfo is untouched.
		if (!TextUtils.isEmpty(jsonStr)) {
			JSONObject json;

			try {
				json = new JSONObject(jsonStr);
				if (!json.optString("code").equals("0")) {
					throw new ErrorException(json.optString("code"),
							json.optString("message"));
				}

				JSONObject subJson = json.optJSONObject("customer");
				// A missing customer object is not an error; the reply still counts as a
				// successful login.
				if (subJson != null) {
					loginCont.userInfo.setCid(subJson.optString("cid"));
					loginCont.userInfo.setNickname(subJson.optString("nickname"));
					loginCont.userInfo.setName(subJson.optString("name"));
					// The server's mpno value is stored as the user's phone.
					loginCont.userInfo.setPhone(subJson.optString("mpno"));
					// vq, score, sharesina, sharekaixin and ismodify use getInt, so a missing or
					// non-numeric value aborts the parse with ServiceException. The optString
					// fields fall back to an empty string instead.
					loginCont.userInfo.setVitality(subJson.getInt("vq"));
					loginCont.userInfo.setScore(subJson.getInt("score"));
					loginCont.userInfo.setImg(subJson.optString("img"));
					
					loginCont.userInfo.setSharesina(subJson.getInt("sharesina"));
					loginCont.userInfo.setSharekaixin(subJson.getInt("sharekaixin"));
					loginCont.userInfo.setSex(subJson.optString("sex"));
					loginCont.userInfo.setAttentionIDList(subJson.optString("AttentionIDList"));
					loginCont.userInfo.setBirthday(subJson.optString("birthday"));
					loginCont.userInfo.setRealname(subJson.optString("realname"));
					loginCont.userInfo.setIsmodify(subJson.getInt("ismodify"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				throw new ServiceException();
			}

		}
		return loginCont;
	}
}
