/*
 * Worker for MessageApi.deleteUserMessage: sends cid and mid through the shared delMessageRequest
 * and returns the whole DelUserMessage entity, so the callback inspects the outcome itself.
 */
package com.sy.life.api;

import com.sy.life.entity.DelUserMessage;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class DelMessageCall implements BackgroundWork{

    final MessageApi owner;

    DelMessageCall(MessageApi owner) {
        this.owner = owner;
    }
	@Override
	public final Object run(Object... params) throws DatabaseException,
			ErrorCodeException {
	       String[] p = (String[]) params;
	        HashMap<String, String> apiParams = new HashMap<String, String>();
	        apiParams.put("cid", p[0]);
	        apiParams.put("mid", p[1]);
	        // The cast matches the entity the owner built this request with; any other result type
	        // would throw ClassCastException.
	        DelUserMessage dum = (DelUserMessage)owner.delMessageRequest.request(apiParams,false);
	        return dum;
	}

}
