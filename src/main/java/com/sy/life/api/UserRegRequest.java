/*
 * Keeps one ApiCall built on an empty UserReg entity, and starts registration by passing mobile,
 * password, nickname and the two mobile fields, in that order, with a UserRegCall, to execute.
 */
package com.sy.life.api;

import com.sy.life.entity.UserReg;
import com.sy.life.request.ApiCall;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class UserRegRequest extends TaskManager{
    ApiCall userReg = null;
	public UserRegRequest() {
	    super();
	    userReg = new ApiCall(new UserReg());
    }

	public final void requestUserReg(TaskCallback<String> asyncParam, String mobile, String password, String nickname, String MobileType, String MobileFlag){
		execute(0, asyncParam, new UserRegCall(this),mobile ,password , nickname,MobileType ,MobileFlag );
	}

    
}
