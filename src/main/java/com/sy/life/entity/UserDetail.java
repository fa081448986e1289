/*
 * Parses the personal-center reply from ApiUrls.USER_INFO_URL into two objects: a UserDetailEntity
 * with six count strings, and a UserInfo with the nested "customer" profile. parseJson2Entity
 * creates a new UserDetail, checks the trimmed "code", copies the counts and then the customer
 * fields, and returns the result. Every key is read with getString, getInt or getJSONObject. Any
 * missing key or wrong type therefore raises JSONException, and the whole parse fails as
 * ServiceException with no partial result.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetail implements IJsonEntity{

	private static final long serialVersionUID = -1166738159513358075L;
	//个人中心信息结果（其中包括多个字段）
	public  UserDetailEntity userDetailEntity;
	//获取用户个人信息（昵称等个人信息）
	public  UserInfo userInfo;
	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.USER_INFO_URL;
	}

	@Override
	public UserDetail parseJson2Entity(String jsonStr) throws ErrorException {
		
		try{ 
			UserDetail userDetail =  new UserDetail();
			JSONObject object = new JSONObject(jsonStr); 
			userDetail.userDetailEntity = new UserDetailEntity();
			userDetail.userInfo = new UserInfo();
			//解析个人中心信息里面的字段
			if(!object.getString("code").trim().equals("0")){
				throw new ErrorException(object.getString("code"),object.getString("message"));
			}
			userDetail.userDetailEntity.setBusnum(object.getString("busnum"));
			userDetail.userDetailEntity.setComnum(object.getString("comnum"));
			userDetail.userDetailEntity.setCupnum(object.getString("cupnum"));
			userDetail.userDetailEntity.setOrdnum(object.getString("ordnum"));
			// The names cross over: "allmsgnum" goes into msgnum, and "msgnum" goes into
			// unreadMsgCount.
			userDetail.userDetailEntity.setMsgnum(object.getString("allmsgnum"));
			userDetail.userDetailEntity.setUnreadMsgCount(object.getString("msgnum"));
			//解析个人中心信息里面的用户个人信息
			JSONObject oj  =object.getJSONObject("customer");
			// The int fields vq, score, sharesina, sharekaixin and ismodify use getInt. It also
			// accepts numeric strings such as "12" but throws on any other text.
			if(oj!=null){
				//用户ID
				userDetail.userInfo.setCid(oj.getString("cid"));
				//昵称
				userDetail.userInfo.setNickname(oj.getString("nickname"));
				//真实姓名
				userDetail.userInfo.setName(oj.getString("name"));
				//手机号
				userDetail.userInfo.setPhone(oj.getString("mpno"));
				//活力度
				userDetail.userInfo.setVitality(oj.getInt("vq"));
				//积分
				userDetail.userInfo.setScore(oj.getInt("score"));
				//图像
				userDetail.userInfo.setImg(oj.getString("img"));
				//sharesina
				userDetail.userInfo.setSharesina(oj.getInt("sharesina"));
				//是否分享到
				userDetail.userInfo.setSharekaixin(oj.getInt("sharekaixin"));
				//性别
				userDetail.userInfo.setSex(oj.getString("sex"));
				//AttentionIDList
				userDetail.userInfo.setAttentionIDList(oj.getString("AttentionIDList"));
				//生日
				userDetail.userInfo.setBirthday(oj.getString("birthday"));
				//认证后姓名
				userDetail.userInfo.setRealname(oj.getString("realname"));
				//判断是否修改过昵称
				userDetail.userInfo.setIsmodify(oj.getInt("ismodify"));
			}
			return userDetail;
		}
		catch(JSONException e){
			throw new ServiceException();
		}
	}

}
