/*
 * Handles entry of a one-time verification code. Identifiers (user, reference number, old and new
 * device, CIF) come from the intent on first start, or from the saved bundle after recreation,
 * using the same keys. A countdown whose length comes from StaticData.currentModule.getOtpTimer()
 * starts on create. While it runs, the timer row is shown and the resend row is hidden, and they
 * swap back when it ends. Submit sends the code with the "VALIDATE" action to
 * ONeMobile.loginBindingCaller. Resend sends "RESEND", stores the returned reference number and
 * restarts the countdown.
 */
package com.lib.ocbcnispmodule.activity.revamp;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.chaos.view.PinView;
import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.caller.LoginBindingCaller;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.model.ResponseBody;

public class VerificationCodeActivity extends BaseActivity {

    public static final String OTP_USER_ID = "OTP_USER_ID";
    public static final String OTP_REF_NO = "OTP_REF_NO";
    public static final String OTP_DEVICE_ID_OLD = "OTP_DEVICE_ID_OLD";
    public static final String OTP_DEVICE_ID = "OTP_DEVICE_ID";
    public static final String OTP_CIF_ID = "OTP_CIF_ID";

    final private String otpActionResend = "RESEND";
    final private String otpActionValidate = "VALIDATE";

    private String userId;
    private String refNo;
    private String deviceIdOld;
    private String deviceId;
    private String cifId;
    private PinView pvOtp;
    private AppCompatTextView tvError;
    private AppCompatTextView tvTimer;
    private AppCompatTextView tvResendOtp;
    private LinearLayout llError;
    private LinearLayout llTimer;
    private LinearLayout llOtp;
    private AppCompatButton cbSubmit;

    private CountDownTimer countDownTimer;
    /**
     * Countdown length in seconds. It is null until setOtpTimer runs.
     */
    private Long otpTimer;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The same keys as the intent extras are used, so getExtraDataIntent reads either source
        // with identical names.
        outState.putString(OTP_USER_ID, this.userId);
        outState.putString(OTP_REF_NO, this.refNo);
        outState.putString(OTP_DEVICE_ID_OLD, this.deviceIdOld);
        outState.putString(OTP_DEVICE_ID, this.deviceId);
        outState.putString(OTP_CIF_ID, this.cifId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        setContentInit();
        // initTimer uses llTimer and llOtp, which are assigned only in initEventListener, so that
        // must have run before this call.
        setOtpTimer();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops onTick and onFinish from touching views after the activity is
        // gone.
        this.checkTimer();
        super.onDestroy();
    }

    /**
     * Left empty so the back button cannot leave this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void updateContentBaseLanguage() {
        AppCompatTextView tvPageTitle = findViewById(R.id.tvPageTitle);
        tvPageTitle.setText(getString(R.string.verification_code_title));

        AppCompatTextView tvTitle = findViewById(R.id.tvTitleField);
        tvTitle.setText(getString(R.string.verification_code_otp_code));

        AppCompatTextView tvTitleOtp = findViewById(R.id.tvCodeExpire);
        tvTitleOtp.setText(getString(R.string.verification_code_otp_code_expire));

        AppCompatTextView tvTitleNotOtp = findViewById(R.id.tvNotReceive);
        tvTitleNotOtp.setText(getString(R.string.verification_code_receive_otp));

        // tvResendOtp and cbSubmit are fields assigned in initEventListener, so this method
        // depends on that one having run.
        this.tvResendOtp.setText(getString(R.string.verification_code_otp_resend));

        this.cbSubmit.setText(getString(R.string.next_button));


    }

    @Override
    public void getExtraDataIntent() {
        if (savedInstanceState == null) {
            this.userId = getIntent().getStringExtra(OTP_USER_ID);
            this.refNo = getIntent().getStringExtra(OTP_REF_NO);
            this.deviceIdOld = getIntent().getStringExtra(OTP_DEVICE_ID_OLD);
            this.deviceId = getIntent().getStringExtra(OTP_DEVICE_ID);
            this.cifId = getIntent().getStringExtra(OTP_CIF_ID);
        } else {
            // After recreation, a missing key yields "" rather than null.
            this.userId = savedInstanceState.getString(OTP_USER_ID, "");
            this.refNo = savedInstanceState.getString(OTP_REF_NO, "");
            this.deviceIdOld = savedInstanceState.getString(OTP_DEVICE_ID_OLD, "");
            this.deviceId = savedInstanceState.getString(OTP_DEVICE_ID, "");
            this.cifId = savedInstanceState.getString(OTP_CIF_ID, "");
        }
    }

    @Override
    public void initEventListener() {
        tvTimer = findViewById(R.id.tvTimer);
        tvResendOtp = findViewById(R.id.tvResendOtp);
        tvError = findViewById(R.id.tvErrorOtp);
        llError = findViewById(R.id.llErrorOtp);
        llTimer = findViewById(R.id.llTimer);
        llOtp = findViewById(R.id.llOtp);
        pvOtp = findViewById(R.id.pvOtp);
        cbSubmit = findViewById(R.id.btnNext);

        pvOtp.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        );

        // The subtitle is the format string filled with the result of get4DigitPhoneNumber().
        String otpField = getString(R.string.verification_code_subtitle, get4DigitPhoneNumber());
        ((AppCompatTextView) findViewById(R.id.tvPageSubTitle)).setText(otpField);

        cbSubmit.setOnClickListener(view -> {
            // If the pin text is null, the click does nothing and shows no error.
            if (pvOtp.getText() != null) {
                String otp = pvOtp.getText().toString();

                // The entered code is also placed as the response code of a fresh BaseResponse
                // passed along with the raw otp.
                BaseResponse baseResponse = new BaseResponse();
                ResponseBody responseBody = new ResponseBody();
                responseBody.setResponseCode(otp);
                baseResponse.setResponseBody(responseBody);

                ONeMobile.loginBindingCaller.onClick(VerificationCodeActivity.this, otpActionValidate, cifId, deviceId, deviceIdOld, userId, refNo, otp, baseResponse, llError, tvError);
            }
        });
        tvResendOtp.setOnClickListener(view -> {
            // On success the new reference number replaces the old one, so the next validation
            // sends it, and the countdown restarts.
            ONeMobile.loginBindingCaller.onResendOtpClick(VerificationCodeActivity.this, otpActionResend, userId, refNo, new LoginBindingCaller.OTPCaller() {
                @Override
                public void onSuccess(String refNo) {
                    VerificationCodeActivity.this.refNo = refNo;

                    initTimer();
                }
            });
        });

    }

    private void initTimer() {
        // Cancels any running timer so two countdowns never update the same views.
        checkTimer();

        llTimer.setVisibility(View.VISIBLE);
        llOtp.setVisibility(View.GONE);


        // The extra 1000 ms makes the display start at the full value. With otpTimer 120 the timer
        // runs 121000 ms, and a first tick just under 121000 floors to 120 s, shown as "02:00".
        countDownTimer = new CountDownTimer((otpTimer * 1000) + 1000, 1000) {
            @Override
            public void onTick(long millis) {
                // Remaining millis become mm:ss. For example, 75000 gives 75 s, minutes 1 and
                // seconds 15, shown as "01:15".
                int seconds = (int) (millis / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                String text = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                tvTimer.setText(text);
            }

            @Override
            public void onFinish() {
                llTimer.setVisibility(View.GONE);
                llOtp.setVisibility(View.VISIBLE);
            }
        };

        countDownTimer.start();
    }

    private void checkTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void setOtpTimer() {
        try {
            // If reading or parsing the setting throws, the length falls back to 0. That gives a
            // one-second countdown before resend appears.
            otpTimer = Long.valueOf(StaticData.currentModule.getOtpTimer());
        } catch (Exception e) {
            otpTimer = 0L;
        }

        // otpTimer is not saved in the bundle, so a recreated activity restarts the countdown from
        // its full length.
        initTimer();
    }

}
