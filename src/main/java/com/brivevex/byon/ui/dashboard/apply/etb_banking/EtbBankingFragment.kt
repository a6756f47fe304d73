package com.brivevex.byon.ui.dashboard.apply.etb_banking

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.product.etb_banking.RequestAcknowledgeEtbBanking
import com.brivevex.byon.core.model.remote.product.etb_banking.ResponseApplyEtbBanking
import com.brivevex.byon.data.repository.ProductRepository
import databinding.FragmentEtbBankingBinding
import etbbanking.EtbBankingView
import org.koin.android.ext.android.inject
import pindialog.AuthCallback
import pindialog.PinDialogLauncher

/**
 * The premier / private banking request: the customer's e-mail and id number the bank will contact
 * them with; sending it is checked by the server, confirmed with the transaction PIN, then
 * acknowledged.
 */
class EtbBankingFragment : BaseFragment() {

    private val repository: ProductRepository by inject()
    private lateinit var binding: FragmentEtbBankingBinding

    private val apply: ResponseApplyEtbBanking by lazy {
        BundleCompat.getParcelable(requireArguments(), ".data_apply", ResponseApplyEtbBanking::class.java)
            ?: ResponseApplyEtbBanking()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEtbBankingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.etbEmailTxt.text = apply.email
        binding.etbNikTxt.text = apply.nik
        binding.etbSubmitBtn.setOnClickListener {
            callServer({ repository.validateEtbBanking(apply.code) }, toolbarActivity::showLoading) { validation ->
                PinDialogLauncher.launch(toolbarActivity, object : AuthCallback {
                    override fun onAuthenticationSuccess(activity: Activity, otp: String) {
                        val request = RequestAcknowledgeEtbBanking(
                            otp = otp,
                            onlineSessionId = validation.onlineSessionId,
                            email = apply.email,
                            nik = apply.nik,
                            code = apply.code
                        )
                        callServer({ repository.acknowledgeEtbBanking(request) }, toolbarActivity::showLoading) {
                            (requireActivity() as EtbBankingView).showSuccess(apply.code)
                        }
                    }

                    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                    }
                })
            }
        }
    }
}
