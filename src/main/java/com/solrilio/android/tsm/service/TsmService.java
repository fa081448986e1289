/*
 * Methods a client can call on the TSM service to query and manage applets by id, register for
 * TsmCallback notifications and fetch error text. TsmServiceStub maps each method to a transaction
 * code, and TsmServiceImpl calls several of them on the bound instance.
 */
package com.solrilio.android.tsm.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface TsmService extends IInterface {
    boolean isAppletInstalled(String appletId) throws RemoteException;

    void updateApplet(String appletId, String packageName) throws RemoteException;

    void personalizeApplet(String appletId, String specificData, String packageName) throws RemoteException;

    boolean isAppletActive(String appletId) throws RemoteException;

    /**
     * Methods taking an RHGTSMServiceError return a boolean outcome and get the error object to
     * fill in. Through TsmServiceStub, that object starts empty and its contents are sent back in
     * the reply.
     */
    boolean personalizeAppletChecked(String appletId, String specificData, String packageName, RHGTSMServiceError error) throws RemoteException;

    /**
     * TsmServiceImpl calls this with key set to null.
     */
    boolean isAppletPersonalized(String appletId, byte[] specificData, byte[] key) throws RemoteException;

    void unregisterCallback(TsmCallback mTsmServiceCallback) throws RemoteException;

    void deleteApplet(String appletId, String packageName) throws RemoteException;

    boolean hasApplet(String appletId) throws RemoteException;

    boolean lockApplet(String appletId, String packageName, RHGTSMServiceError error) throws RemoteException;

    void installApplet(String appletId, String packageName) throws RemoteException;

    boolean unlockApplet(String appletId, String packageName, RHGTSMServiceError error) throws RemoteException;

    boolean terminateApplet(String appletId, String packageName, RHGTSMServiceError error) throws RemoteException;

    void activateApplet(String appletId, String packageName) throws RemoteException;

    boolean updateAppletChecked(String appletId, String packageName, RHGTSMServiceError error) throws RemoteException;

    void removeApplet(String appletId, String packageName) throws RemoteException;

    boolean verifyApplet(String appletId, String packageName, RHGTSMServiceError error) throws RemoteException;

    boolean deactivateApplet(String appletId, String packageName, RHGTSMServiceError error) throws RemoteException;

    /**
     * Registering gives the service the channel for onConnected, onFailed and onFinished;
     * ServiceBindConnection does it right after binding.
     */
    void registerCallback(TsmCallback mTsmServiceCallback) throws RemoteException;

    void resetApplet(String appletId, String packageName) throws RemoteException;

    String getErrorMessage(RHGTSMServiceError error) throws RemoteException;
}
