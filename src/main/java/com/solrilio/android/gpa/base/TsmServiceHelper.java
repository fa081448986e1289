package com.solrilio.android.gpa.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;


import java.io.FileOutputStream;
import java.util.List;

/**
 * TSM Service Helper
 *
 */
public final class TsmServiceHelper {
    private static String logTag = "TSMServiceHelper";

    /**
     * TSM service package name.
     */
    private static String servicePackage = "com.solrilio.android.tsm.service";

    /**
     * application context.
     */
    private static Context context = null;

    /**
     * connection timeout.
     */
    private static int connectTimeout = 10000;

    /**
     * outputstream of installing package.
     */
    private static FileOutputStream apkOutputStream = null;

    /**
     * name of installed package name.
     */
    private static String apkFileName = "RHGTSMService_1.0.0.apk";

    /**
     * TSM default remote server url.
     */
    private static String upgradeUrl = "http://nfcstore.example/appupgrade/";

    /**
     * TSM client.
     */
    private static TsmServiceApi tsmService = null;

    /**
     * TSM service version.
     */
    private static String serviceVersion = "1.1.0";

    /**
     * isServiceInstalled.
     *
     * @param iContext application's context
     * @return true when installed.
     */
    public static boolean isServiceInstalled(Context iContext) {
        // The context is kept in a static field, so it stays referenced for the life of the class,
        // not only during this call.
        context = iContext;
        boolean isInstall = false;
        PackageManager manager = iContext.getPackageManager();
        // Flag 0 asks for no extra package details, since only packageName is read. The match
        // ignores case and stops at the first hit. An empty list gives false.
        List<PackageInfo> allPackageList = manager.getInstalledPackages(0);
        for (int index = 0; index < allPackageList.size(); index++) {
            PackageInfo packageInfo = allPackageList.get(index);
            if (packageInfo.packageName.equalsIgnoreCase(servicePackage)) {
                isInstall = true;
                break;
            }
        }
        return isInstall;
    }
}
