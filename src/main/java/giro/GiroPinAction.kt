package giro

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.ui.dashboard.apply.etbgiro.BaseGiroActivity
import pindialog.AuthCallback

/**
 * The PIN step of a Giro application: once the PIN gives its one-time code, the account [spec] is
 * opened with the terms agreed ([tacIdList]) and the terms list ([tncActivity]) is closed.
 */
class GiroPinAction(
    private val activity: BaseGiroActivity,
    private val tacIdList: ArrayList<*>,
    private val tncActivity: FragmentActivity,
    private val spec: ProductGiroSpec
) : AuthCallback {

    override fun onAuthenticationSuccess(activity: Activity, otp: String) {
        tncActivity.finish()
        this.activity.viewModel.acknowledge(spec, tacIdList.map { it.toString() }, otp) { this.activity.onSuccess(it) }
    }

    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
        this.activity.showErrorMessage(errorDesc)
    }
}
