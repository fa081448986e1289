/*
 * Submits a merchant error report: reportBuserError packs buserid, cid and content into a String
 * array and runs it through executeMission with a BuserOtherErrorTask bound to this service.
 */
package com.sy.life.api;

import com.sy.life.entity.BuserOtherError;
import com.sy.life.request.ApiCall;
import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

/**
 * @ClassName: BuserOtherErrorService
 * @Description: 门店其它错误信息提交
 */
public final class BuserOtherErrorService extends TaskManager {
    // 门店其它错误信息提交
    ApiCall otherErrorLoader = null;

    public BuserOtherErrorService() {
        super();
        // The loader is built once per service instance and is the one the task reaches through
        // service.otherErrorLoader.
        otherErrorLoader = new ApiCall(new BuserOtherError());
    }

    /**
     * 门店其它错误信息提交
     * @param callback
     * @param buserid
     * @param cid
     * @param content
     */
    public void reportBuserError(TaskCallback callback, String buserid, String cid, String content) {
        executeMission(0, callback,
            new BuserOtherErrorTask(this), new String[] { buserid, cid, content });
    }

}
