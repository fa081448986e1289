/*
 * Background work that sends one error report: it maps the three positional strings to keys
 * buserid, cid and content and executes them through the owning service's otherErrorLoader.
 */
package com.sy.life.api;

import com.sy.life.entity.BuserOtherError;
import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.ErrorCodeException;

import java.util.HashMap;

/**
 * @Package com.sy.life.api
 * @Description: 门店逻辑错误接口
 */

final class BuserOtherErrorTask implements BackgroundWork {
    final BuserOtherErrorService service;

    /**
     * @param service 
     */
    BuserOtherErrorTask(BuserOtherErrorService service) {
        this.service = service;
    }

    @Override
    public Object run(Object... param) throws ErrorCodeException {
        // 获取data源
        String[] paramArray = (String[])param;
        // Order matches reportBuserError: buserid, cid, content.
        String buserid = paramArray[0];
        String cid = paramArray[1];
        String content = paramArray[2];
        // 根据http协议设计数据
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("buserid", buserid);
        parameter.put("cid", cid);
        parameter.put("content", content);
        BuserOtherError otherError = (BuserOtherError) service.otherErrorLoader.execute(parameter);
        // The callback receives only the autoboxed boolean from isSucceed, not the BuserOtherError
        // entity.
        return otherError.isSucceed();
    }

}
