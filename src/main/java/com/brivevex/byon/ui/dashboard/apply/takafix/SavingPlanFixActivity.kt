/*
 * Runs the fixed saving plan application as fragments stacked on one activity: the form, an
 * installment step, a source-account picker, a summary confirmation and product info. Extras are
 * read lazily from the launching intent, and the apply response falls back to an empty object, so
 * the form never receives null for it. The activity keeps no spec of its own. On confirmation it
 * reads the spec from the SavingPlanFixDraft view model held by this activity and uses what it
 * holds at that moment. The receipt step starts the receipt activity and finishes this one.
 */
package com.brivevex.byon.ui.dashboard.apply.takafix

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.account.SavingPlanApplyResponse
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TakaSpec
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity
import com.brivevex.onemobileapp.R
import extras.enumExtraOf
import extras.extraOf
import fixplan.SavingPlanFixInstallmentFragment
import fixplan.SavingPlanFixView
import resource.createIntent
import journey.JourneyType
import productinfo.FixProductFragment
import productinfo.ProductFragmentListener
import producttype.ProductType
import savingplan.SavingPlanFixFormFragment
import sof.SofSelectionFragment
import sofselection.SofType
import summary.ConfirmSummaryFragment
import summary.SummaryData
import summary.newInstance
import summary.openSavingPlan
import fixplan.SavingPlanFixDraft
import androidx.lifecycle.ViewModelProvider

class SavingPlanFixActivity : BaseToolbarActivity(),
    SavingPlanFixView,
    ProductFragmentListener, ConfirmSummaryFragment.Listener {

    /**
     * When this is null, showFixDetailsFragment adds nothing, so the screen opens without a form.
     */
    private val productDetails by lazy {
        extraOf(
            intent,
            ".product",
            AccountProductDetails::class.java
        )
    }
    /**
     * The empty default guarantees the form a non-null apply response.
     */
    private val productApply by lazy {
        extraOf(
            intent,
            ".productApply",
            SavingPlanApplyResponse::class.java
        ) ?: SavingPlanApplyResponse()
    }
    /**
     * May be null when the ".journey" extra is missing, and is forwarded unchanged to the form.
     */
    private val journey by lazy {
        enumExtraOf(
            intent,
            ".journey",
            JourneyType::class.java
        )
    }
    private val sofType by lazy {
        enumExtraOf(
            intent,
            ".sofType",
            SofType::class.java
        )
    }

    /**
     * A missing extra becomes an empty string; it goes to the form and to the receipt.
     */
    private val lifeGoalCode by lazy {
        intent.getStringExtra(".lifeGoalCode").orEmpty()
    }
    private val referralCode by lazy {
        intent.getStringExtra(".referralCode").orEmpty()
    }

    override fun setLoadingVisible(visible: Boolean) {
    }

    /**
     * The flow starts at the form.
     */
    override fun setupViews() = showFixDetailsFragment()

    override fun showInstallmentFragment() {
        addFragmentWithRandomTag(SavingPlanFixInstallmentFragment())
    }

    override fun showAccountSelection(
        listBankAccount: List<BankAccount>,
        onAccountSelected: (ResponseAccount) -> Unit
    ) {
        val fragment = SofSelectionFragment.create(
            sofType = SofType.TAKA_FIX_INSTALLMENT,
            requestSof = RequestSof(productCode = productDetails?.productCode.orEmpty()),
            responseAccount = ResponseAccountSof(listBankAccount.map { ResponseAccount.fromModel(it) }),
            journey = JourneyType.TAKA_FIX,
            onClickAccount = onAccountSelected
        )
        // A fragment not yet added has no tag, so the class name is used as its tag in place of a
        // random one.
        addFragmentWithDefaults(
            fragment,
            fragment.tag ?: SofSelectionFragment::class.java.name
        )
    }

    override fun showFixDetailsFragment() {
        setToolbarBackAction(::onBackPressed)
        // Nothing is shown unless product details were supplied.
        productDetails?.let { details ->
            val fragment = SavingPlanFixFormFragment()
            fragment.arguments = bundleOf(
                ".product-details" to details,
                ".product-apply" to productApply,
                ".journey" to journey,
                ".life-goal-code" to lifeGoalCode
            )
            addFragmentWithRandomTag(fragment)
        }
    }

    override fun showReceipt(responseReceipt: Receipt, productName: String) {
        startActivity(
            createIntent(
                this,
                ReceiptTransactionActivity::class.java,
                *ReceiptTransactionActivity.buildArgs(
                    responseReceipt,
                    productName,
                    lifeGoalCode = lifeGoalCode,
                    referralCode = referralCode
                )
            )
        )
        // Finishing means that pressing back on the receipt does not return to this application
        // flow.
        finish()
    }

    override fun showProductFragment(ownerId: String, journey: JourneyType?) {
        val productFragment = FixProductFragment()
        productFragment.arguments = bundleOf(
            ".product" to ProductType.SAVINGPLANFIX,
            ".productName" to ownerId,
            ".journey" to journey
        )
        addFragmentWithRandomTag(productFragment)
    }

    override fun onSummaryConfirmed(productType: ProductType) {
        // ViewModelProvider(this) returns the draft instance scoped to this activity, the same one
        // its fragments get when they ask with the activity as owner.
        val spec = ViewModelProvider(this)[SavingPlanFixDraft::class.java].spec
        // productType is ignored; the receipt is given the product name of the draft's spec.
        openSavingPlan(spec) { showReceipt(it, spec.productName) }
    }

    override fun showFixSummary(
        spec: TakaSpec,
        isTarget: Boolean,
        journeyType: JourneyType?,
    ) {
        addFragmentWithRandomTag(
            ConfirmSummaryFragment.newInstance(
                ProductType.SAVINGPLANFIX, spec, SummaryData(
                    isAmountVisible = true,
                    isProductNameVisible = true,
                    subtitle = spec.sourceAccount.accountName,
                    accountName = spec.productName,
                    potentialTitle = getString(R.string.saving_plan_summary_potential_target).takeIf { isTarget }
                        ?: getString(R.string.saving_plan_summary_potential_default),
                    description = spec.summaries.map {
                        // Each summary row becomes a payment Description with the same title and
                        // value, in the same order.
                        com.brivevex.byon.core.model.remote.payment.Description(
                            it.title,
                            it.value
                        )
                    },
                    isAmountInputError = false
                ), ResponseAccount.fromModel(spec.sourceAccount), productDetails?.productCategoryTypeId.orEmpty(),
                journey = journeyType
            )
        )
    }
}
