// Stand-in for the SIMalliance Open Mobile API SEService: the connection to the device's secure element service.
package org.simalliance.openmobileapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SEService {
	public interface CallBack {
		default void serviceConnected(SEService service) {
		}
	}

	private boolean connected;

	/** Connects at once; the callback hears of it on the main thread, as with the bound service. */
	public SEService(Context context, final CallBack listener) {
		connected = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (connected && listener != null)
					listener.serviceConnected(SEService.this);
			}
		});
	}

	public boolean isConnected() {
		return connected;
	}

	public void shutdown() {
		connected = false;
	}
}
