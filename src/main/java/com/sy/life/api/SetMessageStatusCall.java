/*
 * Worker for MessageApi.setMessageStatus: sends cid, the message id under the key messageid, and
 * mobile through the shared setStatusRequest, then returns the whole SetUserMessageStatus entity
 * for the callback to examine.
 */
package com.sy.life.api;

import com.sy.life.entity.SetUserMessageStatus;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class SetMessageStatusCall implements BackgroundWork{

    final MessageApi owner;

    SetMessageStatusCall(MessageApi owner) {
        this.owner = owner;
    }
	@Override
	public final Object run(Object... params) throws DatabaseException,
			ErrorCodeException {
		 String[] p = (String[]) params;
	     HashMap<String, String> apiParams = new HashMap<String, String>();
	     // All three keys are put unconditionally, so a null argument goes into the map as a null
	     // value.
	     apiParams.put("cid", p[0]);
	     apiParams.put("messageid", p[1]);
	     apiParams.put("mobile", p[2]);
	     SetUserMessageStatus sums = (SetUserMessageStatus)owner.setStatusRequest.request(apiParams,false);
	     return sums;
	}

}
