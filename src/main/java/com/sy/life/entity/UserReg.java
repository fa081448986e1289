/*
 * Parses the registration reply from ApiUrls.USER_REG_URL into a UserReg holding a UserInfo built
 * from the "customer" object. Most fields use opt reads, so absent string keys become "". The int
 * fields vq, score, sharesina, sharekaixin and ismodify use getInt, so a missing one fails the
 * parse as ServiceException.
 */
package com.sy.life.entity;

import android.text.TextUtils;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserReg implements  IJsonEntity{
	private static final long serialVersionUID = 4073130240006124453L;

	/**
	 * Initialized at construction, so getUserInfo still returns an object even when parsing finds
	 * no customer data.
	 */
	private UserInfo userInfo = new UserInfo();
	
	
	public UserInfo getUserInfo() {
		return userInfo;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.USER_REG_URL;
	}

	@Override
	public UserReg parseJson2Entity(String jsonStr) throws ErrorException { 
		
		UserReg    userReg = new UserReg();
		// A null or empty reply skips parsing and returns a UserReg whose UserInfo was never
		// filled.
		if(!TextUtils.isEmpty(jsonStr)){	
			try {	
				JSONObject json =new JSONObject(jsonStr);
				// A missing "code" reads as "", so it is reported as ErrorException with an empty
				// code and an empty message.
				if(!json.optString("code").equals("0")){
					throw new ErrorException(json.optString("code"),json.optString("message"));
				}
				JSONObject oj = json.optJSONObject("customer");
				// Without a "customer" object, the parse still returns normally with an unfilled
				// UserInfo.
				if(oj!=null){
					//用户ID
					userReg.userInfo.setCid(oj.optString("cid"));
					//昵称
					userReg.userInfo.setNickname(oj.optString("nickname"));
					//真实姓名
					userReg.userInfo.setName(oj.optString("name"));
					//手机号
					userReg.userInfo.setPhone(oj.optString("mpno"));
					//活力度
					userReg.userInfo.setVitality(oj.getInt("vq"));
					//积分
					userReg.userInfo.setScore(oj.getInt("score"));
					//图像
					userReg.userInfo.setImg(oj.optString("img"));
					//sharesina
					userReg.userInfo.setSharesina(oj.getInt("sharesina"));
					//是否分享到
					userReg.userInfo.setSharekaixin(oj.getInt("sharekaixin"));
					//性别
					userReg.userInfo.setSex(oj.optString("sex"));
					//AttentionIDList
					userReg.userInfo.setAttentionIDList(oj.optString("AttentionIDList"));
					//生日
					userReg.userInfo.setBirthday(oj.optString("birthday"));
					//认证后姓名
					userReg.userInfo.setRealname(oj.optString("realname"));
					//判断是否修改过昵称
					userReg.userInfo.setIsmodify(oj.getInt("ismodify"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				throw new ServiceException();
			}
		}
		return userReg;
	}
}
