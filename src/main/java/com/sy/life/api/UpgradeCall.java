/*
 * Background work that asks for upgrade information. run ignores its params, posts only MobileType
 * "2" (the fixed value LoginCall also sends) through a fresh ApiCall, and returns the
 * UpgradeEntity.
 */
package com.sy.life.api;

import com.sy.life.entity.UpgradeEntity;
import com.sy.life.request.ApiCall;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class UpgradeCall implements BackgroundWork {

    final UpgradeRequest owner;

    UpgradeCall(UpgradeRequest ownerIn) {
        owner = ownerIn;
    }

    @Override
    public final Object run(Object... params) throws ErrorCodeException {
        // 构建升级的数据对象
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("MobileType", "2");
        return (UpgradeEntity) new ApiCall(new UpgradeEntity()).send(mapParams);
    }

}
