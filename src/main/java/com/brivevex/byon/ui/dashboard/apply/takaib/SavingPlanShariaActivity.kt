/*
 * Hosts the sharia saving-plan application flow as a stack of fragments: screens send user input
 * to SavingPlanViewModel as SavingPlanEvent objects, and the view model answers through the state
 * it emits. Each emitted item is consumed once and calls back into this activity, which opens the
 * next screen. The screens include the life-goal form, the initial-amount sheet, source-account
 * selection, the terms sheet, the confirmation summary and the receipt. The TakaSpec built from
 * the calculation result is the object carried through these steps.
 */
package com.brivevex.byon.ui.dashboard.apply.takaib

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.account.SavingPlanCalculateResponse
import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.domain.datastate.ApiError as PaymentTransferErrorCode
import com.brivevex.byon.domain.model.ApplyTakaSpec
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TakaInitialAmount
import com.brivevex.byon.domain.model.TakaSpec
import com.brivevex.byon.domain.model.Tnc
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity
import com.brivevex.onemobileapp.R
import producttype.ProductType
import java.math.BigDecimal
import dialog.DefaultDialogAction
import extensions.IntentFactory
import journey.JourneyType
import extras.IntentExtras
import ty.TakaTncFragment
import u3.BundleBuilder
import vp.LifeGoalFragment
import xp.SavingPlanView
import xp.SavingPlanViewModel
import summary.ConfirmSummaryFragment
import summary.SummaryData
import summary.instance
import sof.SofSelectionFragment
import sofselection.SofType
import yp.TakaInitialAmountFragment
import decimals.DecimalDefaults
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class SavingPlanShariaActivity : BaseToolbarActivity(), SavingPlanView {

    companion object {
        const val initialPosition = 0
    }

    /**
     * Built once, on first access, from Koin using this activity's ViewModelStore, so the same
     * instance is kept across configuration changes.
     */
    val viewModel: SavingPlanViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolves the view model against this activity's store, creation extras and scope
        val store = viewModelStore
        val creationExtras = defaultViewModelCreationExtras
        resolveViewModel(SavingPlanViewModel::class, store, null, creationExtras, null, getKoinScope(), null)
    }

    override fun setupListeners() {
        // consume() can yield null, and the ?. chain then skips doAction. This keeps a state item
        // that was already handled from acting again when the observer re-attaches.
        viewModel.state.observe(this) {
            it?.consume()?.also { it.doAction(this) }
        }
    }

    override fun openLifeGoalFragment() {
        setToolbarBackAction(::onBackPressed)

        // A missing extra falls back to a default-constructed object, so the fragment always
        // receives non-null details and spec.
        val productDetails = IntentExtras.getParcelable(intent, ".product", AccountProductDetails::class.java)
            ?: AccountProductDetails()
        val applySpec = IntentExtras.getParcelable(intent, ".taka-spec", ApplyTakaSpec::class.java)
            ?: ApplyTakaSpec()
        // A missing life-goal code is passed on as an empty string rather than null.
        val lifeGoalCode = intent.getStringExtra(".life-goal-code").orEmpty()
        // The life-goal screen always gets a null journey from here.
        val journey: JourneyType? = null

        val fragment = LifeGoalFragment()
        fragment.arguments = BundleBuilder.bundleOf(
            ".product-details" to productDetails,
            ".product-apply" to applySpec,
            ".journey" to journey,
            ".life-goal-code" to lifeGoalCode
        )
        addFragment(fragment)
    }

    override fun onCalculateSuccess(data: SavingPlanCalculateResponse) {

        // initialAmount passes through toLong before becoming a BigDecimal, unlike tenor and
        // installmentAmount, which are converted directly.
        val makerSpec = TakaSpec(
            tenor = BigDecimal.valueOf(data.tenor),
            initialAmount = BigDecimal.valueOf(data.initialAmount.toLong()),
            amount = BigDecimal.valueOf(data.installmentAmount),
            tnc = Tnc(code = data.tncCode),
            accountType = data.accountType,
            productCode = data.productCode,
            currency = data.currencyCode
        )

        val event = SavingPlanEvent.CalculationReceived(makerSpec)
        event.handle(viewModel)
    }

    override fun submitTakaSpec(takaSpec: TakaSpec) {
        val event = SavingPlanEvent.TakaSpecSubmitted(takaSpec)
        event.handle(viewModel)
    }

    override fun submitReceipt(receipt: Receipt) {
        val event = SavingPlanEvent.ReceiptReceived(receipt)
        event.handle(viewModel)
    }

    fun showGenericError() {
        // Every generic failure shows the same fixed error code.
        showFailedResult(FailedResult("01009"))
    }

    fun showErrorDialog(error: PaymentTransferErrorCode?) {
        // A null error shows no dialog at all.
        error?.also { showDialog(error, getString(R.string.ok), DefaultDialogAction.DISMISS) }
    }

    fun showAccountSelector(selectedAccount: BankAccount, listBankAccount: List<BankAccount>) {
        // Accounts are mapped to the response model for the selector. The chosen one is mapped
        // back with toModel before it goes to the view model.
        val fragment = SofSelectionFragment.instance(
            sofType = SofType.TAKA_IB,
            requestSof = RequestSof(),
            responseAccounts = ResponseAccountSof(listBankAccount.map { ResponseAccount.fromModel(it) }),
            onSofSelected = {
                viewModel.submitSourceAccount(it.toModel())
            }
        )
        // Falls back to the class name as the tag when the fragment has none.
        showFragment(fragment, fragment.tag ?: SofSelectionFragment::class.java.name)
    }

    fun showTncSheet(spec: TakaSpec) {
        val fragment = TakaTncFragment()
        fragment.arguments = BundleBuilder.bundleOf(
            ".taka-spec" to spec,
            ".tnc-code" to spec.tnc.code
        )
        addFragment(fragment)
    }

    /**
     * Both arguments are ignored; accepting the terms only asks the view model to confirm the
     * summary.
     */
    override fun onAgreementAccepted(tncCode: String?, journey: JourneyType?) {
        viewModel.submitSummaryConfirm()
    }

    fun showSummary(spec: TakaSpec, journey: JourneyType?) {

        val potentialTargetTitle  = getString(R.string.saving_plan_summary_potential_target)

        // The terms message depends on the initial amount. An amount above
        // DecimalDefaults.defaultValue() selects the initial-deposit text. An amount equal to or
        // below it selects the cashback agreement text.
        val summary = SummaryData(
            showSourceAccount = true,
            showSourceAmount = true,
            sourceAccount = spec.sourceAccount.accountName,
            products = spec.productName,
            tncMessage = if (spec.initialAmount > DecimalDefaults.defaultValue())
                            getString(R.string.tnc_with_initial_deposit)
                            else getString(R.string.sp_cashback_summary_agreement),
            description = spec.summaries.map { Description.fromModel(it) },
            potentialTarget = potentialTargetTitle)


        val fragment = ConfirmSummaryFragment.instance(
            ProductType.TAKA_IB, spec, summary,
            sourceAccount = ResponseAccount.fromModel(spec.sourceAccount),
            journey = journey
        )
        addFragment(fragment)

    }

    fun showInitialAmountSheet(initialAmount: TakaInitialAmount) {
        val fragment = TakaInitialAmountFragment()
        fragment.arguments = BundleBuilder.bundleOf(".data" to initialAmount)
        addFragment(fragment)
    }

    fun openReceiptTransaction(receipt: Receipt, productName: String) {
        startActivity(
            IntentFactory.newIntent(
                this, ReceiptTransactionActivity::class.java,
                *ReceiptTransactionActivity.ReceiptArgsBuilder.buildArgs(
                    receipt = receipt,
                    titleTransaction = productName
                )
            )
        )
        // This activity closes after the receipt starts, so Back from the receipt does not return
        // to the finished flow.
        finish()
    }


}
