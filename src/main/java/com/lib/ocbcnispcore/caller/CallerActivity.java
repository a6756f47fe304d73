/*
 * Lets the host app receive a library flow's outcome: success or failure with an optional
 * response, or cancellation.
 */
package com.lib.ocbcnispcore.caller;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.lib.ocbcnispcore.model.BaseResponse;

import java.io.Serializable;

public interface CallerActivity extends Serializable {
    void onSuccess(Activity activity, @Nullable BaseResponse responseModel);
    void onFailure(Activity activity, @Nullable BaseResponse responseModel);
    void onCancel(Activity activity);
}
