/*
 * Continues a GPA TSM installation. When the base install reports a result, it personalizes the
 * owner's recorded applet and instance AIDs and forwards the caller's callback. An exception from
 * personalization, or an install error, goes to the caller's onError with the result object. That
 * object is then destroyed as a TsmServiceApi if it is non-null.
 */
package com.solrilio.android.gpa;

import android.util.Log;

import com.solrilio.android.callback.ResultCallback;
import com.solrilio.android.gpa.base.TsmServiceApi;

final class  PersonalizeCallback implements ResultCallback {
	
	final  GpaTsmService  owner;
	private ResultCallback   callback = null;
	
	public PersonalizeCallback( GpaTsmService owner,ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(Object result) {
		TsmServiceApi  gpaTsm = (TsmServiceApi) result;
		try {
			Log.d(GpaTsmService.TAG, "GPA TSM begining to personaizled...");
			owner.personalizeService(owner.appAid, owner.instanceAid, callback);
			Log.d(GpaTsmService.TAG, "GPA TSM personaizled to succeed...");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(GpaTsmService.TAG, "Failed to personalized GPA," 
					+ "error message: "+e.getMessage());
			// The caller is notified before the service is destroyed; a failing destroy is only
			// printed.
			callback.onError(gpaTsm, e);
			if(gpaTsm != null){
				try {
					gpaTsm.destroy();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onError(Object result, Throwable exception) {
		
		TsmServiceApi  gpaTsm = (TsmServiceApi) result;
		Log.e(GpaTsmService.TAG, "Failed to personalized GPA exception " );
		callback.onError(gpaTsm, exception);
		if(gpaTsm != null){
			try {
				gpaTsm.destroy();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
}
