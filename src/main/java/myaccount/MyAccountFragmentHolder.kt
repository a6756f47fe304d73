package myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.transfer.Bank
import com.brivevex.byon.core.model.remote.transfer.RequestInquiryTransfer
import com.brivevex.byon.core.model.remote.transfer.RequestTransaction
import com.brivevex.byon.core.model.remote.transfer.ResponseInquiryTransfer
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.TransferRepository
import com.brivevex.byon.ui.dashboard.home.transfer.TransferActivity.SwiftCodeOption
import com.brivevex.byon.ui.dashboard.home.transfer.accountLabel
import com.brivevex.byon.ui.dashboard.home.transfer.addChoice
import com.brivevex.byon.ui.dashboard.home.transfer.transferHost
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferIdrFormFragment.Companion.TransferIdrType
import com.brivevex.byon.ui.dashboard.home.transfer.serializable
import com.brivevex.onemobileapp.R
import journey.JourneyType
import org.koin.android.ext.android.inject

/**
 * Where a transfer between the customer's own accounts or a foreign-currency transfer goes: one of
 * the customer's other accounts (MY_ACCOUNT), an account at this bank, own or saved
 * (INTERNAL_VALAS), or the way a bank abroad is found (TT_VALAS).
 */
class MyAccountFragmentHolder : BaseFragment() {

    private val accountRepository: AccountRepository by inject()
    private val repository: TransferRepository by inject()
    private lateinit var list: LinearLayout

    private val accountType by lazy {
        requireArguments().serializable<AccountType>(".accountType") ?: AccountType.MY_ACCOUNT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.transfer_choice_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.transfer))
        view.findViewById<TextView>(R.id.transfer_choice_title_txt).setText(
            if (accountType == AccountType.TT_VALAS) R.string.transfer_valas_tt else R.string.transfer_recipient_title
        )
        list = view.findViewById(R.id.transfer_choice_list)
        val source = transferHost.transferData.sourceAccount
        when (accountType) {
            AccountType.MY_ACCOUNT -> callServer({ accountRepository.accounts().accounts }, toolbarActivity::setLoading) { accounts ->
                others(accounts, source).forEach { account -> list.addChoice(accountLabel(account)) { chooseOwn(account) } }
            }
            AccountType.INTERNAL_VALAS -> callServer({
                // The saved recipients held at this bank: the bank that takes its own transfers.
                val ownBank = repository.banks().firstOrNull { it.isAvailableInternalTransaction() }?.bankId
                others(accountRepository.accounts().accounts, source) + repository.recipients().filter { it.bankCode == ownBank }
            }, toolbarActivity::setLoading) { accounts ->
                accounts.forEach { account ->
                    list.addChoice(account.accountName.orEmpty() + "\n" + account.accountNo) { chooseInternal(account) }
                }
            }
            AccountType.TT_VALAS -> {
                list.addChoice(getString(R.string.transfer_with_swift)) { transferHost.openTtTransfer(SwiftCodeOption.WITH_SWIFT_CODE) }
                list.addChoice(getString(R.string.transfer_without_swift)) { transferHost.openTtTransfer(SwiftCodeOption.WITHOUT_SWIFT_CODE) }
            }
        }
    }

    /** The customer's accounts that can take money, but the source. */
    private fun others(accounts: List<ResponseAccount>, source: ResponseAccount) =
        accounts.filter { it.accountNo != source.accountNo && it.accountType != TIME_DEPOSIT }

    private fun chooseOwn(account: ResponseAccount) {
        val data = transferHost.transferData
        data.transferInquiry = ResponseInquiryTransfer(beneAccount = account)
        transferHost.openMyAccountTransfer(
            if (account.accountCurrency == data.sourceAccount.accountCurrency) TransferIdrType.TRANSFER_MY_ACCOUNT_SAME_CURRENCY
            else TransferIdrType.TRANSFER_MY_ACCOUNT_DIFFERENT_CURRENCY
        )
    }

    /** Asks the bank who holds [account] and in which currency, then the amount in the matching kind. */
    private fun chooseInternal(account: ResponseAccount) {
        val data = transferHost.transferData
        val request = RequestInquiryTransfer(RequestTransaction(Bank(bankId = ""), account.accountNo.orEmpty(), emptyList(), data.transferCategory))
        callServer({ repository.inquiry(request) }, toolbarActivity::setLoading) { inquiry ->
            data.transferInquiry = inquiry
            transferHost.openValasTransfer(
                if (inquiry.beneAccount?.accountCurrency == data.sourceAccount.accountCurrency) TransferIdrType.TRANSFER_INTERNAL_VALAS_SAME_CURRENCY
                else TransferIdrType.TRANSFER_INTERNAL_VALAS_DIFFERENT_CURRENCY
            )
        }
    }

    companion object {
        private const val TIME_DEPOSIT = "T"

        /** Whose accounts are offered: the customer's own, or the destinations of a foreign-currency transfer. */
        enum class AccountType {
            MY_ACCOUNT,
            TT_VALAS,
            INTERNAL_VALAS
        }

        fun newInstance(accountType: AccountType, journey: JourneyType) = MyAccountFragmentHolder().apply {
            arguments = androidx.core.os.bundleOf(".accountType" to accountType, ".journey" to journey)
        }
    }
}
