/*
 * Hands out the GPA service and the GPA TSM service. The GPA service is cached in a static field
 * and is rebuilt only when it is absent or its channel is closed. The TSM service is built fresh
 * on every call.
 */
package com.solrilio.android.gpa;

import android.content.Context;
import android.util.Log;

import com.solrilio.android.callback.GpaCallback;
import com.solrilio.android.exception.GpaException;

public final class GpaServiceFactory{
	
	private static String TAG = "GPAServiceAdapter";
	static private GpaService  gpaService = null;
	static private GpaTsmService gpaTsm = null;
	
	public static GpaService getGpaService(String appAid, Context context, GpaCallback callback) throws GpaException{
		try{
			if(!(gpaService!=null && gpaService.isChannelOpen())){
				Log.d(TAG, "Begining to get gpa service");
				gpaService = new GpaServiceImpl(appAid, context, callback);
			}
		}catch(GpaException e){
			 // The constructor threw before assignment, so this shuts down the previously cached
			 // service, if any, before clearing the cache.
			 if(gpaService!=null){
				 gpaService.shutdown();
			 }
			 gpaService = null; 
			throw new GpaException("Failed to retrieve GPA service,Maybe NFC channel invalidation or engrossed! Please shutdown nfc channel before retrieve GPA service!");
		}
		return gpaService;
	}
	
	public static GpaTsmService getGpaTsm(Context context,String appInstanceAid, GpaCallback callback) throws GpaException{
		try{
			gpaTsm = new GpaTsmService(context, appInstanceAid, callback);
		}catch(GpaException e){
			 // As above, this destroys the previous TSM instance, not the one that failed to
			 // build.
			 if(gpaTsm!=null){
				 gpaTsm.destroy();
			 }
			 gpaTsm = null; 
			throw new GpaException("Failed to retrieve GPATSM service,Maybe NFC channel invalidation or engrossed! Please shutdown nfc channel before retrieve GPATSM service!");
		}
		return gpaTsm;
	} 
}
