package com.brivevex.byon.ui.dashboard.apply.tanda360plus

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.ApplyProductSpec
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import pindialog.AuthCallback
import pindialog.PinDialogLauncher
import resource.show

/**
 * The Tanda360 Plus opening to confirm (the ".applyProductSpecKey" argument): the server confirms
 * it, the transaction PIN authorises it, then the account is opened and shown.
 */
class ApplyProductSpecFragment : Tanda360RowsFragment() {

    private val repository: ProductRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".applyProductSpecKey", ApplyProductSpec::class.java)
            ?: ApplyProductSpec()
        show(getString(R.string.confirm_opening), specRows(spec))
        binding.selectionConfirmBtn.show()
        binding.selectionConfirmBtn.setOnClickListener {
            callServer({ repository.confirmTanda360(spec) }, toolbarActivity::showLoading) { confirmation ->
                PinDialogLauncher.launch(toolbarActivity, object : AuthCallback {
                    override fun onAuthenticationSuccess(activity: Activity, otp: String) {
                        val confirmed = spec.copy(
                            tacList = listOf(confirmation.tncCode.orEmpty()),
                            otpCode = otp,
                            onlineSessionId = confirmation.onlineSessionId.orEmpty()
                        )
                        callServer({ repository.acknowledgeTanda360(confirmed) }, toolbarActivity::showLoading) {
                            (requireActivity() as Tanda360PlusView).showProductSpec(confirmed)
                        }
                    }

                    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                    }
                })
            }
        }
    }
}
