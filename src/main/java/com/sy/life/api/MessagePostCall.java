/*
 * Worker for MessageApi.queryMessageList: builds the same cid, city and pid map as MessageListCall
 * and returns what the shared messageListRequest's loadCache gives for it, cast to
 * MessageInfoList. It declares only DatabaseException.
 */
package com.sy.life.api;

import com.sy.life.entity.MessageInfoList;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class MessagePostCall implements BackgroundWork{

    final MessageApi owner;

    MessagePostCall(MessageApi owner) {
        this.owner = owner;
    }
	@Override
	public final Object run(Object... params) throws DatabaseException{
		 String[] p = (String[]) params;
	     HashMap<String, String> apiParams = new HashMap<String, String>();
	     apiParams.put("cid", p[0]);
	     apiParams.put("city", p[1]);
	     apiParams.put("pid", p[2]);
	     MessageInfoList d = (MessageInfoList)owner.messageListRequest.loadCache(apiParams);
	     return d;
	}

}
