/*
 * Runs the cash-back saving plan application as a stack of fragments on one activity: the product
 * form, a summary, a confirmation, a source-account picker and product info. Each show method
 * builds its fragment, fills its arguments from the launching intent's extras or from the data
 * passed in, and adds it with a random tag over the current step. The spec shown at the
 * confirmation step is kept in confirmedSpec, saved and restored when the activity is recreated,
 * and read again when the summary is confirmed to open the plan. The receipt step starts the
 * receipt activity and finishes this one.
 */
package com.brivevex.byon.ui.dashboard.apply.takacashback

import android.os.Bundle
import androidx.core.os.bundleOf
import cashback.SavingPlanCashBackView
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackApplyResponse
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackSummaryRequest
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TakaSpec
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity
import com.brivevex.onemobileapp.R
import extras.extraOf
import resource.createIntent
import journey.JourneyType
import productinfo.CashBackProductFragment
import productinfo.ProductFragmentListener
import producttype.ProductType
import savingplan.SavingPlanCashBackSummaryFragment
import sof.SofSelectionFragment
import sofselection.SofType
import summary.ConfirmSummaryFragment
import summary.SummaryData
import summary.newInstance
import summary.openSavingPlan

class SavingPlanCashBackActivity : BaseToolbarActivity(),
    SavingPlanCashBackView,
    ProductFragmentListener, ConfirmSummaryFragment.Listener {

    /**
     * Holds the spec last passed to showSpecConfirmation; until that runs it is an empty TakaSpec,
     * and onSummaryConfirmed opens the plan with whatever it holds.
     */
    private var confirmedSpec = TakaSpec()

    /**
     * Nullable when the ".product" extra is missing; it is forwarded as-is to the form, and
     * account selection turns a null here into an empty product code.
     */
    private val productDetails by lazy {
        extraOf(
            intent,
            ".product",
            AccountProductDetails::class.java
        )
    }
    /**
     * Unlike the fixed-plan screen, this has no default, so the form fragment may receive null.
     */
    private val productApply by lazy {
        extraOf(
            intent,
            ".productApply",
            SavingPlanCashBackApplyResponse::class.java
        )
    }
    /**
     * A missing extra becomes an empty string, which is then passed to the summary fragment and to
     * the receipt.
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
     * bundleOf accepts only types a Bundle can store, so TakaSpec must be Parcelable or
     * Serializable or this call throws.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(bundleOf(".confirmedSpec" to confirmedSpec))
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The safe cast leaves confirmedSpec unchanged when the key is absent or holds another
        // type.
        @Suppress("DEPRECATION")
        (savedInstanceState.get(".confirmedSpec") as? TakaSpec)?.let { confirmedSpec = it }
    }

    /** Recreated (e.g. rotated), the screen keeps the steps it shows: only the toolbar's back is set again. */
    override fun setupViews() = if (supportFragmentManager.fragments.isEmpty()) showCashBackFragment() else setToolbarBackAction(::onBackPressed)

    override fun showCashBackFragment() {
        // The toolbar back arrow acts like the system back button, which pops the top step.
        setToolbarBackAction(::onBackPressed)
        val fragment = SavingPlanCashBackFragment()
        // The two intent extras are handed on under the same keys they were read from.
        fragment.arguments = bundleOf(
            ".product" to productDetails,
            ".productApply" to productApply
        )
        addFragmentWithRandomTag(fragment)
    }

    override fun showSummaryFragment(savingPlanCashBackSummaryRequest: SavingPlanCashBackSummaryRequest) {
        // The request is turned into a TakaSpec here, so the summary fragment works on the domain
        // model.
        val takaSpec = savingPlanCashBackSummaryRequest.toModel()
        val fragment = SavingPlanCashBackSummaryFragment()
        fragment.arguments = bundleOf(
            ".taka-spec" to takaSpec,
            ".lifeGoalCode" to lifeGoalCode
        )
        addFragmentWithRandomTag(fragment)
    }

    override fun showSpecConfirmation(spec: TakaSpec) {
        // The spec is stored before the fragment is added, so confirming later acts on exactly the
        // spec the user saw.
        confirmedSpec = spec
        // This flow always shows the default potential title and never the target variant.
        val title = getString(R.string.saving_plan_summary_potential_default)
        val subtitle = spec.sourceAccount.accountName
        val accountName = spec.productName
        // Each summary row becomes a payment Description with the same title and value, in the
        // same order.
        val description = spec.summaries.map {
            com.brivevex.byon.core.model.remote.payment.Description(
                it.title,
                it.value
            )
        }
        val potentialTitle = title
        addFragmentWithRandomTag(
            ConfirmSummaryFragment.newInstance(
                ProductType.TAKACASHBACK, spec, SummaryData(
                    isAmountVisible = true,
                    isProductNameVisible = true,
                    subtitle = subtitle, accountName = accountName,
                    potentialTitle = potentialTitle, description = description,
                    isAmountInputError = false
                ), ResponseAccount.fromModel(spec.sourceAccount),
                journey = JourneyType.TAKA_CASHBACK
            )
        )
    }

    /**
     * productType is ignored; the receipt is given the product name of the confirmed spec.
     */
    override fun onSummaryConfirmed(productType: ProductType) =
        openSavingPlan(confirmedSpec) { showReceipt(it, confirmedSpec.productName) }

    override fun showAccountSelection(
        listResponseAccount: List<BankAccount>,
        onAccountSelected: (ResponseAccount) -> Unit
    ) {
        addFragmentWithRandomTag(
            SofSelectionFragment.create(
                sofType = SofType.TAKA_CASHBACK,
                requestSof = RequestSof(productCode = productDetails?.productCode.orEmpty()),
                responseAccount = ResponseAccountSof(listResponseAccount.map { ResponseAccount.fromModel(it) }),
                journey = JourneyType.TAKA_CASHBACK,
                onClickAccount = onAccountSelected
            )
        )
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
        val productFragment = CashBackProductFragment()
        productFragment.arguments = bundleOf(
            ".product" to ProductType.TAKACASHBACK,
            ".productName" to ownerId,
            ".journey" to journey
        )
        addFragmentWithRandomTag(productFragment)
    }

}
