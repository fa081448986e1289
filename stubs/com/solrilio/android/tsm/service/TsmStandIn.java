// Stand-in for the TSM service program (package com.solrilio.android.tsm.service) the SDK binds to: installs and
// personalises applets on the device's secure element and reports through the registered ITSMCallback.
package com.solrilio.android.tsm.service;

import android.os.IBinder;
import android.os.RemoteException;

import com.solrilio.android.nfc.io.SmartMxAdapter;

public final class TsmStandIn extends TsmServiceStub {
	private TsmCallback callback;

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public void registerCallback(TsmCallback callback) throws RemoteException {
		this.callback = callback;
		if (callback != null)
			callback.onConnected();
	}

	@Override
	public void unregisterCallback(TsmCallback callback) {
		if (callback != null && this.callback != null && callback.asBinder() == this.callback.asBinder())
			this.callback = null;
	}

	@Override
	public boolean isAppletInstalled(String appletId) {
		return SmartMxAdapter.isInstalled(appletId);
	}

	@Override
	public boolean hasApplet(String appletId) {
		return SmartMxAdapter.isInstalled(appletId);
	}

	@Override
	public boolean isAppletPersonalized(String appletId, byte[] specificData, byte[] key) {
		return SmartMxAdapter.isPersonalized(appletId);
	}

	@Override
	public void installApplet(String appletId, String packageName) throws RemoteException {
		report(SmartMxAdapter.install(appletId), "applet already installed: " + appletId);
	}

	@Override
	public void personalizeApplet(String appletId, String specificData, String packageName) throws RemoteException {
		report(SmartMxAdapter.personalize(appletId), "applet not installed: " + appletId);
	}

	@Override
	public void deleteApplet(String appletId, String packageName) throws RemoteException {
		report(SmartMxAdapter.remove(appletId), "applet not installed: " + appletId);
	}

	@Override
	public void removeApplet(String appletId, String packageName) throws RemoteException {
		deleteApplet(appletId, packageName);
	}

	private void report(boolean done, String failure) throws RemoteException {
		if (callback == null)
			return;
		if (done)
			callback.onFinished(true);
		else
			callback.onFailed(failure);
	}

	// The service's other operations are not offered by this stand-in.
	@Override
	public void updateApplet(String appletId, String packageName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isAppletActive(String appletId) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void activateApplet(String appletId, String packageName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void resetApplet(String appletId, String packageName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean personalizeAppletChecked(String appletId, String specificData, String packageName, RHGTSMServiceError error) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean updateAppletChecked(String appletId, String packageName, RHGTSMServiceError error) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean lockApplet(String appletId, String packageName, RHGTSMServiceError error) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean unlockApplet(String appletId, String packageName, RHGTSMServiceError error) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean terminateApplet(String appletId, String packageName, RHGTSMServiceError error) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean verifyApplet(String appletId, String packageName, RHGTSMServiceError error) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean deactivateApplet(String appletId, String packageName, RHGTSMServiceError error) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getErrorMessage(RHGTSMServiceError error) {
		throw new UnsupportedOperationException();
	}
}
