// Stand-in for the SIMalliance Open Mobile API SEService: the connection to the device's secure element service.
package org.simalliance.openmobileapi;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Looper;

import com.solrilio.android.nfc.io.SmartMxAdapter;

public class SEService {
	public interface CallBack {
		void serviceConnected(SEService service);
	}

	private final Context context;
	private boolean connected;

	/** Connects at once; the callback hears of it on the main thread, as with the bound service. */
	public SEService(Context context, final CallBack listener) {
		this.context = context;
		connected = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (connected && listener != null)
					listener.serviceConnected(SEService.this);
			}
		});
	}

	/** The device's one reader, its embedded secure element; none without NFC or once shut down. */
	public Reader[] getReaders() {
		SmartMxAdapter element = connected ? SmartMxAdapter.of(NfcAdapter.getDefaultAdapter(context)) : null;
		return element == null ? new Reader[0] : new Reader[] { new Reader(element) };
	}

	public boolean isConnected() {
		return connected;
	}

	public void shutdown() {
		connected = false;
	}
}
