/*
 * Runs the debit-card replacement flow. It reads a card and a CreateDebitCardSpec from the
 * launching intent, hands both to the view model as Init, and then shows the card-creation
 * fragments. After that it reacts to each state the view model publishes by adding a fragment
 * (loading, confirmation summary, terms) or by showing a message, a dialog or a PIN prompt.
 * Choices made in the fragments, such as an address or a bank location, and retry requests from
 * the error screen go back to the view model as events, so the view model decides which screen
 * comes next.
 */
package com.brivevex.byon.ui.setting.card_management.debitcard.replace

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.tnc.TncScreen
import com.brivevex.byon.core.model.remote.payment.Description as PaymentDescription
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.byon.domain.model.Reason
import com.brivevex.byon.ui.setting.card_management.debitcard.replace.ReplaceDebitCardViewModel.Event.AddressSelected
import com.brivevex.byon.ui.setting.card_management.debitcard.replace.ReplaceDebitCardViewModel.Event.BankLocationSelected
import com.brivevex.byon.ui.setting.card_management.debitcard.replace.ReplaceDebitCardViewModel.Event.Init
import com.brivevex.byon.ui.setting.card_management.debitcard.replace.ReplaceDebitCardViewModel.Event.Retry
import com.brivevex.byon.ui.setting.card_management.debitcard.replace.ReplaceDebitCardViewModel.State
import com.brivevex.onemobileapp.R
import iw.DebitCardSelectionListener
import banklocation.BankLocationListener
import wv.BankLocationDetailFragment
import ap.LoadingFragment
import ow.CreateDebitCardFragments
import summary.ConfirmSummaryFragment
import summary.ErrorListener
import summary.SummaryData
import producttype.ProductType
import dialog.DefaultDialogAction
import com.brivevex.byon.domain.model.BankLocation
import org.koin.androidx.viewmodel.ext.android.viewModel
import dialog.DialogHelper
import journey.JourneyType
import extensions.get
import pindialog.PinDialogLauncher

class ReplaceDebitCardActivity : BaseToolbarActivity(), DebitCardSelectionListener, BankLocationListener,
    ErrorListener {
    private val viewModel by viewModel<ReplaceDebitCardViewModel>()
    /**
     * The spec and the card are each read once, on first access, from the ".spec" and ".card"
     * extras. A missing extra gives a default-constructed object, so later code never deals with
     * null here.
     */
    private val consumeSpec: CreateDebitCardSpec by lazy {
        intent.get(".spec", CreateDebitCardSpec::class.java) ?: CreateDebitCardSpec()
    }
    private val bankCard by lazy {
        intent.get(".card", BankCard::class.java) ?: BankCard()
    }

    override fun usesScrollContainer(): Boolean {
        return false
    }

    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }
        // Init gives the view model the card and spec that later AddressSelected,
        // BankLocationSelected and Retry events build on.
        viewModel.dispatch(Init(bankCard, consumeSpec))
        // The fragments get a fresh spec that carries only the reason; the account, the card and
        // the other fields keep their defaults.
        addFragment(CreateDebitCardFragments.create(CreateDebitCardSpec(reason = consumeSpec.reason)))
    }

    override fun setupListeners() {
        // Each emission's data is matched against the State subtypes. An emission whose data is
        // null is ignored and leaves the screen as it is.
        viewModel.state.observe(this) { state ->
            val data: State? = state?.data
            if (data != null) {
                when (data) {
                    is State.Loading -> {
                        addFragment(LoadingFragment.create(""))
                    }
                    is State.ShowMessage -> {
                        showMessage(data.message)
                    }
                    is State.ShowDialog -> {
                        showDialog(data.message, getString(R.string.ok), DefaultDialogAction.DEFAULT)
                    }
                    is State.ConfirmSummary -> {
                        // The summary takes the card from the spec's bankCard, not from the
                        // ".card" extra. The source name falls back to the account number when the
                        // account name is empty: an account named "" with number "123" shows
                        // "123".
                        val bankCard = consumeSpec.bankCard
                        val data = SummaryData(
                            isTarget = true,
                            sourceName = consumeSpec.account.accountName.ifEmpty { consumeSpec.account.accountNo },
                            valueName = consumeSpec.bankCard.name,
                            valueNumber = bankCard.number,
                            items = data.summary.summaries.map {
                                // Each summary entry becomes one title/value row of the
                                // confirmation screen.
                                PaymentDescription(it.title, it.value)
                            }
                        )
                        val productType: ProductType =  ProductType.REPLACE_DEBIT_CARD
                        // The confirmation fragment expects the remote ResponseAccount form, so
                        // the spec's domain account is converted first.
                        val account = ResponseAccount.fromModel(consumeSpec.account)
                        addFragment(
                            ConfirmSummaryFragment.create(
                                productType = productType,
                                account = account,
                                summaryData = data
                            )
                        )
                    }
                    is State.ShowTnc -> {
                        // Receives the outcome of the terms screen
                        DialogHelper.tncCallback = ReplaceDebitCardTncCallback(this)
                        val title = getString(R.string.tnc)
                        addFragment(TncScreen.create(title, data.tnc, null))
                    }
                    is State.ShowPin -> {
                        PinDialogLauncher.launch(this, ReplaceDebitCardPinCallback(this))
                    }
                }
            }
        }
    }

    /**
     * Every error action sends the same Retry, whatever the message or journey type.
     */
    override fun onErrorAction(message: String?, type: JourneyType?) {
        viewModel.dispatch(Retry)
    }

    /**
     * Ignored here; the card and the reason are already fixed by the intent extras.
     */
    override fun onBankCardSelected(bankCard: BankCard) {}

    override fun onAddressSelected(address: Address) {
        viewModel.dispatch(AddressSelected(address))
    }

    /**
     * Opening the details only adds a detail fragment. Choosing a location is handled separately
     * through onBankLocationSelected.
     */
    override fun onBankLocationDetailClicked(bankLocationItem: BankLocation) {
        addFragment(BankLocationDetailFragment.create(bankLocationItem))
    }

    override fun onBankLocationSelected(bankLocationItem: BankLocation) {
        viewModel.dispatch(BankLocationSelected(bankLocationItem))
    }

    override fun onReasonSelected(reason: Reason) {}
}
