/*
 * Holds one request for ShareToSina entities and starts two background shares: a text post through
 * ShareWeiboCall, and a file upload through ShareSinaCall that takes six string arguments.
 */
package com.sy.life.api;

import com.sy.life.entity.ShareToSina;
import com.sy.life.request.ApiCall;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class ShareApi extends TaskManager{

	ApiCall shareRequest = null;
	
	public ShareApi() {
		shareRequest = new ApiCall(new ShareToSina());

	}
	public final void sendWeibo(TaskCallback cb, String cid, String content) {
        execute("send_weibo", cb, new ShareWeiboCall(this), new String[]{cid, content});
	}
	
	public final void shareToSina(TaskCallback cb, String mediaType, String content, 
			String messageContentType, String messageId, String messageItemId, String filePath) {
        // ShareSinaCall reads index 5 as the path of the file it uploads under the name img, so
        // filePath must stay last.
        execute(1, cb, new ShareSinaCall(this), new String[]{mediaType, content, 
				messageContentType, messageId, messageItemId,filePath});
	}
}
