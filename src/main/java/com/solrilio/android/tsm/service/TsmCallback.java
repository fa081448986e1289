/*
 * Notifications the TSM service sends a client: connection made, failure with a message, and
 * completion status.
 */
package com.solrilio.android.tsm.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface TsmCallback extends IInterface {
    void onConnected() throws RemoteException;

    void onFailed(String failedMessage) throws RemoteException;

    void onFinished(boolean status) throws RemoteException;
}
