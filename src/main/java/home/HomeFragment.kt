package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.onemobileapp.R
import config.AppConfig
import content.ContentFragment
import databinding.FragmentHomeBinding
import forexconverter.CurrencyChangeCallback
import org.koin.android.ext.android.inject
import resource.AmountFormatter
import shared.SharedTransferViewModel

/**
 * The dashboard's home tab: a greeting, the customer's accounts with their balances and the
 * total of each currency, and the way to the inbox, the settings, the forex rates and the QR
 * request of an account.
 */
class HomeFragment : ContentFragment(), CurrencyChangeCallback {

    private val repository: AccountRepository by inject()
    private val sharedTransfer: SharedTransferViewModel by inject()
    private lateinit var binding: FragmentHomeBinding
    private val adapter = AccountListAdapter { account -> navigator.openQrRequest(requireActivity(), account) }

    /** The forex page's currency pair, shown on its button once the user chose one. */
    private var forexPair = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val user = AppConfig.user
        binding.greetingTxt.text = getString(R.string.home_greeting, user.nickname.ifEmpty { user.fullName })
        binding.accountList.layoutManager = LinearLayoutManager(requireContext())
        binding.accountList.adapter = adapter
        binding.inboxBtn.setOnClickListener { navigator.openInbox() }
        binding.settingsBtn.setOnClickListener { navigator.openSettings() }
        binding.forexBtn.setOnClickListener { navigator.openForexPage(emptyList(), "", this) }
        showForexPair()
        showAccounts()
    }

    /** After a transfer the balances shown are stale: they are fetched again when the tab shows. */
    override fun onResume() {
        super.onResume()
        if (sharedTransfer.shouldRefresh) {
            sharedTransfer.shouldRefresh = false
            showAccounts()
        }
    }

    private fun showAccounts() {
        callServer({ repository.accounts() }) { sof ->
            adapter.items = sof.accounts
            binding.totalBalanceTxt.text = sof.accounts
                .groupBy { it.accountCurrency }
                .map { (currency, accounts) ->
                    AmountFormatter.formatCurrency(currency, accounts.sumOf { it.totalBalance }, showFraction = true)
                }
                .joinToString("\n")
        }
    }

    override fun onCurrencyChanged(destinationCCY: String, sourceCCY: String) {
        forexPair = "$sourceCCY/$destinationCCY"
        if (::binding.isInitialized) showForexPair()
    }

    private fun showForexPair() {
        binding.forexBtn.text = forexPair.ifEmpty { getString(R.string.forex) }
    }
}
