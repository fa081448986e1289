/*
 * Checks the password-change response. The reply carries no payload, so parseJson2Entity only
 * verifies that code is "0" and returns this; otherwise it raises an ErrorException with the
 * server code and message.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 *
 */
public class ModifyPwdEntity implements IJsonEntity {

    private static final long serialVersionUID = -1537568370991202465L;

    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    public String getUrl() {
        return ApiUrls.PASSWORD_MODIFY_URL;
    }

    @Override
    public ModifyPwdEntity parseJson2Entity(String data) throws ErrorException {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if ("0".equals(jsonObject.optString("code"))) {

            } else {
                // With code absent, optString gave "" and control reached here, but getString then
                // throws a JSONException, so the caller sees a ServiceException instead.
                throw new ErrorException(jsonObject.getString("code"), jsonObject.getString("message"));
            }

            return this;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ServiceException();
        }
    }
}
