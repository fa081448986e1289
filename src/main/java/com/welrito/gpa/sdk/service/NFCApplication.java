package com.welrito.gpa.sdk.service;

import android.app.Application;

/**
 * Base application class of the GPA SDK; an instance is passed to
 * GPAServiceAdapter.getGPAService.
 */
public class NFCApplication extends Application {

}
