/*
 * Keeps one ApiCall built on an empty Login entity, and starts a login by passing the user name
 * and then the password, with a LoginCall, to execute.
 */
package com.sy.life.api;

import com.sy.life.entity.Login;
import com.sy.life.request.ApiCall;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class LoginRequest extends TaskManager{
    ApiCall login = null;
	public LoginRequest() {
	    super();
	    login = new ApiCall(new Login());
    }
	
	public final void requestLogin(TaskCallback<String> asyncParam, String username, String password){
		execute(0, asyncParam, new LoginCall(this),username, password);
	}

    
}
