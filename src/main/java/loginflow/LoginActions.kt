package loginflow

import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.ui.auth.login.LoginActivity
import biometric.BiometricSetupFragment
import common.BindedStatus

/** After biometric login was turned on from the password check: back to where it was asked. */
class VerifyAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

/** After biometric login was turned on during login: the login goes on. */
class CreateAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.routeAfterAuth()
    }
}

/** Biometric set-up failed during login: the offer is shown again. */
class BiometricCreateRetryAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.addFragmentWithRandomTag(BiometricSetupFragment() as BaseFragment)
    }
}

/** Biometric set-up failed after a password check: the password is asked again. */
class BiometricVerifyRetryAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.openLoginScreen(BindedStatus.BINDED, LoginPasswordType.VERIFY, "")
    }
}

/** Biometric set-up failed and there is nothing to retry: the error just closes. */
object BiometricErrorDismissAction : () -> Unit {
    override fun invoke() = Unit
}
