package com.sy.life.util;

import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;

/**
 * 百度路线综合检索结果接口
 * 
 */
public interface RouteResultListener {


    /**
     * 驾车路线检索结果
     * 
     * @param res
     * @param error
     */
    void onDrivingRouteResult(MKDrivingRouteResult res, int error);


    /**
     * 换乘路线检索结果
     * 
     * @param res
     * @param error
     */
    void onTransitRouteResult(MKTransitRouteResult res, int error);


    /**
     * 步行路线检索结果
     * 
     * @param res
     * @param error
     */
    void onWalkingRouteResult(MKWalkingRouteResult res, int error);

}
