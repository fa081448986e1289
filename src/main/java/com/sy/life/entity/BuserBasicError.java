/*
 * Parses the response to a submitted error report into a fresh BuserBasicError whose isSucceed()
 * is true only for code "0"; a cache time of 0 and getUrl complete the IJsonEntity contract.
 */
package com.sy.life.entity;

import android.text.TextUtils;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public class BuserBasicError implements IJsonEntity {

    private static final long serialVersionUID = 3757322097157444962L;
    /**
     * 是否成功
     */
    private boolean succeed = false;

    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    public String getUrl() {
        return ApiUrls.BUSER_BASIC_ERROR_URL;
    }

    /**
     * @return the succeed
     */
    public boolean isSucceed() {
        return succeed;
    }

    /**
     * jsonStr转化 成为 对象
     */

    @Override
    public BuserBasicError parseJson2Entity(String response) throws ErrorException {
        BuserBasicError item = new BuserBasicError();
        // A null or empty response returns the new item with succeed still false and throws
        // nothing.
        if(!TextUtils.isEmpty(response)){
            JSONObject jsonRoot;
            try {
                jsonRoot = new JSONObject(response);
                // optString reads a missing code or message as "", so a response without code
                // raises ErrorException with empty strings; only unparseable JSON leads to
                // ServiceException.
                if (!jsonRoot.optString("code").equals("0")){
                    throw new ErrorException(jsonRoot.optString("code"),jsonRoot.optString("message"));
                }else{
                    //提交成功
                    item.succeed = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ServiceException();
            }
        }

        return item;
    }
}
