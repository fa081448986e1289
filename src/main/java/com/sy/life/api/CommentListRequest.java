/*
 * Fetches the comment list for an item in two ways: a static method sends the request on the
 * calling thread and returns the list directly, while requestComments passes a CommentListCall to
 * execute, and its callback receives a MyCommentEntity.
 */
package com.sy.life.api;

import com.sy.life.entity.MyCommentEntity;
import com.sy.life.request.ApiRequest;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class CommentListRequest extends TaskManager {
    // ============================================================================================
    // comment list
    // ============================================================================================
    public CommentListRequest() {
        super();
    }

    // ====public Methods====
    /**
     * 直接发起获取评论列表的网络请求并返回获取到的数据列表
     */
    public final static ArrayList cancelTask(final String transNum) {
        // The given id is sent as pid, and the user id stored in AppStatusPrefs at call time is
        // sent as cid.
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("pid", transNum);
        mapParams.put("cid", AppStatusPrefs.getUserId());
        ApiRequest apiRequest = new ApiRequest(new MyCommentEntity());
        try {
            MyCommentEntity myCommentEntity = (MyCommentEntity) apiRequest.requestSync(mapParams);
            if (myCommentEntity != null) {
                return myCommentEntity.getArrComment();
            }
        } catch (DatabaseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 
     * @param asyncParam 请求结束时的回调，从回调中获取评论列表
     * @param param The begin index of comment request. 评论请求的起始编号
     */
    public final void requestComments(TaskCallback<MyCommentEntity> asyncParam, String param) {
        execute("comment_list", asyncParam, new CommentListCall(this), param);
    }
}
