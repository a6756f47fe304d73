/*
 * Runs the credit-card installment conversion flow. It reads a transaction, an installment list
 * and histories from the intent extras and sends them, with a transaction id, to the view model as
 * an Init action. Callbacks from child fragments are passed on to the view model as actions. The
 * state the view model emits is handled in setupListeners, which shows dialogs, adds fragments or
 * finishes the activity. Callers must store extras under the keys that ExtrasBuilder uses, or the
 * lazy properties fall back to empty default objects.
 */
package com.brivevex.byon.ui.dashboard.finance.loan.credit_card.installment

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.TenorData
import com.brivevex.byon.core.model.remote.dashboard.CreditCardTransaction
import com.brivevex.byon.domain.model.InstallmentSpec
import com.brivevex.byon.domain.model.TransactionCreditCardHistories
import com.brivevex.byon.domain.model.TransactionInstallment
import com.brivevex.byon.domain.model.TransactionInstallmentList
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.installment.CreditCardInstallmentViewModel.CreditCardInstallmentAction
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.installment.CreditCardInstallmentViewModel.CreditCardInstallmentState
import com.brivevex.onemobileapp.R
import convert.ConvertInstallmentFragment
import extensions.orZero
import extensions.parcelable
import histories.InstallmentHistoriesFragment
import journey.JourneyType
import org.koin.androidx.viewmodel.ext.android.viewModel
import pindialog.PinDialogLauncher
import resource.AmountFormatter
import tenor.InstallmentActivityCallbacks
import tenor.InstallmentType

class CreditCardInstallmentActivity :
    BaseToolbarActivity(),
    InstallmentActivityCallbacks {
    companion object {
        private const val DEFAULT_CODE = 0
    }

    private val viewModel by viewModel<CreditCardInstallmentViewModel>()

    /**
     * Builds intent extras under the same keys the lazy properties read. The ".transactionId" key
     * is not included, so a caller has to add it separately; without it, Init receives an empty
     * string.
     */
    object ExtrasBuilder {
        fun buildExtras(
            list: TransactionInstallmentList,
            creditCardTransaction: CreditCardTransaction,
            transactionHistories: TransactionCreditCardHistories
        ): Array<Pair<String, Any>> {
            return arrayOf(
                ".tenor_installment" to list,
                ".creditCardTransaction" to creditCardTransaction,
                ".transactionHistories" to transactionHistories
            )
        }
    }

    /**
     * Read on first access, which happens in setupViews. A missing extra gives an empty default
     * instance, so Init never receives null for this list, the transaction or the histories.
     */
    private val installmentList by lazy {
        intent.parcelable(".tenor_installment", TransactionInstallmentList::class.java)
            ?: TransactionInstallmentList()
    }

    private val creditCardTransaction by lazy {
        intent.parcelable(".creditCardTransaction", CreditCardTransaction::class.java)
            ?: CreditCardTransaction()
    }

    private val transactionHistories by lazy {
        intent.parcelable(".transactionHistories", TransactionCreditCardHistories::class.java)
            ?: TransactionCreditCardHistories()
    }

    /**
     * Sets up the back action and sends the single Init action that starts the flow; the later
     * states all follow from it.
     */
    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }
        // A missing extras bundle or key both turn into an empty id through orEmpty.
        val transactionId = intent.extras?.getString(".transactionId").orEmpty()
        viewModel.handle(CreditCardInstallmentAction.Init(creditCardTransaction, installmentList, transactionId, transactionHistories))
    }

    /**
     * Each InstallmentActivityCallbacks method wraps its arguments in the matching action without
     * any logic of its own, so any rule about tenors, cancellation or history selection lives in
     * the view model.
     */
    override fun onTenorSpecsLoaded(installmentSpecs: List<InstallmentSpec>) {
        viewModel.handle(CreditCardInstallmentAction.InstallmentSpecsLoaded(installmentSpecs))
    }

    override fun onTenorSelected(selectedInstallment: InstallmentSpec, listInstallment: List<InstallmentSpec>) {
        viewModel.handle(CreditCardInstallmentAction.InstallmentSelected(selectedInstallment, listInstallment))
    }

    override fun onConvertCancelled() {
        viewModel.handle(CreditCardInstallmentAction.ConvertCancelled)
    }

    override fun onTransactionTenorSelected(selectedInstallment: TransactionInstallment) {
        viewModel.handle(CreditCardInstallmentAction.TransactionInstallmentSelected(selectedInstallment))
    }

    override fun onInstallmentHistoriesSelected(transactionHistories: TransactionCreditCardHistories) {
        viewModel.handle(CreditCardInstallmentAction.TransactionHistoriesSelected(transactionHistories))
    }

    override fun setupListeners() {
        viewModel.state.observe(this) {
            // Returns early when the state or its content is null, so in that case nothing is
            // shown and the activity stays as it is.
            val data = it?.getContent() ?: return@observe
            when (data) {
                is CreditCardInstallmentState.Error -> showErrorDialog(data.errorData)
                is CreditCardInstallmentState.Message -> showMessageDialog(data.message)
                is CreditCardInstallmentState.RequestPin -> {
                    // The PIN dialog reports its outcome through a PinDialogCallback built around
                    // this activity and tagged with the credit-card installment journey type.
                    PinDialogLauncher.show(
                        this,
                        PinDialogCallback(this),
                        JourneyType.CREDIT_CARD_INSTALLMENT
                    )
                }
                is CreditCardInstallmentState.ShowTransaction -> addFragmentFlexible(data.fragment)
                is CreditCardInstallmentState.ShowInstallment -> addFragmentFlexible(data.fragment)
                is CreditCardInstallmentState.ShowTenor -> {
                    val fragment = data.value
                    // creditCardNo joins the currency code and the formatted amount with a space.
                    // A null amount becomes 0.0 through orZero, and a null currency leaves the
                    // text starting with a space. minimalInterest is fixed at 15000.0 no matter
                    // which transaction is shown.
                    val fragmentData = TenorData(
                        title = getString(R.string.convert_to_installment),
                        creditCardNo = "${fragment.currencyCode ?: ""} ${AmountFormatter.parseAmount(fragment.amount?.toDouble().orZero())}",
                        description = getString(R.string.convert_tenor_to_installment, fragment.description ?: ""),
                        tenorOptions = data.installmentList.installments,
                        disclaimer = R.string.a_conversion_fee_per_transaction,
                        minimalInterest = 15000.0
                    )
                    val tenorFragment = ConvertInstallmentFragment.newInstance(fragmentData, InstallmentType.CREDIT_CARD_INSTALLMENT)
                    addFragment(tenorFragment)
                }
                is CreditCardInstallmentState.ShowResult -> {
                    val result = data.value
                    // Only a non-null result with code "IPP001" shows the info popup, which
                    // finishes the activity when closed. Every other code, and a null result,
                    // finishes the activity at once.
                    if (result != null && result.code == "IPP001") {
                        showInfoPopup(
                            code = result.code.orEmpty(),
                            title = result.title.orEmpty(),
                            message = result.message.orEmpty(),
                            cancel = getString(R.string.ok),
                            nonTitle = {
                                finish()
                            }
                        )
                    } else {
                        finish()
                    }
                }
                is CreditCardInstallmentState.ShowHistories -> {
                    // The histories fragment gets its data under ".transactionHistories", the same
                    // key used for the intent extra, so both readers must use this name.
                    addFragment(InstallmentHistoriesFragment().apply {
                        arguments = bundleOf(".transactionHistories" to data.value)
                    })
                }
                is CreditCardInstallmentState.ShowSpecs -> {
                    // The specs list is passed under ".installmentSpecs", and the fragment has to
                    // read it with that same key.
                    addFragment(InstallmentSpecsFragment().apply {
                        arguments = bundleOf(".installmentSpecs" to data.value)
                    })
                }
            }
        }
    }
}
