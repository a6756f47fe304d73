package proxy

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.TransferRepository
import com.brivevex.byon.ui.dashboard.home.transfer.accountLabel
import com.brivevex.byon.ui.dashboard.home.transfer.addChoice
import com.brivevex.onemobileapp.R
import config.AppConfig
import org.koin.android.ext.android.inject
import pindialog.AuthCallback
import pindialog.PinDialogLauncher

/**
 * Registering a proxy (the customer's phone number or e-mail address) for one of their rupiah
 * accounts, so that transfers to the proxy reach it; registering asks for the transaction PIN, and
 * the screen then shows where the proxy leads.
 */
class ProxyRegistrationFragment : BaseFragment() {

    private val accountRepository: AccountRepository by inject()
    private val repository: TransferRepository by inject()
    private lateinit var info: TextView
    private var account: ResponseAccount? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.transfer_form_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.manage_proxy))
        info = view.findViewById(R.id.transfer_form_info_txt)
        listOf(R.id.transfer_name_edit_text, R.id.transfer_amount_edit_text, R.id.transfer_notes_edit_text, R.id.transfer_option_btn).forEach {
            view.findViewById<View>(it).isVisible = false
        }
        val proxyField = view.findViewById<EditText>(R.id.transfer_account_edit_text)
        proxyField.setHint(R.string.transfer_proxy_hint)
        proxyField.setText(AppConfig.user.phoneNumber.orEmpty())
        val options = view.findViewById<LinearLayout>(R.id.transfer_form_options)
        callServer({ accountRepository.accounts().accounts }, toolbarActivity::setLoading) { accounts ->
            accounts.filter { it.accountCurrency == RUPIAH && it.accountType != TIME_DEPOSIT }.forEach { each ->
                options.addChoice(accountLabel(each)) {
                    account = each
                    info.text = accountLabel(each)
                }
            }
        }
        view.findViewById<Button>(R.id.transfer_next_btn).apply {
            setText(R.string.register)
            setOnClickListener { register(proxyField.text.toString().trim()) }
        }
    }

    private fun register(proxy: String) {
        val chosen = account?.accountNo ?: return
        if (proxy.isEmpty()) return
        PinDialogLauncher.launch(toolbarActivity, object : AuthCallback {
            override fun onAuthenticationSuccess(activity: Activity, otp: String) {
                callServer({ repository.registerProxy(chosen, proxy, otp) }, toolbarActivity::setLoading) { registered ->
                    info.text = getString(R.string.transfer_proxy_registered, registered.proxy, registered.accountNo)
                }
            }

            override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                if (errorDesc.isNotEmpty()) toolbarActivity.showError(errorDesc)
            }
        })
    }

    private companion object {
        const val RUPIAH = "IDR"
        const val TIME_DEPOSIT = "T"
    }
}
