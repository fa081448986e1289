/*
 * Context-bound UI helpers plus a static distance utility. distanceBetween parses four coordinate
 * strings into Android Locations and returns the distance in whole metres as a string, or "-1"
 * when parsing fails. Each show method posts the same short Toast. getErrorInfo maps framework
 * exception types to a title and message pair, and showError toasts the title when there is one.
 */
package com.sy.life.util;

import android.content.Context;
import android.location.Location;
import android.widget.Toast;

import com.sy.life.activity.R;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.FrameworkException;
import net.pridera.framework.exception.NoNetworkException;
import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.TimeoutException;

public final class MessageHelper {

    private Context context = null;

    // 地球半径计算用
    private double earthRadius = 6378137;


    public MessageHelper(Context c) {
        context = c;
    }


    /**
     * 计算两点间距离
     * 
     * @param lng1
     * @param lng2
     * @param lat1
     * @param lat2
     * @return
     */
    public static String distanceBetween(String lng1, String lng2, String lat1,
            String lat2) {
        // Parameters are ordered lng1, lng2, lat1, lat2, not point by point.
        String ret = "-1";
        try {
            Location startLocation = new Location("");
            startLocation.setLatitude(Double.parseDouble(lat1));
            startLocation.setLongitude(Double.parseDouble(lng1));
            Location endLocation = new Location("");
            endLocation.setLatitude(Double.parseDouble(lat2));
            endLocation.setLongitude(Double.parseDouble(lng2));
            float distance = startLocation.distanceTo(endLocation);
            // The float from distanceTo is truncated toward zero, e.g. 1234.9 becomes "1234"; a
            // null or non-numeric argument makes parseDouble throw, giving "-1".
            ret = String.valueOf((int) distance);
        } catch (Exception e) {
            ret = "-1";
        }

        return ret;
    }


    public static String getDistance(String lng1, String lng2, String lat1, String lat2) {
        // Same result as distanceBetween, with the arguments in the same order.
        return distanceBetween(lng1, lng2, lat1, lat2);
    }


    public final void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public final void show(String text) {
        showToast(text);
    }

    public final void showMessage(String text) {
        showToast(text);
    }

    public final void a(String text) {
        showToast(text);
    }


    /**
     * Returns null only for a null exception, otherwise a two-element array. Network and service
     * errors use string resources with an empty message, ErrorException its own message and code,
     * ErrorCodeException the server-error title with its code; a timeout leaves the message null,
     * and unknown types give two nulls.
     */
    public final String[] getErrorInfo(FrameworkException exception) {
        String title = null;
        String msg = null;

        // Get error information.
        String timeoutErrMsg = context.getString(R.string.err_request_timeout);
        String serverErrorMsg = context.getString(R.string.err_server_error);
        String noInternetMsg = context.getString(R.string.comm_no_internet);
        if (exception != null) {
            if (exception instanceof NoNetworkException) {
                title = noInternetMsg;
                msg = "";
            } else if (exception instanceof ServiceException) {
                title = serverErrorMsg;
                msg = "";
            } else if (exception instanceof ErrorException) {
                title = exception.getMessage();
                msg = ((ErrorException) exception).getErrorCode();
            } else if (exception instanceof TimeoutException) {
                title = timeoutErrMsg;
            } else if (exception instanceof ErrorCodeException) {
                title = serverErrorMsg;
                msg = ((ErrorCodeException) exception).getErrorCode();
            } else {
                title = null;
                msg = null;
            }
        }
        if (exception != null) {
            return new String[] {title, msg};
        } else {
            return null;
        }
    }


    /**
     * Show error message
     */
    public final void showError(FrameworkException exception) {
        // Only the title is shown; unknown exception types yield a null title, so nothing appears.
        String errorMsg = getErrorInfo(exception)[0];
        if (errorMsg != null) {
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    public final void handleError(FrameworkException exception) {
        showError(exception);
    }
}
