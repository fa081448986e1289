/*
 * Reacts to connectivity broadcasts by checking the mobile and Wi-Fi networks. With neither
 * connected and no valid location, both location sources are stopped and the stored location is
 * marked invalid. With either connected, a new thread runs ChinaIpCheckRunnable to pick the
 * location API from the IP address.
 */
package com.sy.life.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network Connectivity Monitor
 * 
 */
final class NetworkChangeReceiver extends BroadcastReceiver {

    final VeloLocationApplication app;


    NetworkChangeReceiver(VeloLocationApplication app) {
                this.app = app;
        }


    @Override
    public final void onReceive(Context context, Intent intent) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) app
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI.
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(0);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(1);
        // 设备没有对应的网络类型时返回null
        boolean mobileConnected = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();
        boolean wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
        // 无网络的情况
        if (!mobileConnected && !wifiConnected
                && !app.hasValidLocation()) {
            app.stopBaiduLocation();
            app.stopGoogleLocation();
            // 无网络的情况
            AppStatusPrefs.setLocalValid(false);
        }

        // 进行ip地址的检查
        if (mobileConnected || wifiConnected) {
            // 有网络
            new Thread(new ChinaIpCheckRunnable(this)).start();
        }
    }

}
