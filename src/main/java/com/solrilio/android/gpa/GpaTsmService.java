/*
 * Adapts the TSM base service to the GPA applet, where installation is followed by
 * personalization. An applet counts as installed only when the base check passes and the
 * personalization check against keyData also passes. installService either installs through the
 * base class, passing a PersonalizeCallback that personalizes once the install result arrives, or
 * personalizes directly when the applet exists but is not yet personalized. appAid is recorded
 * before installing because the callback reads it back.
 */
package com.solrilio.android.gpa;

import android.content.Context;
import android.util.Log;

import com.smartio.card.base.ByteUtil;
import com.solrilio.android.callback.GpaCallback;
import com.solrilio.android.callback.ResultCallback;
import com.solrilio.android.gpa.base.TsmServiceImpl;
import com.solrilio.android.exception.GpaException;

public final class GpaTsmService extends TsmServiceImpl {

    static  String TAG =  "";
    private static  String appKey =  "";
	
    private byte[]    keyData;
    String 	appAid =  "";
	String 	instanceAid =  "";
	private String lastError =  "";
	
	public GpaTsmService(Context context, String appInstanceAid, GpaCallback callback) throws GpaException {
		super(context,  callback);

		instanceAid = appInstanceAid;
        try{
        	// A conversion failure is only printed, which leaves keyData null.
        	keyData= ByteUtil.toBytes(appKey);
        }catch(Exception e){e.printStackTrace();}
	}
	
	@Override
	public void installService(String aid, final ResultCallback callback) {
		  // Calls the base check directly, bypassing this class's override, which also requires
		  // personalization.
		  if( !super.isAppletInstalled(aid)){
				Log.d(TAG, "GPA TSM begining to install...");
				// PersonalizeCallback reads this field after installation to know which applet to
				// personalize.
				appAid = aid;
			//	Wait for service is installing to personalize it.
				super.installService(aid, new PersonalizeCallback(this,  callback));
				Log.d(TAG, "GPA TSM installed to succeed...");
		
			}else{
				// When the applet is both installed and personalized, nothing runs and callback is
				// never invoked.
				if( !isAppletPersonalized(aid, ByteUtil.toBytes(appKey)) ){
					Log.d(TAG, "GPA TSM contine to personalize");
					personalizeService(aid, instanceAid, callback);
					Log.d(TAG, "GPA TSM succeed to personalize");
				} 
			}
	}
	
	@Override
	public boolean  isAppletInstalled (String aid) {
		Log.d(TAG, "Applet was installed before.");
		boolean   isPersonalized = false;
		boolean   isInstalled = super.isAppletInstalled(aid);
		Log.d(TAG, "GPA applet installl status: "+isInstalled);
		isPersonalized = isAppletPersonalized( aid,keyData);
		Log.d(TAG, "GPA applet persaon status: "+isPersonalized);

        // Both checks must hold, so an installed but unpersonalized applet reports false.
        boolean  installedAlready = isInstalled && isPersonalized;
		Log.d(TAG, "GPA applet state: "+installedAlready);

        return (installedAlready);
	}
}
