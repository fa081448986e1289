/*
 * Receives the bind result for a TsmServiceImpl. On connect it stores the service interface in the
 * owner and registers the owner's callback so the service can report back. On disconnect it clears
 * that reference, so the owner's next call rebinds first.
 */
package com.solrilio.android.gpa.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.solrilio.android.tsm.service.TsmServiceStub;

final class ServiceBindConnection implements ServiceConnection {
    final TsmServiceImpl owner;

    ServiceBindConnection(TsmServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Log.i(TsmServiceImpl.logTag, "Start bind service.");
        // asInterface yields null only for a null binder; any other binder gives a local object or
        // a proxy.
        owner.tsmService = TsmServiceStub.asInterface(service);
        if (owner.tsmService != null) {
            try {
                owner.tsmService.registerCallback(owner.serviceCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TsmServiceImpl.logTag, "Fail to bind TSM Service");
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        owner.tsmService = null;
        Log.i("Client", "onServiceDisconnected");
    }
}
