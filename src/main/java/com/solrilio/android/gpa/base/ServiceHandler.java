/*
 * Runs on the looper of the thread that constructs the TsmServiceImpl, which must have a Looper.
 * It turns ServiceCallback's message codes into calls on the owner's listener and callback: 0
 * reports a finished result, 1 an error and 2 a completed connection.
 */
package com.solrilio.android.gpa.base;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * handler to call back caller.
 */
final class ServiceHandler extends Handler {
    final TsmServiceImpl owner;

    ServiceHandler(TsmServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The case values match TsmServiceImpl's msgFinished, msgException and msgConnected;
        // changing one side alone sends messages to default, where nothing happens.
        switch (msg.what) {
            // finished
            case 0:
                Log.i(TsmServiceImpl.logTag, "Callbacking handler on finished.");
                // Unlike the error case, the callback is not cleared here, so it can receive later
                // results too.
                if (owner.callback != null) {
                    owner.callback.onResult(owner);
                    Log.i(TsmServiceImpl.logTag, "Callbacked handler.");
                }
                break;

            // exception
            case 1:
                Log.i(TsmServiceImpl.logTag, "Callbacking handler exception.");
                // An error goes to the operation callback when one is set, otherwise to the
                // connection listener, and whichever is told is then cleared. Example: a failure
                // before any installService or personalizeService call finds no callback and
                // reaches listener.onFailure.
                if (((TsmServiceImpl) owner).callback != null) {
                    owner.callback.onError(owner, owner.exception);
                    Log.e(TsmServiceImpl.logTag, "Callbacked handler exception.");
                    owner.callback = null;
                } else if (owner.listener != null) {
                    Log.e(TsmServiceImpl.logTag, "Callbacked handler exception when listenConn is not empty.");
                    owner.listener.onFailure();
                    owner.listener = null;
                }
                break;

            // service connected
            case 2:
                Log.i(TsmServiceImpl.logTag, "Callbacking handler on service connect.");
                if (owner.listener != null) {
                    owner.listener.onSuccess();
                    Log.i(TsmServiceImpl.logTag, "Callbacked handler on service connect..");
                }
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
