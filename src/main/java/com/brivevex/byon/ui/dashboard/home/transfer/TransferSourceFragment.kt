package com.brivevex.byon.ui.dashboard.home.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.ui.dashboard.home.transfer.TransferActivity.ValasTransferType
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject

/**
 * The transfer landing: the account the money leaves from, then the kind of transfer (to an own
 * account, to another account in rupiah, in a foreign currency, or the proxy addresses). A
 * preselected category opens its kind as soon as the account is chosen.
 */
class TransferSourceFragment : BaseFragment() {

    private val repository: AccountRepository by inject()
    private lateinit var title: TextView
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.transfer_choice_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.transfer))
        title = view.findViewById(R.id.transfer_choice_title_txt)
        list = view.findViewById(R.id.transfer_choice_list)
        title.setText(R.string.transfer_source_title)
        callServer({ repository.accounts() }, toolbarActivity::setLoading) { sof ->
            // A time deposit can't send money.
            sof.accounts.filter { it.accountType != TIME_DEPOSIT }.forEach { account ->
                list.addChoice(accountLabel(account)) { chooseSource(account) }
            }
        }
    }

    private fun chooseSource(account: ResponseAccount) {
        transferHost.transferData.sourceAccount = account
        when (requireArguments().getString(".selectedTransferCategoryKey").orEmpty()) {
            CATEGORY_MY_ACCOUNT -> transferHost.openMyAccountSelection()
            CATEGORY_IDR -> transferHost.openTransferIdr()
            CATEGORY_VALAS -> transferHost.openValasForm(ValasTransferType.VALAS_INTERNAL)
            CATEGORY_PROXY -> transferHost.openProxyRegistration()
            else -> showKinds()
        }
    }

    private fun showKinds() {
        title.setText(R.string.transfer_kind_title)
        list.removeAllViews()
        list.addChoice(getString(R.string.transfer_to_my_account)) { transferHost.openMyAccountSelection() }
        list.addChoice(getString(R.string.transfer_rupiah)) { transferHost.openTransferIdr() }
        list.addChoice(getString(R.string.transfer_foreign_currency)) { transferHost.openValasForm(ValasTransferType.VALAS_INTERNAL) }
        list.addChoice(getString(R.string.manage_proxy)) { transferHost.openProxyRegistration() }
    }

    companion object {
        private const val TIME_DEPOSIT = "T"
        const val CATEGORY_MY_ACCOUNT = "MY_ACCOUNT"
        const val CATEGORY_IDR = "IDR"
        const val CATEGORY_VALAS = "VALAS"
        const val CATEGORY_PROXY = "PROXY"

        fun newInstance(selectedTransferCategory: String) = TransferSourceFragment().apply {
            arguments = androidx.core.os.bundleOf(".selectedTransferCategoryKey" to selectedTransferCategory)
        }
    }
}
