/*
 * Defines host-side hooks for the login binding step. One receives the main action with the user's
 * optional details, a response and two screen views. The other resends an OTP and reports the
 * result through a nested callback.
 */
package com.lib.ocbcnispcore.caller;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lib.ocbcnispcore.model.BaseResponse;

import java.io.Serializable;

public interface LoginBindingCaller extends Serializable {

    void onClick(Activity activity,@Nullable String memberCode,
                 @Nullable String token,
                 @Nullable String alias,
                 @Nullable String email,
                 @Nullable String mobile,
                 @Nullable String idNumber,
                 @Nullable String reference,
                 @Nullable BaseResponse responseModel,
                 LinearLayout llParent,
                 AppCompatTextView bt_resedn);

    void onResendOtpClick(Activity activity,@Nullable String MemberCode,
                          @Nullable String mobile,
                          @Nullable String reference, LoginBindingCaller.OTPCaller otpCaller);

    /**
     * Reports success with a reference string; there is no failure method here.
     */
    interface OTPCaller {
        void onSuccess(String reference);
    }

}
