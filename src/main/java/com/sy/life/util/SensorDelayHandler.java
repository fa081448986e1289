/*
 * Plain Handler holding its ShakeSensorDetector; it handles no messages itself.
 */
package com.sy.life.util;

import android.os.Handler;

final class SensorDelayHandler extends Handler {
    final ShakeSensorDetector owner;

    SensorDelayHandler(ShakeSensorDetector owner) {
		this.owner = owner;
    }
}
