package sof

import holding.SofAccountSelectionListener
import taka.SofAccountSelectedListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.onemobileapp.R
import databinding.FragmentSofSelectionBinding
import home.AccountListAdapter
import journey.JourneyType
import org.koin.android.ext.android.inject
import sofselection.SofType

/**
 * Choosing the account (source of funds) a transaction takes its money from: the accounts given,
 * or the customer's accounts in the currencies [RequestSof] asks for.
 */
class SofSelectionFragment : BaseFragment() {

    private val repository: AccountRepository by inject()
    private lateinit var binding: FragmentSofSelectionBinding

    private var requestSof = RequestSof()
    private var bankAccounts: ResponseAccountSof? = null
    private var callback: (ResponseAccount) -> Unit = {}
    private var description: String = ""
    private var excludedAccount: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSofSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.select_source_of_fund))
        binding.sofDescriptionTxt.text = description
        val adapter = AccountListAdapter { account -> callback(account) }
        binding.sofList.layoutManager = LinearLayoutManager(requireContext())
        binding.sofList.adapter = adapter
        val given = bankAccounts
        if (given != null) {
            adapter.items = usable(given.accounts)
        } else {
            callServer({ repository.accounts() }) { sof -> adapter.items = usable(sof.accounts) }
        }
    }

    /** The accounts in the asked currencies (all, when none is asked). */
    private fun usable(accounts: List<ResponseAccount>) =
        accounts.filter { (requestSof.currencies.isEmpty() || it.accountCurrency in requestSof.currencies) && it.accountNo != excludedAccount }

    companion object {
        fun getInstance(
            sofType: SofType,
            requestSof: RequestSof,
            bankAccounts: ResponseAccountSof? = null,
            journeyType: JourneyType? = null,
            description: String = "",
            callback: (ResponseAccount) -> Unit,
        ) = SofSelectionFragment().also {
            it.description = description
            it.requestSof = requestSof
            it.bankAccounts = bankAccounts
            it.callback = callback
        }
    
        /** The accounts [sof] asks for, for [sofType]'s transaction; [onSelect] gets the chosen one. */
        fun newInstance(
            sofType: SofType,
            sof: RequestSof,
            journey: JourneyType? = null,
            onSelect: (ResponseAccount) -> Unit
        ) = getInstance(sofType, sof, journeyType = journey, callback = onSelect)

        /** The saving plan's source of funds, as its holding screen asks for it. */
        fun newInstance(sofType: SofType, sof: RequestSof, onAccountSelected: SofAccountSelectedListener) =
            getInstance(sofType, sof, callback = onAccountSelected)

        /** The accounts [accountSof] (or those [requestSof] asks for) for the time deposit screens; [listener] hears the choice. */
        fun newInstance(
            sofType: SofType,
            requestSof: RequestSof,
            accountSof: ResponseAccountSof? = null,
            journeyType: JourneyType? = null,
            listener: SofAccountSelectionListener,
        ) = getInstance(sofType, requestSof, accountSof, journeyType, callback = listener::onAccountSelected)

        fun newInstance(purpose: SofType, filter: RequestSof, listener: (ResponseAccount) -> Unit) =
            getInstance(purpose, filter, callback = listener)

        /** A new source of funds for [card]: the accounts [sof] asks for but the card's own. */
        fun sofRequest(sofType: SofType, sof: RequestSof, description: String, card: BankCard, onSelect: (ResponseAccount) -> Unit) =
            getInstance(sofType, sof, description = description, callback = onSelect).also {
                it.excludedAccount = card.linkedInfo.bankAccountNumber
            }

        /** The accounts [sof] asks for, under the heading [title]. */
        fun newInstance(sofType: SofType, sof: RequestSof, title: String, onSelect: (ResponseAccount) -> Unit) =
            getInstance(sofType, sof, description = title, callback = onSelect)

        /** The accounts [sof] asks for, under the heading [title]; [listener] hears the choice. */
        fun newInstance(sofType: SofType, sof: RequestSof, title: String, listener: SofAccountSelectionListener) =
            getInstance(sofType, sof, description = title, callback = listener::onAccountSelected)

        /** The accounts [sof] asks for, for the journey [journeyType], under the heading [title]. */
        fun create(type: SofType, sof: RequestSof, title: String, journeyType: JourneyType?, onSelect: (ResponseAccount) -> Unit) =
            getInstance(type, sof, journeyType = journeyType, description = title, callback = onSelect)

        /** The accounts of [responseAccount] to choose from, for [sofType]'s transaction. */
        fun create(sofType: SofType, requestSof: RequestSof, responseAccount: ResponseAccountSof, journey: JourneyType?, onClickAccount: (ResponseAccount) -> Unit) =
            getInstance(sofType, requestSof, responseAccount, journey, callback = onClickAccount)

        /** The accounts of [responseAccounts] to pay a saving plan's installments from. */
        fun instance(sofType: SofType, requestSof: RequestSof, responseAccounts: ResponseAccountSof, onSofSelected: (ResponseAccount) -> Unit) =
            getInstance(sofType, requestSof, responseAccounts, callback = onSofSelected)

        /** The accounts of [responseSof] the debit card [SOFDebitCard] may be linked to instead. */
        fun create(type: SofType, SOFDebitCard: BankCard, requestSof: RequestSof, responseSof: ResponseAccountSof, primaryAccount: (ResponseAccount) -> Unit) =
            getInstance(type, requestSof, responseSof, callback = primaryAccount).also {
                it.excludedAccount = SOFDebitCard.linkedInfo.bankAccountNumber
            }
}

    /** The investment screens' name for the same factory. */
    object AccountSelectorFactory {
        /** The accounts [payloadInfo] asks for, for [type]'s transaction (a new card, a policy); [listener] gets the chosen one. */
        fun create(type: SofType, payloadInfo: RequestSof, listener: (ResponseAccount) -> Unit) =
            SofSelectionFragment.getInstance(type, payloadInfo, callback = listener)

        fun getInstance(sofType: SofType, requestData: RequestSof, journey: JourneyType?, onselect: (ResponseAccount) -> Unit) =
            SofSelectionFragment.getInstance(sofType, requestData, journeyType = journey, callback = onselect)

        /** The bancassurance screens' name for the same factory ([create] serves them too). */
        fun newInstance(sofType: SofType, requestSof: RequestSof, callback: (ResponseAccount) -> Unit) =
            SofSelectionFragment.getInstance(sofType, requestSof, callback = callback)
    }
}
