/*
 * Runs the flow for changing which account is primary for a debit card. The card's pan, account
 * number and display name come from intent extras. setupViews dispatches Load with the pan and
 * account number. setupListeners maps each view-model event to a UI step: an account list, a
 * confirmation summary, a PIN dialog, or a success or failure result. AccountSelectListener and
 * PinConfirmListener receive this activity to report back, and dismissing the account list
 * dispatches Dismiss.
 */
package com.brivevex.byon.ui.setting.card_management.debitcard.primaryaccount

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.BankCardLinkedInfo
import journey.JourneyType
import mapper.toModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pindialog.PinDialogLauncher
import producttype.ProductType
import sof.SofSelectionFragment
import sofselection.SofType
import summary.ConfirmSummaryFragment
import summary.ConfirmSummaryListener
import summary.SummaryData

@Suppress("MagicNumber")
internal class DebitCardChangePrimaryAccountActivity : BaseToolbarActivity(), ConfirmSummaryListener {

    /**
     * The lazy delegate reads the intent on first use, and a missing extra becomes an empty string
     * rather than null.
     */
    private val pan: String by lazy {
        intent.getStringExtra(".pan") ?: ""
    }

    private val accountNumber: String by lazy {
        intent.getStringExtra(".accountNumber") ?: ""
    }

    private val cardName: String by lazy {
        intent.getStringExtra(".cardNameKey") ?: ""
    }

    private val viewModel: DebitCardChangePrimaryAccountViewModel by viewModel()

    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }
        viewModel.dispatch(DebitCardChangePrimaryAccountViewModel.Intent.Load(pan, accountNumber))
    }

    override fun setupListeners() {
        viewModel.state.observe(this) {
            // A null state or null data matches no branch, so the observer does nothing for it.
            when (val event = it?.data) {
                is DebitCardChangePrimaryAccountViewModel.Event.Success -> showSuccess(event.data)
                is DebitCardChangePrimaryAccountViewModel.Event.Failure -> {
                    // The event's error is converted to a model first, and FailedResult is built
                    // from that model.
                    showFailure(FailedResult.fromModel(event.error.toModel()))
                }
                is DebitCardChangePrimaryAccountViewModel.Event.AccountSelection -> {
                    // The selection list gets a minimal BankCard that carries only the event's
                    // card number, an empty request with an empty product code, and the accounts
                    // from the event.
                    addFragmentWithRandomTag(
                        fragment = SofSelectionFragment.create(
                            type = SofType.DEBIT_PRIMARY_ACCOUNT,
                            SOFDebitCard = BankCard(
                                linkedInfo = BankCardLinkedInfo(cardNumber = event.cardNumber)
                            ),
                            requestSof = RequestSof(emptyList(), productCode = ""),
                            responseSof = ResponseAccountSof(event.accounts),
                            primaryAccount = AccountSelectListener(this)
                        )
                    )
                }
                is DebitCardChangePrimaryAccountViewModel.Event.Confirm -> {
                    // The pan and the card name from the intent appear as the source card, and
                    // each summary line is copied into a payment Description with the same title
                    // and value.
                    addFragmentWithRandomTag(
                        fragment = ConfirmSummaryFragment.newInstance(
                            productType = ProductType.DEBIT_PRIMARY_ACCOUNT,
                            requestData = null,
                            summary = SummaryData(
                                false,
                                true,
                                sourceAccountName = event.account.accountName,
                                sourceCardNumber = cardName,
                                sourceCardIdentity = pan,
                                summary = event.summary.summaries.map { description ->
                                    com.brivevex.byon.core.model.remote.payment.Description(
                                        description.title,
                                        description.value
                                    )
                                }
                            ),
                            responseFundTransfer = ResponseAccount.fromModel(event.account),
                            isRetry = false
                        )
                    )
                }
                is DebitCardChangePrimaryAccountViewModel.Event.PinRequired -> {
                    // The listener keeps the event's pin so it can be paired with what the user
                    // enters.
                    PinDialogLauncher.show(
                        this,
                        PinConfirmListener(this, event.pin),
                        null
                    )
                }
            }
        }
    }

    /**
     * Both the selected value and the journey type are ignored, so any dismissal sends the same
     * Dismiss intent.
     */
    override fun onAccountDismissed(selected: String, journeyType: JourneyType) {
        viewModel.dispatch(DebitCardChangePrimaryAccountViewModel.Intent.Dismiss)
    }
}
