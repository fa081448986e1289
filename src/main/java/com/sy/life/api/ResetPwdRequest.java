/*
 * Keeps one ApiCall built on an empty ResetPwd entity, and starts a password reset by passing the
 * user id, password and the two mobile fields, in that order, with a ResetPwdCall, to execute.
 */
package com.sy.life.api;

import com.sy.life.entity.ResetPwd;
import com.sy.life.request.ApiCall;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class ResetPwdRequest extends TaskManager{
    
    ApiCall resetPwd = null;
	public ResetPwdRequest() {
	    super();
	    resetPwd = new ApiCall(new ResetPwd());
    }
	
	public final void requestResetPwd(TaskCallback<String> asyncParam, String cid, String password, String MobileType, String MobileFlag ){
		execute(0, asyncParam, new ResetPwdCall(this),cid ,password, MobileType, MobileFlag);

	} 

    
}
