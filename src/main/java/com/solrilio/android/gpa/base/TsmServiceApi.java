package com.solrilio.android.gpa.base;

import com.solrilio.android.callback.ResultCallback;

/**
 * Contract for the TSM service client. installService reports its outcome later through the
 * callback, while isAppletInstalled answers directly.
 */
public interface TsmServiceApi {
    /**
     * Method isAppletInstalled.
     *
     * This method is used to check if an applet has been installed.
     *
     * returns true - when the applet has been installed or false if no such an applet.
     * throws Exception
     */
    boolean isAppletInstalled(String appletId);

    /**
     * Method installService.
     *
     * This method is used to install an applet.
     *
     * throws Exception
     */
    void installService(String appletFilePath, ResultCallback objectCallback);

    /**
     * Method destroy.
     *
     * TSM service client must call this method when the client do not use service any more.
     *
     */
    void destroy();
}
