package com.solrilio.android.nfc;

public interface SmartCardListener {
}
