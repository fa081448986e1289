/*
 * Creates three message requests once and starts background work on them: listing messages,
 * reading a list via loadCache, deleting a message and setting a message's status. The list fetch
 * and the cached query both use messageListRequest with the same cid, city and pid array and
 * differ only in their worker.
 */
package com.sy.life.api;

import com.sy.life.entity.DelUserMessage;
import com.sy.life.entity.MessageInfoList;
import com.sy.life.entity.SetUserMessageStatus;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class MessageApi extends TaskManager {
	ApiRequest messageListRequest = null;
	ApiRequest delMessageRequest = null;
	ApiRequest setStatusRequest = null;
	public MessageApi() {
		messageListRequest = new ApiRequest(new MessageInfoList());
		delMessageRequest = new ApiRequest(new DelUserMessage());
		setStatusRequest = new ApiRequest(new SetUserMessageStatus());
	}
    public final void deleteUserMessage(TaskCallback cb,String cid,String mid) {
        execute(3, cb, new DelMessageCall(this), new String[]{cid,mid});
    }
    public final void fetchMessageList(TaskCallback cb,String cid,String city,String pid) {
        execute(1, cb, new MessageListCall(this), new String[]{cid,city,pid});
    }
    public final void queryMessageList(TaskCallback cb,String cid,String city,String pid) {
        execute(2, cb, new MessagePostCall(this), new String[]{cid,city,pid});
    }
    /**
     * SetMessageStatusCall sends mid under the key messageid, not mid.
     */
    public final void setMessageStatus(TaskCallback cb,String cid,String mid,String mobile) {
        execute(4, cb, new SetMessageStatusCall(this), new String[]{cid,mid,mobile});
    }
}
