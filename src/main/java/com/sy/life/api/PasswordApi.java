/*
 * Starts a background password change, passing the current and the new password to ModifyPwdCall
 * in that order.
 */
package com.sy.life.api;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.async.TaskManager;

public final class PasswordApi extends TaskManager {

	public final void modifyPassword(String pwd, String newPwd, 
			AbstractCallback cb) {
        execute("modify_pwd", cb, new ModifyPwdCall(this), new String[]{pwd, newPwd});
	}
}
