package com.sy.life.util;

import com.sy.life.entity.City;

/**
 * 位置信息检索结果接口
 *
 */
public interface CityResultListener{

   
	// 城市未找到
	void onCityNotFound();
	
	// 城市找到
	void onCityFound(City city);
	
	//显示loading
	void showLoading();
    
}
