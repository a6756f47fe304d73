/*
 * Drives a debit-card creation flow: fragment callbacks become view-model actions, and each UI
 * state the view model emits becomes a new fragment, dialog or PIN prompt. The flow opens on a
 * source-of-fund account selector. Card, address and bank-location choices then go to the view
 * model through dispatch. The uiState observer set in setupListeners decides every later screen:
 * empty form, card spec, remarks, confirmation summary, PIN entry, terms, or an error or message
 * dialog.
 */
package com.brivevex.byon.ui.setting.card_management.debitcard.create

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.tnc.TncScreen
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.byon.domain.model.Reason
import com.brivevex.onemobileapp.R
import banklocation.BankLocationListener
import banklocation.BankLocationSearchFragment
import banklocation.ReasonInputFragment
import producttype.ProductType
import debitcard.CreateDebitCardListener
import dialog.DefaultDialogAction
import com.brivevex.byon.domain.model.BankLocation
import cardspec.CardSpecFragment
import cardform.EmptyCardSpecFragment
import dialog.DialogHelper
import journey.JourneyType
import summary.ConfirmSummaryFragment
import summary.ConfirmSummaryListener
import summary.SummaryData
import sof.SofSelectionFragment
import sofselection.SofType
import pindialog.PinDialogLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements three listener interfaces so child fragments can call back into this activity; each
 * callback either dispatches an action or pushes a fragment.
 */
class CreateDebitCardActivity : BaseToolbarActivity(), CreateDebitCardListener,
    BankLocationListener, ConfirmSummaryListener {

    companion object

    /**
     * Obtained through Koin's viewModel delegate, so the instance is scoped to this activity and
     * kept across configuration changes.
     */
    private val viewModel: CreateDebitCardViewModel by viewModel()

    override fun usesScrollContainer(): Boolean = false

    /**
     * The first screen is an account selector typed for debit-card creation, with a request whose
     * currency list holds only "IDR" and a listener built around this activity.
     */
    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }
        addFragment(
            SofSelectionFragment.AccountSelectorFactory.create(
                type = SofType.CREATE_DEBIT_CARD,
                payloadInfo = RequestSof(listOf("IDR")),
                listener = SofSelectionListener(this)
            )
        )
    }

    /**
     * Every dismissal dispatches the same DismissDialog action, whatever its tag or journey type;
     * both parameters are ignored.
     */
    override fun onDialogDismissed(tag: String?, journeyType: JourneyType?) {
        viewModel.dispatch(CreateDebitCardViewModel.Action.DismissDialog)
    }

    override fun onCardSelected(bankCard: BankCard) {
        viewModel.dispatch(CreateDebitCardViewModel.Action.CardSelected(bankCard))
    }

    override fun onAddressSelected(address: Address) {
        viewModel.dispatch(CreateDebitCardViewModel.Action.AddressSelected(address))
    }

    /**
     * Reason selection sends no action, so a reason picked here never reaches the view model.
     */
    override fun onReasonSelected(reason: Reason) {}

    /**
     * Pushes a search fragment seeded with the given location; unlike onBankLocationSelected,
     * nothing is dispatched.
     */
    override fun onBankLocationSearch(bankLocationItem: BankLocation) {
        BankLocationSearchFragment.newInstance(item = bankLocationItem).apply {
            addFragment(this)
        }
    }

    override fun onBankLocationSelected(bankLocationItem: BankLocation) {
        viewModel.dispatch(CreateDebitCardViewModel.Action.BankLocationSelected(bankLocationItem))
    }

    override fun setupListeners() {
        // Each event is handled only once
        viewModel.uiState.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                when (it) {
                    // An empty form starts from a default CreateDebitCardSpec with no account or
                    // card list.
                    CreateDebitCardViewModel.UiState.OpenEmptyForm -> {
                        addFragment(
                            EmptyCardSpecFragment.newInstance(
                                spec = CreateDebitCardSpec()
                            )
                        )
                    }

                    is CreateDebitCardViewModel.UiState.ShowCardSpec -> {
                        // The spec carries the account and card list taken from the ShowCardSpec
                        // state.
                        val spec = CreateDebitCardSpec(
                            account = it.account,
                            listCardSelection = it.cards
                        )
                        CardSpecFragment().apply {
                            // The spec travels under the ".spec" argument key, which
                            // CardSpecFragment must read with the same key.
                            arguments = bundleOf(".spec" to spec)
                            addFragment(this)
                        }
                    }

                    is CreateDebitCardViewModel.UiState.ShowRemarks -> {
                        // The reason input always starts from an empty string, whatever was
                        // entered before.
                        addFragment(
                            ReasonInputFragment.newInstance(
                                reason = ""
                            )
                        )
                    }

                    is CreateDebitCardViewModel.UiState.ShowConfirm -> {
                        val account = it.account
                        // Each domain summary row maps one-to-one to a remote Description holding
                        // the same title and value, so row order and count are preserved.
                        val summary = SummaryData(
                            false,
                            true,
                            account.accountName,
                            account.productName,
                            account.accountNo,
                            summaries = it.summaries.summaries.map { description ->
                                com.brivevex.byon.core.model.remote.payment.Description(
                                    description.title,
                                    description.value
                                )
                            }
                        )

                        // The account is converted back to its response model for the confirmation
                        // fragment, which is opened as not editable.
                        addFragment(
                            ConfirmSummaryFragment.newInstance(
                                ProductType.CREATE_DEBIT_CARD,
                                null,
                                summary,
                                ResponseAccount.fromModel(account),
                                isEditable = false
                            )
                        )
                    }

                    CreateDebitCardViewModel.UiState.ShowPinDialog -> {
                        // The PIN prompt is launched with this activity, an EWalletViewModel
                        // constructed from it, and null as the last argument.
                        PinDialogLauncher.show(
                            this,
                            EWalletViewModel(this),
                            null
                        )
                    }

                    is CreateDebitCardViewModel.UiState.ShowFailure -> {
                        showFailure(it.error)
                    }

                    is CreateDebitCardViewModel.UiState.ShowDialog -> {
                        // The state's message is shown with a single OK button and the default
                        // dismiss action.
                        showDialog(it.message, getString(R.string.ok), dismissAction = DefaultDialogAction.DEFAULT)
                    }

                    is CreateDebitCardViewModel.UiState.ShowTnc -> {
                        // Assigns DialogHelper's shared callback before the terms screen is added;
                        // the assignment replaces any callback set earlier.
                        DialogHelper.callback = ApplySummaryFragment(this)
                        TncScreen.newInstance(
                            getString(R.string.tnc),
                            it.tncList,
                            null
                        ).apply {
                            addFragment(this)
                        }
                    }
                }
            }
        }

    }
}
