/*
 * Callback contract for a token flow with three outcomes, each given the Activity involved; the
 * failure and cancel outcomes also carry a message string.
 */
package com.tormero.onevcn_android.interfaces;

import android.app.Activity;

public interface VDCTokenInterface {

    void onFinishToken(Activity activity);
    void onFailureToken(Activity activity,String message);
    void onCancelToken(Activity activity,String message);
}
