/*
 * Background work that loads one page of the current user's comments. run posts the start index as
 * pid together with the stored user id as cid, and returns only the comment array from the parsed
 * MyCommentEntity.
 */
package com.sy.life.api;

import com.sy.life.entity.MyCommentEntity;
import com.sy.life.request.ApiRequest;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

/**
 * 获取评论列表
 *
 */
final class CommentListCall implements BackgroundWork{

    final CommentListRequest owner;

    CommentListCall(CommentListRequest ownerIn) {
        owner = ownerIn;
    }

    @Override
    public final Object run(Object... params) throws DatabaseException, ErrorCodeException {
        String beginIndex = (String) params[0]; // 请求的起始编号
        // 构建post的数据对象
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("pid", beginIndex);
        mapParams.put("cid", AppStatusPrefs.getUserId());
        // 发送请求并且拿到评论列表的数据
        boolean isFirstPage = "0".equals(beginIndex);

        // Only a start index of exactly "0" passes true as request's second argument; any other
        // value, such as "20", passes false.
        MyCommentEntity myCommentEntity = (MyCommentEntity) new ApiRequest(new MyCommentEntity()).request(mapParams, isFirstPage);
        // The caller receives the comment array, not the surrounding entity.
        return myCommentEntity.getArrComment();
    }
}
