/*
 * Parses the comment-list response into CommentInfo objects appended to this entity's list,
 * reformatting each creation timestamp for display. A code other than "0" raises an
 * ErrorException, and JSON errors become a ServiceException. Null or empty input leaves the list
 * as it was. Because parseJson2Entity writes into the receiver, calling it twice on one instance
 * accumulates both result sets.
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

public class MyCommentEntity implements IJsonEntity {

	private static final long serialVersionUID = 2579908829396997497L;
	private ArrayList arrComment ;

	public MyCommentEntity() {
		arrComment = new ArrayList();
	}

	public ArrayList getArrComment() {

		return arrComment;
	}
	
	@Override
	public int getCacheTime() {

		return 0;
	}

	@Override
	public String getUrl() {

		return ApiUrls.COMMENT_URL;
	}

	@Override
	public MyCommentEntity parseJson2Entity(String json) throws ErrorException {

		// The formatters are created per call; SimpleDateFormat is not thread-safe, and locals
		// keep concurrent parses from sharing one instance.
		DateFormat dfOld = new SimpleDateFormat("yyyyMMddHHmmss");
		DateFormat dfNew = new SimpleDateFormat("yyyy-MM-dd");

		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jObject = new JSONObject(json);
				String code = jObject.optString("code");
				if (!code.equals("0")) {
					throw new ErrorException(jObject.optString("code"),
							jObject.optString("message"));
				}

				// A missing commentlist is tolerated and gives an empty result rather than an
				// error.
				JSONArray jsonArray = jObject.optJSONArray("commentlist");
				if (jsonArray != null) {

					for (int i = 0; i < jsonArray.length(); i++) {
						CommentInfo commentEntity = new CommentInfo();

						JSONObject jData = jsonArray.optJSONObject(i);
						commentEntity.setBcid(jData.optString("bcid"));
						commentEntity.setBuserid(jData.optString("buserid"));
						commentEntity.setCid(jData.optString("cid"));
						commentEntity.setCimg(jData.optString("cimg"));
						// commentflag and source use getInt, so these two are mandatory. The other
						// fields default to "", or to 0 for star.
						commentEntity.setCommentflag(jData.getInt("commentflag"));
						commentEntity.setContent(jData.optString("content"));
						String strDate = "";
						try {
							// Example: "20140305123000" becomes "2014-03-05". An absent or
							// malformed createtime throws a ParseException here and leaves the
							// date as the empty string.
							strDate = dfNew.format(dfOld.parse(jData
									.optString("createtime")));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						commentEntity.setCreatetime(strDate);
						commentEntity.setId(jData.optString("id"));
						commentEntity.setImg(jData.optString("img"));
						commentEntity.setNickname(jData.optString("nickname"));
						commentEntity.setOpenimg(jData.optString("openimg"));
						commentEntity.setSource(jData.getInt("source"));
						commentEntity.setThumimg(jData.optString("thumimg"));
						commentEntity.setBusername(jData.optString("busername"));
						commentEntity.setStar(jData.optInt("star"));
						arrComment.add(commentEntity);
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
				throw new ServiceException();
			}
		}
		return this;
	}

}
