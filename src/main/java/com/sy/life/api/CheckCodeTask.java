package com.sy.life.api;

import com.sy.life.entity.CheckPwdCode;
import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.ErrorCodeException;

import java.util.HashMap;

final class CheckCodeTask implements BackgroundWork {
    final VerificationRequest service;

    CheckCodeTask(VerificationRequest service) {
        this.service = service;
    }

    /* (non-Javadoc)
     * @see net.pridera.framework.async.BackgroundWork#run(java.lang.Object[])
     */
    @Override
    public Object run(Object... params) throws ErrorCodeException {
        // The cast only succeeds if the array handed to run is a String[] at runtime. Entry 0 is
        // the mobile number and entry 1 is the check code.
        String[] para = (String[]) params;
        String mobile = para[0];
        String checkCode = para[1];
        HashMap<String, String> mapData = new HashMap<String, String>();
        mapData.put("mobile", mobile);
        mapData.put("checkcode", checkCode);
        // Only the cid of the check result is passed back, not the whole entity.
        CheckPwdCode checkedCode = (CheckPwdCode) service.pwdCheck.execute(mapData);
        return checkedCode.getCid();
    }

}
