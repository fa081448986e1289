/*
 * Reaches the GPA applet through the shared smart-card channel. The constructor only obtains the
 * channel from SmartCardAdapter. The smartCard and installed fields stay unset until
 * GpaServiceListener.onConnected fills them in, so the read methods only work after the callback
 * has reported success. Each accessor checks that the session is open and that the applet channel
 * opened, and throws otherwise; failures leave unchecked, so the interface methods need no throws
 * clause.
 */
package com.solrilio.android.gpa;

import android.content.Context;
import android.util.Log;

import com.solrilio.android.callback.GpaCallback;
import com.solrilio.android.exception.GpaException;
import com.solrilio.android.nfc.SmartCardAdapter;
import com.solrilio.smartcard.SmartCard;
import com.smartio.card.base.io.channel.SmartCardChannel;

public final class GpaServiceImpl implements GpaService {
    private static String TAG = "GPAServiceImpl";
    SmartCard  smartCard = null;
    String aid = "";
    boolean installed;
    SmartCardChannel adapter = null;
    
    protected GpaServiceImpl (String appAid, Context context, GpaCallback callback) throws GpaException {
    	aid = appAid;
    	Log.d(TAG, "Start to get GPA Service ");
    	
    	final GpaServiceListener gpaListener = new GpaServiceListener(this, callback);
        try {
        	// getInstance returns null, without throwing, when NFC is off or channel creation
        	// fails; isChannelOpen then reports false.
        	adapter = SmartCardAdapter.getInstance(context, gpaListener);
        } catch (Exception exp) {
        	throw new GpaException(exp.getMessage());
        }
    }
    @Override
    public boolean isReady() {
    	 try
         {
    		 if( !isChannelOpen() ){
    			 throw new Exception("NFC service is not available");
    		 }
    		 if (!installed) {
     			Log.v(TAG, "writeAppData: GPA service was not installed.");
     			throw new Exception("GPA service was not installed");
     		}
        	 // True only while the applet's logical channel exists and is not closed.
        	 return smartCard.isConnected(); 
         } catch (Throwable throwable){
             throw sneakyThrow(throwable);
         }
    }
	@Override
	public void shutdown() {
		Log.v(TAG, "shut donwning....");
		// Closes the channel, session and service and restores card emulation; once the session
		// reports closed, the next request builds new instances.
		adapter.close();
		Log.v(TAG, "shutdonwn");
	}
	
	
	@Override
	public byte[] getChallenge() {
		try{
    		 if( !isChannelOpen() ){
    			 throw new Exception("NFC service is not available");
    		 }
    		 if (!installed) {
					Log.v(TAG, "getChallenge: GPA service was not installed.");
					throw new Exception("GPA service was not installed");
				}
        	// The applet's select response from the logical channel.
        	return smartCard.getResponse(); 
        }  catch (Throwable throwable){
            throw sneakyThrow(throwable);
        }
	}
	
	@Override
	public byte[] getAppData() {
		try{
   		 if( !isChannelOpen() ){
   			 throw new Exception("NFC service is not available");
   		 }
   		 if (!installed) {
        	 throw new Exception("GPA service was not installed");
         }
			// Comes from the session's ATR, not from the applet channel.
			return smartCard.getAtr(); 
       }  catch (Throwable throwable){
           throw sneakyThrow(throwable);
       }
	}
	
	@Override
	public boolean isChannelOpen() {
		boolean isOpen;
        if (adapter == null){
             isOpen = false;
        } else {
        	isOpen = adapter.isSessionOpen();
        }
	    return (isOpen);  
	}

	// Rethrows the given throwable unchanged, even if it is a checked exception.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Callers write throw sneakyThrow(...) so the compiler sees the method end; no value is
		// ever returned.
		throw (T) thrown;
	}
}
