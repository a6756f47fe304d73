/*
 * Reports connectivity from the system ConnectivityManager: whether any network is active, and
 * whether the Wi-Fi or the mobile network type is available. The general check can optionally show
 * a one-button no-internet alert built from localized strings fetched through SLGlobal. The Wi-Fi
 * and mobile checks log their outcome through SLLogger before returning.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvelio.mobility.dortaria.slmobilesdk.R;
import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLGlobal;
import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLLogger;
import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLPromptDialog;

public class SLNetworkUtil {

    /**
     * Check if a network connection is established
     *
     * @param promptNoNetworkAlert 'true' to prompt a message alert to user if not connected
     * @return 'true' if connected
     */
    @SuppressWarnings({"BooleanMethodIsAlwaysInverted", "ConstantConditions"})
    public static boolean isNetworkConnected(final Context context, boolean promptNoNetworkAlert) {
        new UtilPlaceholder();

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means there is no network at all; any non-null info counts as
        // connected, without checking its connected state.
        NetworkInfo result = connectivityManager.getActiveNetworkInfo();

        if (result == null) {
            if (promptNoNetworkAlert) {
                // The alert is shown only when the caller asks for it, using the localized
                // no-internet and OK strings; the method returns false either way.
                SLPromptDialog.promptAlertDialog_1Btn(
                        context
                        , -1
                        , ""
                        , SLGlobal.getResourceString(R.string.error_nointernet)
                        , SLGlobal.getResourceString(R.string.btnOK)
                        , null
                        , null
                        , true
                );
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Check if WiFi connection presents
     */
    public static boolean isWifiConnectionAvailable(final Activity activity) {
        new UtilPlaceholder();
        boolean isWifiAvail;
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // isAvailable reports whether a Wi-Fi network could be used, not that one is currently
        // connected; the result is logged before it is returned.
        isWifiAvail = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isAvailable();
        if (isWifiAvail) {
            SLLogger.logInfo("VALIDATE ", "Wifi available : TRUE");
            return true;
        } else {
            SLLogger.logInfo("VALIDATE ", "Wifi available : FALSE");
            return false;
        }
    }

    /**
     * Check if 3G connection presents
     */
    public static boolean is3GConnectionAvailable(final Activity activity) {
        new UtilPlaceholder();
        boolean is3GAvail;
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same check as for Wi-Fi but on the mobile network type; the outcome is logged under the
        // same tag.
        is3GAvail = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isAvailable();
        if (is3GAvail) {
            SLLogger.logInfo("VALIDATE ", "3G available : TRUE");
            return true;
        } else {
            SLLogger.logInfo("VALIDATE ", "3G available : FALSE");
            return false;
        }
    }
}
