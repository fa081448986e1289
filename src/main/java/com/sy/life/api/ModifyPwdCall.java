/*
 * Background work that changes the logged-in user's password. run forwards its arguments to
 * modifyPassword, which sends the stored user id as cid plus the old and new passwords,
 * URL-encoded as UTF-8, through a fresh ApiCall, and then returns null.
 */
package com.sy.life.api;

import com.sy.life.entity.ModifyPwdEntity;
import com.sy.life.request.ApiCall;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 修改密码
 */
final class ModifyPwdCall implements BackgroundWork{

    final PasswordApi owner;

    ModifyPwdCall(PasswordApi ownerIn) {
        owner = ownerIn;
    }

    @Override
    public final Object run(Object... params) throws ErrorCodeException {
        // The cast succeeds only when the caller passed a String array; an Object array built from
        // separate arguments throws ClassCastException here.
        return modifyPassword((String[]) params);
    }

    private static Void modifyPassword(String... params) throws ErrorCodeException {

        // 构建ModifyPassword的请求
        ApiCall apiCall = new ApiCall(new ModifyPwdEntity());
        // 构建修改密码的请求所需的参数表
        HashMap<String, String> mapParams = new HashMap<String, String>();
        // 在参数表中加入用户ID标识
        mapParams.put("cid", AppStatusPrefs.getUserId());
        // URL编码转换
        String opwd = params[0];
        // The raw values are assigned first so that, if encoding throws, the unencoded passwords
        // are still sent.
        String npwd = params[1];
        try {
            // Encoding turns reserved characters into escapes; for example "a b&c" becomes
            // "a+b%26c", so the password cannot break the form fields.
            opwd = URLEncoder.encode(params[0], "UTF-8");
            npwd = URLEncoder.encode(params[1], "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mapParams.put("opassword", opwd);
        mapParams.put("password", npwd);
        // 发送修改密码的请求
        apiCall.send(mapParams);

        // The result is always null, so callers get nothing back from a successful run.
        return null;
    }
}
