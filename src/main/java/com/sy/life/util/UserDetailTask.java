/*
 * runTask fetches the current user's detail for the stored user id, saves it through
 * UserDetailRequest, and then sends the unread message count to the handler as message 0. A null
 * result sends nothing, and a FrameworkException is printed and swallowed, so the handler hears
 * only about success.
 */
package com.sy.life.util;

import android.os.Handler;
import android.os.Message;

import com.sy.life.api.UserDetailRequest;
import com.sy.life.entity.UserDetail;
import com.sy.life.request.ApiCall;

import java.util.HashMap;

import net.pridera.framework.exception.FrameworkException;

/**
 * 下载用户信息
 *
 */
public final class UserDetailTask extends BaseTask {

  private ApiCall userDetailRequest;
  
  private UserDetailRequest dataHelper = new UserDetailRequest();

  public UserDetailTask(Handler handle) {
    super.setHandler(handle);
    userDetailRequest = new ApiCall(new UserDetail());
    dataHelper = new UserDetailRequest();
  }

  @Override
  protected final void runTask() {
    try {
      HashMap<String, String> params = new HashMap<String, String>();
      // getUserId defaults to "", so with no stored user the request goes out with an empty cid.
      params.put("cid", AppStatusPrefs.getUserId());
      UserDetail detail = (UserDetail) userDetailRequest.execute(params);
      if (detail != null) {
    	dataHelper.saveUserDetail(detail.userDetailEntity,detail.userInfo);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = detail.userDetailEntity.getUnreadMsgCount();
        handler.sendMessage(msg);
      }
    } catch (FrameworkException e) {
      e.printStackTrace();
    }
  }

}
