/*
 * Holds a single ApiRequest for merchant comments and queues MerchantCommentTask through
 * TaskManager with the caller's callback. The three strings are forwarded unchanged as that task's
 * arguments, in order.
 */
package com.sy.life.api;

import com.sy.life.entity.MerchantComment;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class MerchantCommentService extends TaskManager
{
  ApiRequest commentRequest = null;

  public MerchantCommentService()
  {
    MerchantComment localMerchantComment = new MerchantComment();
    // Package-visible so MerchantCommentTask can use it from the background thread.
    this.commentRequest = new ApiRequest(localMerchantComment);
  }

  public final void loadComments(TaskCallback paramTaskCallback, String paramString1, String paramString2, String paramString3)
  {
    MerchantCommentTask localMerchantCommentTask = new MerchantCommentTask(this);
    execute(0, paramTaskCallback, localMerchantCommentTask, new String[] { paramString1, paramString2, paramString3 });
  }
}
