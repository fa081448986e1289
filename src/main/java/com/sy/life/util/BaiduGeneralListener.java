/*
 * Receives the Baidu map SDK's general status callbacks, logging network and permission error
 * codes and, for permission code 300, recording that location cannot be determined.
 */
package com.sy.life.util;

import android.util.Log;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 百度其他事件处理
 * 
 */

final class BaiduGeneralListener implements MKGeneralListener {
    VeloLocationApplication app;


    BaiduGeneralListener(VeloLocationApplication app) {
                this.app = app;
        }


    @Override
    public final void onGetNetworkState(int iError) {
        Log.d("MyGeneralListener", "onGetNetworkState error is " + iError);
    }


    @Override
    public final void onGetPermissionState(int iError) {
        Log.d("MyGeneralListener", "onGetPermissionState error is " + iError);
        // Any other permission code is only logged.
        if (iError == 300) {
            // 百度APK权限认证失败
            VeloLocationApplication.logCannotLocate();
        }
    }
}
