/*
 * Single-method callback that receives the Activity when it succeeds.
 */
package com.brivevex.onemobileapp.commons;

import android.app.Activity;

public interface IFirstTimeLoginSMSTokenSuccess {
    void onSuccess(Activity p_oActivity);
}
