/*
 * Starts a version check by handing a callback and an UpgradeCall bound to this instance to
 * execute under the name check_version.
 */
package com.sy.life.api;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.async.TaskManager;

public final class UpgradeRequest extends TaskManager {

    public final void requestUpgrade(final AbstractCallback asyncParam) {
        execute("check_version", asyncParam, new UpgradeCall(this),null);
    }

}
