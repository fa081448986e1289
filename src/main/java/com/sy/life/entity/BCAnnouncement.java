/*
 * Parses the list of all activities under one BC into DynamicinfoEntity objects held in a new
 * BCAnnouncement's dynamicinfoList. An empty response or a missing list gives an empty list
 * without error, any code other than "0" raises ErrorException, and malformed JSON becomes
 * ServiceException.
 */
package com.sy.life.entity;

import android.text.TextUtils;

import com.sy.life.util.ApiUrls;

import java.util.ArrayList;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旗下所有活动列表
 */
public class BCAnnouncement implements IJsonEntity {

    private static final long serialVersionUID = -4494737665662904887L;

    /**
     * Reports 60 as the cache time for this list, while the attention and error-report entities
     * return 0.
     */
    @Override
    public int getCacheTime() {
        return 60;
    }

    /**
     * 旗下所有活动
     */
    private ArrayList dynamicinfoList = new ArrayList();

    public ArrayList getDynamicinfoList() {
        return dynamicinfoList;
    }

    @Override
    public String getUrl() {
        return ApiUrls.BC_ANNOUNCEMENT_URL;
    }

    @Override
    public BCAnnouncement parseJson2Entity(String response) throws ErrorException {
        // Results go into a new instance, so the receiver's list stays as it was and repeated
        // parses never accumulate.
        BCAnnouncement bc = new BCAnnouncement();
        if(!TextUtils.isEmpty(response)){
            JSONObject jsonRoot;
            try {
                jsonRoot = new JSONObject(response);
                // optString reads a missing code or message as "", so a response without code
                // raises ErrorException with empty strings rather than ServiceException.
                if (!jsonRoot.optString("code").equals("0")){
                    throw new ErrorException(jsonRoot.optString("code"),jsonRoot.optString("message"));
                }else{
                    // optJSONArray gives null for a missing or non-array list, and that null check
                    // leaves dynamicinfoList empty instead of failing.
                    JSONArray jsArray = jsonRoot.optJSONArray("list");
                    if(jsArray != null){
                        int length = jsArray.length();
                        for(int i=0;i<length;i++){
                            DynamicinfoEntity dynamicinfo = new DynamicinfoEntity();
                            JSONObject jsonObj = jsArray.optJSONObject(i);
                            // Each opt getter falls back to 0 or "" for an absent key, so an
                            // element with few fields still yields an entity.
                            dynamicinfo.setId(jsonObj.optInt("id"));
                            dynamicinfo.setType(jsonObj.optInt("type"));
                            /*缩略图地址*/
                            dynamicinfo.setThumimg(jsonObj.optString("thumimg"));
                            /*大图地址*/
                            dynamicinfo.setOpenimg(jsonObj.optString("openimg"));
                            dynamicinfo.setImg(jsonObj.optString("img"));
                            dynamicinfo.setName(jsonObj.optString("name"));
                            /*bcname*/
                            dynamicinfo.setBcname(jsonObj.optString("bcname"));
                            /*bclogo*/
                            dynamicinfo.setBclogo(jsonObj.optString("bclogo"));
                            /*bcid*/
                            dynamicinfo.setBcid(jsonObj.optString("bcid"));
                            dynamicinfo.setCreateTime(jsonObj.optString("createtime"));
                            dynamicinfo.setContent(jsonObj.optString("content"));
                            dynamicinfo.setSource(jsonObj.optInt("source"));
                            dynamicinfo.setShowtype(jsonObj.optInt("showtype"));
                            /*显示连接*/
                            dynamicinfo.setShowlink(jsonObj.optString("showlink"));
                            dynamicinfo.setShowid(jsonObj.optString("showid"));
                            dynamicinfo.setBegdate(jsonObj.optString("begdate"));
                            dynamicinfo.setEnddate(jsonObj.optString("enddate"));
                            // Unlike ActivityEntity, this mapping sets exhibition and leaves
                            // sharecontent unset.
                            dynamicinfo.setExhibition(jsonObj.optInt("exhibition"));
                            // The JSON key defaultbuserid feeds setBuserid.
                            dynamicinfo.setBuserid(jsonObj.optString("defaultbuserid"));
                            bc.dynamicinfoList.add(dynamicinfo);
                        }

                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ServiceException();
            }
        }
        return bc;
    }

}
