/*
 * Runs the login and registration flow. Intent extras are read lazily and routeLogin uses them to
 * pick the first screen. The LoginView callbacks then move the user on, either by adding a
 * fragment with a random tag or by starting another activity. Each fragment gets its inputs as a
 * Bundle of string keys. Shared state lives in AppConfig: flowCode is set before registration and
 * login screens, biometricEnabled is set when the biometric terms are agreed, and the user's flags
 * choose where routeAfterAuth goes. The companion builds the extras that the lazy properties read
 * back, so its keys and defaults must match theirs.
 */
package com.brivevex.byon.ui.auth.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import biometric.BiometricSetupFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.common_ui.models.ParamPinDebit
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.common_ui.models.enums.WebViewStaticContentType
import com.brivevex.byon.core.model.local.auth.UserData
import com.brivevex.byon.ui.linkeddevice.confirmaccess.ConfirmAccessActivity
import com.brivevex.byon.ui.linkeddevice.coolingperiod.CoolingPeriodActivity
import com.brivevex.byon.ui.setting.SettingActivity
import com.brivevex.byon.ui.verificationcode.VerificationActivity
import com.brivevex.onemobileapp.R
import com.brivevex.softwaretoken.ui.PinTransactionActivity
import com.brivevex.softwaretoken.ui.PinTransactionModes.PinModeType
import config.AppConfig
import common.BindedStatus
import producttype.ProductType
import registration.RegistrationType
import extensions.getSerializable
import success.SuccessType
import loginflow.BiometricCreateRetryAction
import loginflow.BiometricErrorDismissAction
import loginflow.BiometricVerifyRetryAction
import loginflow.CreateAction
import loginflow.DeeplinkFlowType
import loginflow.LoginPasswordType
import loginflow.VerifyAction
import pindialog.AuthCallback
import pindialog.PinDialogController
import pindialog.PinDialogLauncher
import registration.CreditCardFragment
import registration.InputPasswordFragment
import registration.OtpFragment
import registration.PinDebitFragment
import registration.SofFragment
import dialog.DialogHelper
import tnc.TncCallback
import utils.BiometricHelper.BiometricMode
import extensions.IntentFactory
import keyboard.hideKeyboard
import navigation.ActivityNavigator

class LoginActivity : BaseToolbarActivity(), LoginView {

    /**
     * Each extra is read once, on first access, and then cached, so a later change to the
     * activity's intent does not change these values.
     */
    val isOfferBiometric by lazy { intent.getBooleanExtra(LoginArgs.KEY_IS_OFFER_BIOMETRIC, false) }
    /**
     * A missing status falls back to FIRST_LOGIN. With no user name and no forgot-password flag,
     * routeLogin then opens the user-name input with a null name.
     */
    val loginStatus by lazy { intent.getSerializable(LoginArgs.KEY_LOGIN_STATUS, BindedStatus::class.java) ?: BindedStatus.FIRST_LOGIN }
    /**
     * Defaults to VERIFY. VERIFY picks the retry action in showBiometricSetupError and the success
     * action in showBiometricRegistration.
     */
    val loginPasswordType by lazy {
        intent.getSerializable(LoginArgs.KEY_LOGIN_PASSWORD_TYPE, LoginPasswordType::class.java) ?: LoginPasswordType.VERIFY
    }

    /**
     * Defaults to RESET_PASSWORD. Only CREATE_PASSWORD changes routing, and only when a user name
     * extra is present.
     */
    val deeplinkFlowType by lazy {
        intent.getSerializable(LoginArgs.KEY_DEEPLINK_FLOW_TYPE, DeeplinkFlowType::class.java) ?: DeeplinkFlowType.RESET_PASSWORD
    }
    val isFromBiometricSetting by lazy { intent.getBooleanExtra(LoginArgs.KEY_IS_FROM_BIOMETRIC_SETTING, false) }
    /**
     * Null when the extra is absent. Any present value, even an empty string, sends routeLogin
     * into its user-name branch.
     */
    val userNameArg by lazy { intent.getStringExtra(USER_NAME) }
    /**
     * buildLoginArgs never writes this key, so it is true only when a caller puts it on the intent
     * some other way.
     */
    val forgotPassword by lazy { intent.getBooleanExtra(LoginArgs.KEY_FORGOT_PASSWORD, false) }

    /** The flow starts at the step the intent asks for. */
    override fun setupViews() {
        super.setupViews()
        routeLogin()
    }

    override fun goToHome() {
        startActivity(createClearTaskDashboardIntent())
        finish()
    }

    /**
     * The retry action depends on the password type first and the mode second. VERIFY always gives
     * the verify retry, whatever the mode. Otherwise, Register mode gives the create retry. For
     * example, LOGIN with any mode other than Register ends in BiometricErrorDismissAction.
     */
    override fun showBiometricSetupError(biometricMode: BiometricMode) {
        showErrorScreen(
            ErrorType.BIOMETRIC_SETUP_FAILED,
            action = if (loginPasswordType == LoginPasswordType.VERIFY) {
                BiometricVerifyRetryAction(this)
            } else if (biometricMode == BiometricMode.Register) {
                BiometricCreateRetryAction(this)
            } else {
                BiometricErrorDismissAction
            },
        )
    }

    override fun onForgotPassword(userName: String) {
        // The keyboard is hidden through the root view of the focused view before the fragment is
        // added over the screen.
        hideKeyboard(currentFocusView().rootView)
        addFragmentWithRandomTag(SofFragment.create(RegistrationType.FORGOT_PASSWORD, userName))
    }

    override fun openPasswordResetResult(newPassword: String, userName: String) {
        addFragmentWithRandomTag(
            OtpFragment.create(
                type = OtpFragment.Type.SUCCESS,
                userName = userName,
                newPassword = newPassword,
            ),
        )
    }

    override fun openUserRegistration(userName: String) {
        // flowCode is set here and in openLoginScreen. Other paths leave whatever value AppConfig
        // already holds.
        AppConfig.flowCode = "C"

        addFragmentWithRandomTag(
            OtpFragment.create(
                type = OtpFragment.Type.REGISTER,
                userName = userName,
            ),
        )
    }

    /**
     * The callback decides what happens after the PIN screen. Success goes through routeAfterAuth,
     * and failure shows an error built from the returned code and description.
     */
    override fun openCreatePin(close: Boolean) {
        val callback = object : AuthCallback {
            override fun onAuthenticationSuccess(activity: Activity, otp: String) {
                routeAfterAuth()
            }

            override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                // The label is needed because plain this inside the object expression refers to
                // the AuthCallback.
                this@LoginActivity.showFailedResultError(FailedResult(errorCode, errorDesc))
            }
        }
        val manager = analyticManager
        // The controller goes into a shared static field before the PIN activity starts, replacing
        // any controller installed earlier.
        PinDialogLauncher.controller = PinDialogController(this, manager, callback)
        val intent = Intent(this, PinTransactionActivity::class.java)
        intent.putExtra(".mode", PinModeType.Create)
        intent.putExtra(".close-button", close)
        startActivity(intent)
    }

    override fun openInputPasswordFlow(
        cif: String,
        userName: String,
        registrationType: RegistrationType?,
        inputtedPassword: String,
    ) {
        addFragmentWithRandomTag(
            InputPasswordFragment.create(cif, userName, registrationType, inputtedPassword),
        )
    }

    override fun openForgotUserId() {
        hideKeyboard(currentFocusView().rootView)
        addFragmentWithRandomTag(
            SofFragment.create(RegistrationType.FORGOT_USER_ID, ""),
        )
    }

    override fun openVerification(
        userData: UserData,
        close: Boolean,
        callback: ((ActivityResult) -> Unit)?,
    ) {
        // Wrapping a possibly null callback in ResultCallback gives a non-null result handler.
        // When no callback is passed, the result is simply dropped.
        startActivityForResultWith(
            intent = IntentFactory.create(
                this,
                VerificationActivity::class.java,
                *VerificationActivity.buildArguments(
                    userData = userData,
                    pinMode = close,
                ),
            ),
            onResult = ResultCallback(callback),
        )
    }

    override fun openCoolingPeriod(remainingSeconds: Int) {
        startActivity(
            IntentFactory.create(this, CoolingPeriodActivity::class.java, ".countDownRemain" to remainingSeconds),
        )
        // finishAffinity finishes this activity and the activities below it in the same task, so
        // going back from the cooling-period screen does not return to login.
        finishAffinity()
    }

    override fun openBiometricTnc() {
        DialogHelper.showTnc(
            activity = this,
            productCode = ProductType.BIOMETRIC.code,
            callback = object : TncCallback {
                override fun onAgreeTnc(
                    activity: FragmentActivity,
                    tncId: String,
                    tncCode: String,
                ) {
                    // Agreeing turns biometric login on; login then starts again as BINDED with
                    // the current password type.
                    AppConfig.biometricEnabled = true
                    // No user name or forgot-password flag is passed, so routeLogin reaches the
                    // status-based branch.
                    val intent = IntentFactory.create(
                        activity,
                        LoginActivity::class.java,
                        *LoginArgs.buildLoginArgs(BindedStatus.BINDED, loginPasswordType),
                    )

                    activity.startActivity(intent)
                }
            },
            tncText = getString(R.string.biometric_tnc),
        )
    }

    override fun showBiometricRegistration() {
        // A request that came from the biometric setting gets the setting success type. Every
        // other request gets the registration one.
        val successType = if (isFromBiometricSetting) SuccessType.BIOMETRIC_SAVED_SETTING else SuccessType.BIOMETRIC_SAVED_REGISTRATION
        showSuccessScreen(
            successType = successType,
            action = when (loginPasswordType) {
                LoginPasswordType.VERIFY -> VerifyAction(this)
                else -> CreateAction(this)
            },
        )
    }

    override fun openRegistrationDebit(
        registrationType: RegistrationType,
        fullName: String,
        cif: String,
        cardNumber: String,
        phoneNumber: String,
        dob: String,
        email: String,
        requestId: String,
        modulus: String,
        exponent: String,
        userName: String,
    ) {
        // The arguments are first grouped into ParamPinDebit and then copied into the bundle one
        // key at a time. dob is stored under the dateBirth key.
        val param = ParamPinDebit(
            registrationType = registrationType,
            fullName = fullName,
            cif = cif,
            cardNumber = cardNumber,
            phoneNumber = phoneNumber,
            email = email,
            requestId = requestId,
            dob = dob,
            modulus = modulus,
            exponent = exponent,
            userName = userName,
        )
        val fragment = PinDebitFragment()
        val bundle = Bundle()
        bundle.putSerializable(".type", param.registrationType)
        bundle.putString(".cardNumber", param.cardNumber)
        bundle.putString(".fullName", param.fullName)
        bundle.putString(".cif", param.cif)
        bundle.putString(".phoneNumber", param.phoneNumber)
        bundle.putString(".dateBirth", param.dob)
        bundle.putString(".email", param.email)
        bundle.putString(".requestId", param.requestId)
        bundle.putString(".modulus", param.modulus)
        bundle.putString(".exponent", param.exponent)
        bundle.putString(".userName", param.userName)
        // Arguments must be attached before the fragment is added, so they are present when the
        // fragment is created.
        fragment.arguments = bundle
        addFragmentWithRandomTag(fragment)
    }

    override fun openUserIdFaq() {
        // The web view gets a single extra, a ParamWebView whose staticContentType selects the
        // user-ID FAQ content.
        ActivityNavigator.openWebView(
            this,
            arrayOf<Pair<String, Any?>>(
                ".paramWebView" to ParamWebView(
                    "",
                    getString(R.string.about_user_id),
                    staticContentType = WebViewStaticContentType.INPUT_USERID_FAQ,
                ),
            ),
        )
    }

    /**
     * Checks run in priority order: the forgot-password flag, then the user name, then the login
     * status. Example: the intent built in onAgreeTnc carries BINDED, no user name and no forgot
     * flag. BINDED is not listed in the inner when and isOfferBiometric defaults to false, so the
     * result is openLoginScreen(BINDED, type, "").
     */
    override fun routeLogin() {
        setToolbarBackAction {
            // Unlike the other calls, this one hides the keyboard through the focused view itself
            // rather than its root view.
            hideKeyboard(currentFocusView())
            onBackPressed()
        }
        when {
            // In the forgot-password case, the status and password type from the intent pass
            // through unchanged. A missing user name becomes an empty string.
            forgotPassword -> {
                openLoginScreen(
                    bindedStatus = loginStatus,
                    loginPasswordType = loginPasswordType,
                    userName = userNameArg.orEmpty(),
                )
            }
            userNameArg != null -> {
                val userName = userNameArg.orEmpty()
                // CREATE_PASSWORD replaces both intent values, forcing FIRST_LOGIN and LOGIN no
                // matter what the caller sent.
                if (deeplinkFlowType == DeeplinkFlowType.CREATE_PASSWORD) {
                    openLoginScreen(
                        bindedStatus = BindedStatus.FIRST_LOGIN,
                        loginPasswordType = LoginPasswordType.LOGIN,
                        userName = userName,
                    )
                } else {
                    openUserNameInput(userName)
                }
            }
            else -> {
                when (loginStatus) {
                    BindedStatus.FIRST_LOGIN -> openUserNameInput(null)
                    // Registration from this status starts with an empty user name.
                    BindedStatus.REGISTER_FROM_AOB -> openUserRegistration("")
                    BindedStatus.ETB_ONBOARDING -> {
                        addFragmentWithRandomTag(
                            SofFragment.create(RegistrationType.ETB_ON_BOARDING, ""),
                        )
                    }
                    else -> {
                        // Every other status, BINDED for example, offers biometric setup first
                        // when the intent asks for it. Otherwise it opens the login screen with an
                        // empty user name.
                        if (isOfferBiometric) {
                            addFragmentWithRandomTag(BiometricSetupFragment())
                        } else {
                            openLoginScreen(loginStatus, loginPasswordType, "")
                        }
                    }
                }
            }
        }
    }

    override fun openOtpVerification(cif: String, userName: String, maskedIdentifier: String) {
        addFragmentWithRandomTag(
            OtpFragment.create(
                type = OtpFragment.Type.ID,
                cif = cif,
                userName = userName,
                maskedIdentifier = maskedIdentifier,
            ),
        )
    }

    /**
     * The checks run in order. A primary user with biometrics enabled, or a non-primary user who
     * is inactive, goes to confirm access. Next, a non-primary user in a cooling period goes to
     * the countdown. Everyone else goes to the dashboard. Example: a primary user without
     * biometrics reaches the dashboard even when isCoolingPeriod is true.
     */
    override fun routeAfterAuth() {
        val needBiometricSetup = AppConfig.user.isPrimary && AppConfig.biometricEnabled
        val needConfirmAccess = !AppConfig.user.isPrimary && !AppConfig.user.isActive
        val isCoolingPeriod = AppConfig.user.isCoolingPeriod
        val isPrimary = AppConfig.user.isPrimary
        if (needBiometricSetup || needConfirmAccess) {
            startActivity(
                Intent(this, ConfirmAccessActivity::class.java),
            )
            finish()
        } else if (!isPrimary && isCoolingPeriod) {
            // openCoolingPeriod closes the activities below this one through finishAffinity, so no
            // separate finish call is needed here.
            openCoolingPeriod(AppConfig.user.coolingPeriodRemainingSeconds)
        } else {
            // goToHome uses the clear-task dashboard intent, while this path uses
            // createDashboardIntent.
            startActivity(createDashboardIntent())
            finish()
        }
    }

    override fun openCreditCardRegistration(
        cif: String,
        ccNumber: String,
        fullName: String,
        email: String,
        requestId: String,
        phoneNumber: String,
        uniqueIdentifier: String,
    ) {
        val bundle = bundleOf(
            ".cif" to cif,
            ".ccNumber" to ccNumber,
            ".fullName" to fullName,
            ".email" to email,
            ".requestId" to requestId,
            ".phoneNumber" to phoneNumber,
            ".uniqueIdentifier" to uniqueIdentifier,
        )
        val fragment = CreditCardFragment()
        fragment.arguments = bundle
        addFragmentWithRandomTag(fragment)
    }

    /**
     * The status, password type and user name come from the parameters and may differ from the
     * intent; the CREATE_PASSWORD branch is one example. The biometric-setting and forgot-password
     * flags are always forwarded from this activity's own extras.
     */
    override fun openLoginScreen(bindedStatus: BindedStatus, loginPasswordType: LoginPasswordType, userName: String) {
        hideKeyboard(currentFocusView().rootView)
        AppConfig.flowCode = "C"

        val bundle = bundleOf(
            ".userName" to userName,
            ".loginStatus" to bindedStatus,
            ".loginPasswordType" to loginPasswordType,
            ".isFromBiometricSetting" to isFromBiometricSetting,
            ".forgotPassword" to forgotPassword,
        )
        val fragment = LoginFragment()
        fragment.arguments = bundle
        addFragmentWithRandomTag(fragment)
    }

    /**
     * The user name can be null, as it is on the FIRST_LOGIN path, and the null is put into the
     * bundle as is.
     */
    override fun openUserNameInput(userName: String?) {
        val fragment = UserNameFragment()
        fragment.arguments = bundleOf(".user-name" to userName)
        addFragmentWithRandomTag(fragment)
    }

    /**
     * The keys are private, so other code builds these extras through buildLoginArgs rather than
     * writing keys by hand.
     */
    companion object LoginArgs {
        private const val KEY_LOGIN_STATUS = ".loginStatus"
        private const val KEY_LOGIN_PASSWORD_TYPE = ".loginPasswordType"
        private const val KEY_DEEPLINK_FLOW_TYPE = ".deeplinkFlowType"
        private const val KEY_IS_OFFER_BIOMETRIC = ".loginIsOfferBiometric"
        private const val KEY_IS_FROM_BIOMETRIC_SETTING = ".isFromBiometricSetting"
        private const val KEY_FORGOT_PASSWORD = ".forgotPassword"
        private const val USER_NAME = ".user-name"

        /**
         * The result is an array of pairs meant to be spread into IntentFactory.create. Its
         * deeplink default, RESET_PASSWORD, matches the fallback used when the extra is read back.
         * It has no forgot-password entry.
         */
        @JvmStatic
        fun buildLoginArgs(
            bindedStatus: BindedStatus,
            loginPasswordType: LoginPasswordType,
            isOfferBiometric: Boolean = false,
            isFromBiometricSetting: Boolean = false,
            userName: String? = null,
            deeplinkLoginFlowType: DeeplinkFlowType = DeeplinkFlowType.RESET_PASSWORD,
        ) = arrayOf(
            KEY_LOGIN_STATUS to bindedStatus,
            KEY_LOGIN_PASSWORD_TYPE to loginPasswordType,
            KEY_IS_OFFER_BIOMETRIC to isOfferBiometric,
            KEY_IS_FROM_BIOMETRIC_SETTING to isFromBiometricSetting,
            USER_NAME to userName,
            KEY_DEEPLINK_FLOW_TYPE to deeplinkLoginFlowType,
        )

        @JvmStatic
        fun openSecuritySetting(activity: LoginActivity) {
            val intent = IntentFactory.create(
                activity,
                SettingActivity::class.java,
                ".setting" to SettingActivity.SettingType.SECURITY_SETTING,
            )
            // NEW_TASK together with CLEAR_TASK clears the existing task, so the security setting
            // screen becomes the root of a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }
}
