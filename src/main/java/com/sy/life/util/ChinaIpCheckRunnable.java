/*
 * Runs on its own thread after a network change to decide whether the device's IP is in China and
 * steer the application's location API: in China it switches to Baidu, outside it switches to
 * Google when location is enabled and a relocate is needed. An inconclusive check, one that threw,
 * is retried up to three times, three seconds apart.
 */
package com.sy.life.util;

/**
 * IP地址是否在中国检查线程
 *  
 */
final class ChinaIpCheckRunnable implements Runnable {

    final NetworkChangeReceiver receiver;

    int retryCount;


    ChinaIpCheckRunnable(NetworkChangeReceiver receiver) {
                this.receiver = receiver;
                this.retryCount = 0;
        }


    @Override
    public final void run() {
        while (retryCount < 3) {
            boolean checked = false;
            boolean ipInChina = true;

            try {
                ipInChina = ChinaIpChecker.isInChina(VeloLocationApplication.appContext);
                checked = true;
            } catch (Exception e) {

            }

            if (!checked) {
                // 测试结果没有结论的时候，重复三次
                retryCount++;
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e1) {
                }
                continue;
            }

            if (ipInChina
                    && receiver.app.currentLocationApi != LocationApi.LOCATION_API_BAIDU) {
                // 如果ip地址在国内，还没有使用百度地图定位
                receiver.app.switchToBaidu();
            }

            // relocateNeeded is refreshed on every conclusive check, before the out-of-China
            // branch reads it.
            receiver.app
                    .relocateNeeded = receiver.app.needsRelocate();
            if (!ipInChina
                    && receiver.app.currentLocationApi != LocationApi.LOCATION_API_GOOGLE) {
                // ip地址不在国内，没有使用google API进行定位
                if (receiver.app.locationEnabled
                        && receiver.app.relocateNeeded) {
                    receiver.app.switchToGoogle();
                }
            }

            break;
        }

    }
}
