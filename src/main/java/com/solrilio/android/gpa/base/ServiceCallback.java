/*
 * Receives TSM service notifications, which may arrive on Binder threads, and forwards each as a
 * message to the owner's handler so client callbacks run on the handler's thread. Failure text
 * travels separately through the owner's exception field.
 */
package com.solrilio.android.gpa.base;

import android.os.Message;
import android.util.Log;

import com.solrilio.android.tsm.service.TsmCallbackStub;

final class ServiceCallback extends TsmCallbackStub {
    final TsmServiceImpl owner;

    ServiceCallback(TsmServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnected() {
        Log.i(TsmServiceImpl.logTag, "Callbacked to service connect");
        Message msg = owner.handler.obtainMessage(TsmServiceImpl.msgConnected);
        owner.handler.sendMessage(msg);
    }

    @Override
    public final void onFailed(String msg) {

        Log.i(TsmServiceImpl.logTag, "Failed to callbacked: " + msg);
        // Set before the message is sent because the handler reads it from the owner; a second
        // failure arriving before handling overwrites it.
        owner.exception = new Throwable(msg);
        Message message = owner.handler.obtainMessage(TsmServiceImpl.msgException);
        owner.handler.sendMessage(message);
    }

    @Override
    public final void onFinished(boolean finished) {

        Log.i(TsmServiceImpl.logTag, "Callbacked to finish.");
        Message message = owner.handler.obtainMessage(TsmServiceImpl.msgFinished);
        owner.handler.sendMessage(message);
    }
}
