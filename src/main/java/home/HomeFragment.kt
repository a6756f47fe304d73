package home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.models.OverViewCode
import com.brivevex.byon.common_ui.widget.EWalletItemView
import com.brivevex.byon.core.model.remote.dashboard.Journey
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.EWalletRepository
import com.brivevex.byon.data.repository.ForexRepository
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.EWallet
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.ui.dashboard.home.ewallet.EWalletDetailActivity
import com.brivevex.byon.ui.dashboard.home.ewallet.EWalletLinkingActivity
import com.brivevex.byon.ui.dashboard.home.tasklist.NtbCardActivationActivity
import com.brivevex.byon.ui.dashboard.home.tasklist.firstdeposit.SelectAccountFirstDepositActivity
import com.brivevex.byon.ui.dashboard.home.uploadbo.UploadBoActivity
import com.brivevex.byon.ui.dashboard.openMenu
import com.brivevex.byon.ui.product.InvestmentOverviewActivity
import com.brivevex.byon.ui.receipt.card_mutation.CardMutationActivity
import com.brivevex.onemobileapp.R
import config.AppConfig
import content.ContentFragment
import databinding.FragmentHomeBinding
import document.DocumentType
import forexconverter.CurrencyChangeCallback
import org.koin.android.ext.android.inject
import resource.AmountFormatter
import shared.SharedTransferViewModel

/**
 * The dashboard's home tab: a greeting, the inbox, the settings, the forex rates, the server's
 * menus (each opening its journey or its app link; "request money" picks an account for its QR
 * request), the new customer's tasks, the e-wallets, and the customer's accounts with their
 * balances and the total of each currency (an account opens its mutations).
 */
class HomeFragment : ContentFragment(), CurrencyChangeCallback, ApplySummaryFragment {

    private val repository: AccountRepository by inject()
    private val home: HomeRepository by inject()
    private val eWallets: EWalletRepository by inject()
    private val forex: ForexRepository by inject()
    private val sharedTransfer: SharedTransferViewModel by inject()
    private lateinit var binding: FragmentHomeBinding
    private val adapter = AccountListAdapter { account -> openMutations(account) }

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
        binding.forexBtn.setOnClickListener {
            callServer({ forex.rates() }) { rates -> navigator.openForexPage(rates.listOfRates, rates.timeCreatedInIso.orEmpty(), this) }
        }
        showForexPair()
    }

    /**
     * Every section is read again on coming back: a task done, an e-wallet linked, money moved
     * (a finished transfer's stale balances among them, so its refresh is done here).
     */
    override fun onResume() {
        super.onResume()
        sharedTransfer.shouldRefresh = false
        callServer({ repository.accounts() }) { sof ->
            adapter.items = sof.accounts
            binding.totalBalanceTxt.text = sof.accounts
                .groupBy { it.accountCurrency }
                .map { (currency, accounts) ->
                    AmountFormatter.formatCurrency(currency, accounts.sumOf { it.totalBalance }, showFraction = true)
                }
                .joinToString("\n")
        }
        callServer({ home.homeMenus() }) { menus ->
            showButtons(binding.menuContainer, menus.map { it.title }) { openHomeMenu(menus[it]) }
        }
        callServer({ home.taskList().tasks }) { tasks ->
            binding.taskTitleTxt.visibility = if (tasks.isEmpty()) View.GONE else View.VISIBLE
            showButtons(binding.taskContainer, tasks.map { it.title }) { openTask(tasks[it]) }
        }
        callServer({ home.eWallets().eWallets }) { wallets -> showEWallets(wallets) }
    }

    private fun showButtons(container: ViewGroup, titles: List<String>, onClick: (Int) -> Unit) {
        container.removeAllViews()
        titles.forEachIndexed { index, title ->
            container.addView(Button(requireContext()).apply {
                text = title
                isAllCaps = false
                setOnClickListener { onClick(index) }
            })
        }
    }

    private fun openHomeMenu(menu: Menu) {
        if (menu.actionCode == REQUEST_MONEY) navigator.openSelectSof(this) else openMenu(requireActivity(), menu)
    }

    /** The account picked for a money request: its QR request. */
    override fun selected(activity: FragmentActivity, account: ResponseAccount) {
        navigator.openQrRequest(activity, account)
    }

    /** A task opens its own screen, by its journey (a beneficial owner's document names its type after it). */
    private fun openTask(task: Menu) {
        val context = requireContext()
        val intent = when {
            task.journey == NTB_CARD_ACTIVATION -> Intent(context, NtbCardActivationActivity::class.java)
            task.journey == FIRST_DEPOSIT -> Intent(context, SelectAccountFirstDepositActivity::class.java)
            task.journey == UPLOAD_NTI -> Intent(context, InvestmentOverviewActivity::class.java).putExtra(".overviewCode", OverViewCode.REGISTER)
            task.journey.startsWith(UPLOAD_BO) -> Intent(context, UploadBoActivity::class.java).putExtras(
                bundleOf(*UploadBoActivity.ArgsFactory.buildArgs(task.referenceNumber, DocumentType.valueOf(task.journey.removePrefix(UPLOAD_BO))))
            )
            else -> return
        }
        startActivity(intent)
    }

    /** Each e-wallet: a linked one shows its balance, opens its detail and tops up; another links. */
    private fun showEWallets(wallets: List<EWallet>) {
        binding.eWalletTitleTxt.visibility = if (wallets.isEmpty()) View.GONE else View.VISIBLE
        binding.eWalletContainer.removeAllViews()
        wallets.forEach { wallet ->
            val item = layoutInflater.inflate(R.layout.home_e_wallet_item, binding.eWalletContainer, false) as EWalletItemView
            binding.eWalletContainer.addView(item)
            item.bind(
                wallet,
                detailListener = { startActivity(Intent(requireContext(), EWalletDetailActivity::class.java).putExtra(".eWallet", wallet)) },
                topUpListener = {
                    openMenu(requireActivity(), Menu(identifier = wallet.id, title = wallet.title, actionCode = wallet.id, journey = Journey.BILLERFORM.code))
                },
                linkingListener = { startActivity(Intent(requireContext(), EWalletLinkingActivity::class.java).putExtra(".eWallet", wallet)) },
                loadBalanceListener = {
                    item.setBalanceLoading(true)
                    callServer({ eWallets.balance(wallet) }) { balance -> item.showBalance(balance, wallet.title) }
                }
            )
        }
    }

    /** An account's mutations: its history and its balance at the bank. */
    private fun openMutations(account: ResponseAccount) {
        startActivity(
            Intent(requireContext(), CardMutationActivity::class.java)
                .putExtra(".account", BankAccount(accountNo = account.accountNo.orEmpty(), productName = account.productName.orEmpty()))
        )
    }

    override fun onCurrencyChanged(destinationCCY: String, sourceCCY: String) {
        forexPair = "$sourceCCY/$destinationCCY"
        if (::binding.isInitialized) showForexPair()
    }

    private fun showForexPair() {
        binding.forexBtn.text = forexPair.ifEmpty { getString(R.string.forex) }
    }

    private companion object {
        const val REQUEST_MONEY = "requestmoney"
        const val NTB_CARD_ACTIVATION = "NTB_CARD_ACTIVATION"
        const val FIRST_DEPOSIT = "FIRST_DEPOSIT"
        const val UPLOAD_BO = "UPLOAD_BO_"
        const val UPLOAD_NTI = "UPLOAD_NTI"
    }
}
