/*
 * Runs the bond purchase flow. It reads the product capability, amount, life goal code and
 * referral code from the launching intent, then stacks a purchase form fragment. Through
 * BondsBuyContract the fragments can ask it to stack an order confirmation or a source-of-funds
 * account picker, or to open the purchase summary screen with an order spec. onNewIntent clears
 * the fragment back stack and reopens the form. The companion builds the extras that callers use
 * to open this activity, so its keys must match the ones the lazy fields read.
 */
package com.brivevex.byon.ui.product.secondarybonds.buy

import android.content.Intent
import android.os.Bundle
import bondsbuy.BondsBuyContract
import bondsbuyform.BondsBuyFragment
import bondsorder.OrderConfirmFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.BuyBondsData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.domain.model.BondsOrderSpec
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import com.brivevex.onemobileapp.R
import extensions.getParcelable
import journey.JourneyType
import sof.SofSelectionFragment
import sofselection.SofType
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

class BondsBuyActivity : BaseToolbarActivity(),
    BondsBuyContract {

    companion object {
        /**
         * Returns a default-constructed capability when the intent is null or lacks the extra, so
         * callers never get null.
         */
        fun capabilityFromIntent(intent: Intent?): BondsTransactionCapability =
            intent?.getParcelable(
                "EXTRA_PRODUCT_DETAIL",
                BondsTransactionCapability::class.java
            ) ?: BondsTransactionCapability()

        /** [build]'s extras, as the bond catalog hands them on. */
        fun buildExtras(data: BondsTransactionCapability, lifeGoalCode: String, referralCode: String) =
            build(data, lifeGoalCode = lifeGoalCode, referralCode = referralCode)

        /** [build]'s extras, as the owned bonds hand them on. */
        fun createExtras(data: BondsTransactionCapability) = build(data)

        // Extras used to open this activity
        fun build(
            data: BondsTransactionCapability,
            amount: String = "",
            lifeGoalCode: String = "",
            referralCode: String = ""
        ) =
            arrayOf(
                "EXTRA_PRODUCT_DETAIL" to data,
                "EXTRA_AMOUNT" to amount,
                ".lifeGoalCode" to lifeGoalCode,
                ".referralCode" to referralCode,
            )
    }

    /**
     * These fields are lazy, so the intent is read on first access in setupViews rather than when
     * the activity is constructed.
     */
    private val capability: BondsTransactionCapability by lazy { capabilityFromIntent(intent) }
    private val lifeGoalCode: String by lazy {
        intent?.getStringExtra(".lifeGoalCode") ?: ""
    }
    private val referralCode: String by lazy {
        intent.getStringExtra(".referralCode") ?: ""
    }
    private val amount: String by lazy {
        intent?.getStringExtra("EXTRA_AMOUNT") ?: ""
    }

    /**
     * The form fragment gets its own argument keys, such as ARGS_PRODUCT_DETAIL and ARGS_AMOUNT,
     * which differ from this activity's extra keys, so the fragment must read these names.
     */
    fun openBondsBuy(responseDetailBonds: BondsTransactionCapability, lifeGoalCode: String, amount: String) {
        val productDetailBondsFragment = BondsBuyFragment()
        val journeyType = JourneyType.BONDS
        productDetailBondsFragment.arguments = Bundle().apply {
            putParcelable("ARGS_PRODUCT_DETAIL", responseDetailBonds)
            putSerializable(".journey", journeyType)
            putString(".lifeGoalCode", lifeGoalCode)
            putString("ARGS_AMOUNT", amount)
        }
        addFragmentWithRandomTag(productDetailBondsFragment, tag = ".bondsBuy")
    }

    override fun showOrderConfirm(spec: BondsOrderSpec) {
        // The spec travels under ".ARGS_ORDER_SPEC"; the sell side passes its spec to the same
        // fragment under ".ARGS_REDEEM_SPEC".
        val orderConfirmFragment = OrderConfirmFragment().apply {
            arguments = bundleOf(
                ".ARGS_ORDER_SPEC" to spec,
            )
        }
        addFragmentWithRandomTag(orderConfirmFragment)
    }

    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }

        // The form is opened only here and in onNewIntent.
        openBondsBuy(capability, lifeGoalCode, amount)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // With a null name and POP_BACK_STACK_INCLUSIVE, every back stack entry is popped, so the
        // new form does not sit above earlier forms or confirmations.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        val capability = capabilityFromIntent(intent)
        val amount = intent?.getStringExtra("EXTRA_AMOUNT") ?: ""

        // Capability and amount come from the new intent, while lifeGoalCode is the lazy field's
        // value.
        openBondsBuy(capability, lifeGoalCode, amount)
    }

    override fun openPurchaseSummary(spec: BondsOrderSpec) {
        val bankAccount = ResponseAccount.fromModel(spec.sourceAccount)
        // For example, a risk profile "Moderate" with isSuitabilityBit true gives "Moderate ("
        // plus the R.string.match text plus ")". When the bit is false, R.string.not_match is used
        // instead.
        val matchSuitability = String.format(
            "%s (%s)", spec.capability.productRiskProfile, (getString(
                R.string.match
            ).takeIf { spec.capability.isSuitabilityBit } ?: getString(R.string.not_match))
        )

        val extrasData =
            PurchaseSummaryData(
                bankAccount,
                buyBondsData = BuyBondsData(spec, matchSuitability)
            )
        // The summary screen is told the purchase type and journey explicitly, and the life goal
        // and referral codes are passed through unchanged.
        val purchaseSummaryIntent = Intent(this, PurchaseSummaryActivity::class.java).apply {
            putExtra(".purchase-summary-type", PurchaseType.BUY_BONDS)
            putExtra(".purchase-summary-data", extrasData)
            putExtra(".journey", JourneyType.BONDS)
            putExtra(".lifeGoalCode", lifeGoalCode)
            putExtra(".referralCode", referralCode)
        }
        // This activity is not finished here, so its fragment stack stays below the summary
        // screen.
        startActivity(purchaseSummaryIntent)
    }

    override fun showAccountSelector(
        onAccountSelected: (ResponseAccount) -> Unit,
        responseAccountSof: ResponseAccountSof
    ) {
        // The picker gets an empty RequestSof and the caller's account list, and the chosen
        // account goes back through onAccountSelected.
        val fragment = SofSelectionFragment.getInstance(
            sofType = SofType.BUY_BONDS,
            requestSof = RequestSof(),
            bankAccounts = responseAccountSof,
            journeyType = JourneyType.BONDS,
            callback = onAccountSelected
        )
        addFragmentWithRandomTag(fragment)
    }
}
