/*
 * Background work for BuserSearchService.getCategoryList: it puts the single city parameter under
 * key city and loads a CategoryList through the owning service's categoryLoader.
 */
package com.sy.life.api;

import com.sy.life.entity.CategoryList;
import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;

import java.util.HashMap;

/**
 * @Package com.sy.life.api
 * @Description: 获取商家分类接口的调度类
 */

final class CategoryListTask implements BackgroundWork {
    final BuserSearchService service;

    /**
     * @param service 
     */
    CategoryListTask(BuserSearchService service) {
        this.service = service;
    }

    @Override
    public Object run(Object... param) throws DatabaseException, ErrorCodeException {
    	// 获取data源
        String[] paramArray = (String[])param;
        // The first is the city name
        String city = paramArray[0];
        // 根据http协议设计数据
        HashMap<String, String> parameter = new HashMap<String, String>();
        // A null city is still stored under the key.
        parameter.put("city", city);
        // The second argument is fixed at false; unlike the search tasks, no caller flag reaches
        // it.
        CategoryList categoryList= (CategoryList) service.categoryLoader.load(parameter, false);
		return categoryList;
    }

}
