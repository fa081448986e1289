/*
 * Parses a merchant's comment list into CommentInfo objects held in arrComment. parseJson2Entity
 * returns a new instance. It throws ErrorException for a code other than "0" and ServiceException
 * for JSON failures. A reply without commentlist yields an empty list.
 */
package com.sy.life.entity;

import android.text.TextUtils;

import com.sy.life.util.ApiUrls;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantComment implements IJsonEntity {

	private static final long serialVersionUID = -5228843912316450376L;

	/**
	 * Starts empty and is appended to only by parseJson2Entity, on the new instance it builds.
	 */
	private ArrayList arrComment = new ArrayList();
	
	public ArrayList getArrComment() {
		return arrComment;
	}

	@Override
	public int getCacheTime() {
		return 60;
	}

	@Override
	public String getUrl() {
		return ApiUrls.BC_COMMENT_BY_PID_URL;
	}

	@Override
	public MerchantComment parseJson2Entity(String jsonStr) throws ErrorException {

		MerchantComment merchantCommentCont = new MerchantComment();
		if (!TextUtils.isEmpty(jsonStr)) {
			JSONObject json;
			try {
				json = new JSONObject(jsonStr);
				if (!json.optString("code").equals("0")) {
					throw new ErrorException(json.optString("code"),
							json.optString("message"));
				}

				JSONArray arrJson = json.optJSONArray("commentlist");
				if (arrJson != null) {
					JSONObject subJson;
					CommentInfo commentInfo;
					for (int i = 0; i < arrJson.length(); i++) {
						// Fresh formatters are made for each item, so none is shared between
						// comments or calls.
						DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
						DateFormat formatter  = new SimpleDateFormat("yyyy-MM-dd");
						commentInfo = new CommentInfo();
						subJson = arrJson.optJSONObject(i);
						commentInfo.setBcid(subJson.optString("bcid"));
						commentInfo.setBuserid(subJson.optString("buserid"));
						commentInfo.setCid(subJson.optString("cid"));
						commentInfo.setCimg(subJson.optString("cimg"));
						// commentflag and source are read with getInt, so one comment missing
						// either value fails the whole list.
						commentInfo.setCommentflag(subJson.getInt("commentflag"));
						commentInfo.setContent(subJson.optString("content"));
						String heheDate ="";
						try {
							// createtime arrives as fourteen digits, yyyyMMddHHmmss, and is
							// reduced to yyyy-MM-dd, dropping the time. A missing or unparseable
							// value is logged and stored as an empty string instead of failing the
							// parse.
							heheDate = formatter.format(dateFormat.parse(subJson.optString("createtime")));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						commentInfo.setCreatetime(heheDate);
						commentInfo.setId(subJson.optString("id"));
						commentInfo.setImg(subJson.optString("img"));
						commentInfo.setNickname(subJson.optString("nickname"));
						commentInfo.setOpenimg(subJson.optString("openimg"));
						commentInfo.setSource(subJson.getInt("source"));
						commentInfo.setThumimg(subJson.optString("thumimg"));
						// star uses optInt, so a missing rating reads as 0.
						commentInfo.setStar(subJson.optInt("star"));
						
						merchantCommentCont.arrComment.add(commentInfo);
					}
				}
				

			} catch (JSONException e) {
				e.printStackTrace();
				throw new ServiceException();
			}

		}
		return merchantCommentCont;
	}

}
