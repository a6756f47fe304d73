/*
 * Callback with an Activity, a success flag and the core library's BaseResponse, not the
 * commons.models one.
 */
package com.brivevex.onemobileapp.commons;

import android.app.Activity;

import com.lib.ocbcnispcore.model.BaseResponse;

public interface ILoginSuccess {
    void onFinnish(Activity p_oActivity, boolean p_isSuccess, BaseResponse p_baseResponse);
}
