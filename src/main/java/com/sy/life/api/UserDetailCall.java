/*
 * Background work that fetches the logged-in user's details. run sends the stored user id as cid
 * through the owner's userDetail call, saves the detail and user info from a non-null reply
 * through UserDetailRequest.saveUserDetail, and returns the reply.
 */
package com.sy.life.api;

import com.sy.life.entity.UserDetail;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

/**
 * 获取用户详细信息
 * 
 */
final class UserDetailCall implements BackgroundWork {

    final UserDetailRequest owner;

    UserDetailCall(UserDetailRequest ownerIn) {
        owner = ownerIn;
    }

    @Override
    public final Object run(Object... params) throws ErrorCodeException {
        // 构建UserDetail的数据对象
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("cid", AppStatusPrefs.getUserId());

        // 发送请求
        UserDetail userDetail2 = (UserDetail) owner.userDetail.send(mapParams);
        // A null reply skips the save and is returned as it is, so the caller must handle null.
        if (userDetail2 != null) {
            UserDetailRequest.saveUserDetail(userDetail2.userDetailEntity, userDetail2.userInfo);
        }
        return userDetail2;
    }

}
