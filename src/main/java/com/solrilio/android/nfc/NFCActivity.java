package com.solrilio.android.nfc;

import android.app.Activity;

/**
 * Base activity of the NFC SDK screens.
 */
public class NFCActivity extends Activity {
}
