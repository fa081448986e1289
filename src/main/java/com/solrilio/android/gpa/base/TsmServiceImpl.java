package com.solrilio.android.gpa.base;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.util.Log;

import com.solrilio.android.callback.GpaCallback;
import com.solrilio.android.callback.ResultCallback;
import com.solrilio.android.tsm.service.TsmCallback;
import com.solrilio.android.tsm.service.TsmService;

/**
 * RHGTSMService client.
 *
 */
public class TsmServiceImpl implements TsmServiceApi {
    /**
     * Message codes read by ServiceHandler.handleMessage. They must stay 0, 1 and 2 to match its
     * switch cases.
     */
    static String logTag = "TSMServiceImpl";
    static int msgFinished = 0;
    static int msgException = 1;
    static int msgConnected = 2;

    /**
     * TSM service package name.
     */
    private static String servicePackage = "com.solrilio.android.tsm.service";

    /**
     * application context.
     */
    private Context context = null;

    /**
     * TSM service client instance.
     */
    TsmService tsmService = null;

    /**
     * Listener of connecting.
     */
    GpaCallback listener = null;

    /**
     * callback of function.
     */
    ResultCallback callback = null;

    /**
     * exception.
     */
    Throwable exception = null;

    /**
     * callback registered with the TSM service.
     */
    TsmCallback serviceCallback = new ServiceCallback(this);

    /**
     * service connection.
     */
    private ServiceConnection serviceConnection = new ServiceBindConnection(this);

    /**
     * handler.
     */
    Handler handler = new ServiceHandler(this);

    /**
     * TSM Service Implements.
     *
     * @param iContext application context
     * @param callback listener of connecting
     */
    public TsmServiceImpl(Context iContext, GpaCallback callback) {
        // Binding is asynchronous. tsmService stays null until onServiceConnected runs, and
        // listener.onSuccess fires only after the service calls onConnected on the registered
        // callback.
        context = iContext;
        listener = callback;
        // Binds by the interface's class name as action, in the TSM service's package.
        iContext.bindService(new Intent(TsmService.class.getName()).setPackage(servicePackage), serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Rebind the service.
     */
    private void rebindService() {
        // This starts another asynchronous bind. tsmService is assigned later in
        // onServiceConnected, not by the time this returns.
        Log.v(logTag, "Still not bindservice,binding again.");
        Intent intent = new Intent(TsmService.class.getName()).setPackage(servicePackage);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Method installService.
     *
     * This method is used to install an applet.
     *
     * throws Exception
     */
    @Override
    public void installService(String appletFilePath, ResultCallback objectCallback) {
        try {
            Log.v(logTag, "Starting to install service.");
            if (tsmService == null) {
                rebindService();
            }
            // Stored before the remote call, so a finished or failed event that arrives quickly
            // finds it. It replaces any earlier pending callback.
            callback = objectCallback;
            tsmService.installApplet(appletFilePath, context.getPackageName());
        } catch (Exception e) {
            Log.e(logTag, "Failed to install service: " + e.getMessage());
            // The cause is wrapped in a checked Exception and rethrown through sneakyThrow, so
            // callers can receive a checked exception that the signature does not declare.
            throw sneakyThrow(new Exception(e));
        }
    }

    /**
     * Method personalizeService.
     *
     */
    public final void personalizeService(String appletId, String data, ResultCallback
            objectCallback) {
        try {
            Log.v(logTag, "Starting to personalize service.");
            if (tsmService == null) {
                rebindService();
            }
            // Exceptions here are logged and not rethrown, unlike installService. Outcomes reach
            // the caller only through the callback.
            callback = objectCallback;
            tsmService.personalizeApplet(appletId, data, context.getPackageName());
        } catch (Exception e) {
            Log.e(logTag, "Failed to personalize service: " + e.getMessage());
            exception = e;
            handler.sendEmptyMessage(msgException);
        }
    }

    /**
     * Method isAppletInstalled.
     * <p>
     * This method is used to check if an applet has been installed.
     * <p>
     * returns true when the applet has been installed
     * throws Exception
     */
    @Override
    public boolean isAppletInstalled(String appletId) {
        try {
            Log.v(logTag, "Starting to estimeit applet whether install.");
            if (tsmService == null) {
                rebindService();
            }
            return tsmService.isAppletInstalled(appletId);
        } catch (Exception e) {
            Log.e(logTag, "Failed to estimeit applet install: " + e.getMessage());
            // Only the message is kept, not the original exception as cause.
            throw sneakyThrow(new Exception(e.getMessage()));
        }
    }

    /**
     * Method isAppletPersonalized.
     * <p>
     * This method is used to check if an applet has been personalized.
     * <p>
     * returns true when the applet has been personalized
     * throws Exception
     */
    public final boolean isAppletPersonalized(String appletId, byte[] specificData) {
        try {
            Log.v(logTag, "Starting to check applet whether personalized.");
            if (tsmService == null) {
                rebindService();
            }
            // A null key is passed to the service. The stub reads it back as a null array.
            return tsmService.isAppletPersonalized(appletId, specificData, null);
        } catch (Exception e) {
            Log.e(logTag, "Failed to check applet whether personaizled: " + e.getMessage());
            throw sneakyThrow(new Exception(e.getMessage()));
        }
    }

    /**
     * Method destroy.
     *
     * TSM service client must call this method when the client do not use service any more.
     *
     */
    @Override
    public final void destroy() {
        Log.i(logTag, "AIDL client detroy.");
        // Releases the binding made in the constructor or in rebindService.
        context.unbindService(serviceConnection);
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so any Throwable leaves here unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
