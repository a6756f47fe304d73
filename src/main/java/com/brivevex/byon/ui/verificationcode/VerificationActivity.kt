/*
 * Runs the verification-code step, either through the PIN dialog or by hosting a
 * VerificationFragment fed from the intent extras, and routes the user on once verification
 * succeeds. The companion's builders fill the private extra keys, and the lazy fields read them
 * back with fallbacks when a key is absent. After verification the user goes to the dashboard or
 * to confirm access. Creating a PIN goes through a shared PinDialogLauncher controller whose
 * success callback leads to the same routing.
 */
package com.brivevex.byon.ui.verificationcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.local.auth.UserData
import com.brivevex.byon.domain.model.UserChannel
import com.brivevex.byon.ui.linkeddevice.confirmaccess.ConfirmAccessActivity
import com.brivevex.softwaretoken.ui.PinTransactionActivity
import com.brivevex.softwaretoken.ui.PinTransactionModes
import config.AppConfig
import extras.IntentExtras
import otp.OtpCategory
import pindialog.AuthCallback
import pindialog.PinDialogController
import pindialog.PinDialogLauncher
import utils.DrawableUtils
import verification.VerificationDialogAction
import verification.VerificationListener
import keyboard.hideKeyboard

class VerificationActivity : BaseToolbarActivity(), VerificationListener {

    /**
     * Every extra is read lazily on first use, after the intent is set; a missing user falls back
     * to an empty UserData.
     */
    private val userDataArg by lazy {
        IntentExtras.getParcelableCompat(intent, EXTRA_UUID, UserData::class.java) ?: UserData()
    }
    private val pinMode by lazy { intent.getBooleanExtra(EXTRA_PIN_MODE_KEY, false) }
    private val requestOtp by lazy {
        intent.getBooleanExtra(
            EXTRA_REQUEST_OTP,
            false
        )
    }
    /**
     * UNSPECIFIED appears only when the extra is absent, because buildArguments always writes a
     * category, with LOGIN_BINDING as the default.
     */
    private val otpCategory by lazy {
        IntentExtras.getSerializableCompat(
            intent,
            EXTRA_OTP_CATEGORY,
            OtpCategory::class.java
        ) ?: OtpCategory.UNSPECIFIED
    }
    private val verifyOtpOnly by lazy {
        intent.getBooleanExtra(
            EXTRA_VERIFY_OTP_ONLY,
            false
        )
    }
    /**
     * This stays null when the extra is absent and is passed to the fragment as null.
     */
    private val customChannel by lazy {
        IntentExtras.getParcelableCompat(intent, EXTRA_CUSTOM_CHANNEL, UserChannel::class.java)
    }

    /**
     * Sets RESULT_OK for the caller before closing.
     */
    override fun finishWithOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setupViews() {
        setToolbarBackAction {
            // Hides the keyboard for the focused view before handing on to normal back handling.
            this.hideKeyboard(currentFocusView())
            onBackPressed()
        }
        // PIN mode shows the PIN dialog instead of the fragment; the other extras are then not
        // passed on. Recreated, the screen keeps the fragment it had, which asked for its code.
        if (pinMode) PinDialogLauncher.launch(
            this,
            VerificationDialogAction()
        )
        else if (supportFragmentManager.fragments.isEmpty()) addFragmentWithRandomTag(
            VerificationFragment().apply {
                // The user data goes under .userUnbindData rather than the .uuid key it arrived
                // under; the other four extras keep their names.
                arguments = bundleOf(
                    ".userUnbindData" to userDataArg,
                    EXTRA_REQUEST_OTP to requestOtp,
                    EXTRA_OTP_CATEGORY to otpCategory,
                    EXTRA_VERIFY_OTP_ONLY to verifyOtpOnly,
                    EXTRA_CUSTOM_CHANNEL to customChannel
                )
            }
        )
    }

    override fun navigateAfterVerify() {
        // A primary or active user reaches the dashboard and this screen closes. Any other user
        // goes to confirm access, with this screen left in the back stack.
        if (AppConfig.user.isPrimary || AppConfig.user.isActive) {
            startActivity(
                createDashboardIntent()
            )
            finish()
        } else {
            startActivity(
                Intent(
                    this@VerificationActivity,
                    ConfirmAccessActivity::class.java
                )
            )
        }
    }

    override fun startPinTransaction() {
        // Success ignores the returned code and routes the same way as after verification. Failure
        // shows only the error code and drops its description.
        val onAuthCallback = object : AuthCallback {
            override fun onAuthenticationSuccess(activity: Activity, otp: String) {
                navigateAfterVerify()
            }

            override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                showFailedResultError(FailedResult(errorCode))
            }
        }
        // The controller is kept in a shared static field and is set before startActivity; each
        // call replaces the previous controller.
        PinDialogLauncher.controller = PinDialogController(
            this,
            analyticManager,
            onAuthCallback
        )

        startActivity(
            Intent(
                this@VerificationActivity,
                PinTransactionActivity::class.java
            ).apply {
                putExtra(".mode", PinTransactionModes.PinModeType.Create)
                putExtra(".close-button", false)
            }
        )
    }

    /**
     * All three builders end in the first one, whose defaults leave pinMode, requestOtp and
     * verifyOtpOnly false and customChannel null. The Bundle overload appends each caller extra
     * after the six fixed pairs. The profile overload keeps requestOtp false.
     */
    companion object ArgsBuilder {
        fun buildArguments(
            userData: UserData = UserData(),
            pinMode: Boolean = false,
            requestOtp: Boolean = false,
            otpCategory: OtpCategory = OtpCategory.LOGIN_BINDING,
            verifyOtpOnly: Boolean = false,
            customChannel: UserChannel? = null,
        ): Array<Pair<String, Any?>> {
            // Each pair uses the key that the matching lazy field reads, so a key renamed on one
            // side only makes that field fall back.
            return arrayOf(
                EXTRA_UUID to userData,
                EXTRA_PIN_MODE_KEY to pinMode,
                EXTRA_REQUEST_OTP to requestOtp,
                EXTRA_OTP_CATEGORY to otpCategory,
                EXTRA_VERIFY_OTP_ONLY to verifyOtpOnly,
                EXTRA_CUSTOM_CHANNEL to customChannel
            )
        }

        /**
         * A transaction's SMS code of [category], sent at once: with [isRemittance] the right code
         * goes back to the transaction's screen (OK) rather than on to the login's next step;
         * [extras] go along as they are.
         */
        fun buildArguments(category: OtpCategory, isRemittance: Boolean, extras: Bundle?): Array<Pair<String, Any?>> =
            buildArguments(requestOtp = true, otpCategory = category, verifyOtpOnly = isRemittance) +
                extras?.keySet().orEmpty().map { key -> key to extras?.get(key) }

        /**
         * The verification of [user]'s new e-mail [customUserChannel] as the apply forms ask for it:
         * [hasNewEmail] only checks the code sent to the new address. Whether the profile screen
         * asks ([isCallerProfileInfo]) or a form, the code is checked the same way, without the PIN.
         */
        fun buildArguments(
            user: UserData,
            isCallerProfileInfo: Boolean,
            otpCategory: OtpCategory,
            hasNewEmail: Boolean,
            customUserChannel: UserChannel?
        ) = buildArguments(
            userData = user, pinMode = false, otpCategory = otpCategory,
            verifyOtpOnly = hasNewEmail, customChannel = customUserChannel
        )

        /**
         * Because these keys are private, they are set only through buildArguments.
         */
        private const val EXTRA_UUID = ".uuid"
        private const val EXTRA_PIN_MODE_KEY = ".pinModeKey"
        private const val EXTRA_REQUEST_OTP = ".requestOtp"
        private const val EXTRA_OTP_CATEGORY = ".otpCategory"
        private const val EXTRA_VERIFY_OTP_ONLY = ".verifyOtpOnly"
        private const val EXTRA_CUSTOM_CHANNEL = ".customChannel"
    }
}
