package com.sy.life.util;

/**
 * 定位API
 * 
 */
public enum LocationApi {

    /**
     * Google经,纬度定位服务
     */
    LOCATION_API_GOOGLE,

    /**
     * 百度定位&地理信息检索服务
     */
    LOCATION_API_BAIDU,

    /**
     * none
     */
    LOCATION_API_NONE;
}
