/*
 * Holds three ApiCall objects: one for requesting a verification code, one for checking a
 * registration code and one for checking a password-reset code. Each request method starts its own
 * task, bound to this instance, through execute.
 */
package com.sy.life.api;

import com.sy.life.entity.CheckPwdCode;
import com.sy.life.entity.CheckRegisterCode;
import com.sy.life.entity.GetVerificationCode;
import com.sy.life.request.ApiCall;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class VerificationRequest extends TaskManager{

    ApiCall verificationCode = null;
    ApiCall registerCheck = null;
    ApiCall pwdCheck = null;
	public VerificationRequest() {
	    super();
	    verificationCode = new ApiCall(new GetVerificationCode());
	     registerCheck = new ApiCall(new CheckRegisterCode());
	     pwdCheck = new ApiCall(new CheckPwdCode());
    }
	
	public final void requestVerificationCode(TaskCallback<GetVerificationCode> asyncParam, 
			String mobile, String type){
		execute(0, asyncParam, new VerificationCodeCall(this),mobile ,type);

	} 
	
	public final void requestRegisterCheck(TaskCallback<CheckRegisterCode> asyncParam, 
            String mobile, String checkcode){
        execute(1, asyncParam, new RegisterCheckCall(this),mobile ,checkcode);
        
    } 
    
	public final void requestPwdCheck(TaskCallback<CheckPwdCode> asyncParam, 
            String mobile, String checkcode){
        // Mobile and checkcode go to execute wrapped in one String array, not as two separate
        // arguments as in the two methods above.
        execute(2, asyncParam, new CheckCodeTask(this), new String[] { mobile, checkcode });

    } 
	


    
}
