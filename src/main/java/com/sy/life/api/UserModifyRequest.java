/*
 * Keeps one ApiCall built on an empty UserModify entity, and starts profile updates either with or
 * without an image. Each method forwards its strings to execute in the order its task unpacks
 * them.
 */
package com.sy.life.api;

import com.sy.life.entity.UserModify;
import com.sy.life.request.ApiCall;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class UserModifyRequest extends TaskManager{
    ApiCall userModify = null;
	public UserModifyRequest() {
	    super();
	    userModify = new ApiCall(new UserModify());
	}
	
	/**
     * 修改用户信息
     * @param cid 用户ID
     * @param nickname 昵称
     * @param birthday 生日
     * @param realname 真实姓名
     * @param sex: 性别：0:未设置 1：男 2：女
     */
    public final void requestModifyUser(TaskCallback<String> asyncParam, String cid,
            String sex,  String nickname,  String birthday , String realname) {
        // The arguments reach the task as cid, sex, nickname, birthday, realname.
        execute(2, asyncParam, new UserModifyCall(this),cid ,sex ,nickname, birthday,realname );
    }
    public final void requestModifyUserWithImage(TaskCallback<String> asyncParam, String cid,
            String sex,  String nickname,  String birthday , String realname, String imgPath)
    {
        // The image variant adds imgPath as a sixth argument after the same five fields.
        execute(1, asyncParam, new UserModifyWithImageCall(this),cid ,sex , nickname   , birthday , realname, imgPath  );
    }
}
