/*
 * Runs the bond sale flow. It takes the owned asset data, the capability and an amount from the
 * intent and stacks a sell form fragment. Through BondsSellContract the fragments ask it to stack
 * an order confirmation for a redeem spec, show the account picker, or open the purchase summary
 * screen. Extras are read through companion helpers that fall back to default objects, and
 * onNewIntent clears the back stack and rebuilds the form from the new intent.
 */
package com.brivevex.byon.ui.product.secondarybonds.sell

import android.content.Intent
import bondsorder.OrderConfirmFragment
import bondssell.BondsSellContract
import bondssellform.SellBondsFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.local.SellBondsData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.BondsRedeemSpec
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import extensions.getParcelable
import journey.JourneyType
import sof.SofSelectionFragment
import sofselection.SofType
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

class BondsSellActivity : BaseToolbarActivity(),
    BondsSellContract {

    companion object {
        /**
         * Returns a default InvestmentAssetData when the intent is null or lacks the extra.
         */
        fun investmentDataFromIntent(intent: Intent?): InvestmentAssetData =
            intent?.getParcelable(
                "EXTRA_PRODUCT_DATA",
                InvestmentAssetData::class.java
            )
                ?: InvestmentAssetData()

        /**
         * The capability key is "EXTRA_PRODUCT_CAPABILITY_DATA", not the buy side's
         * "EXTRA_PRODUCT_DETAIL". It likewise falls back to a default object.
         */
        fun capabilityFromIntent(intent: Intent?): BondsTransactionCapability =
            intent?.getParcelable(
                "EXTRA_PRODUCT_CAPABILITY_DATA",
                BondsTransactionCapability::class.java
            )
                ?: BondsTransactionCapability()
    }

    private val investmentData: InvestmentAssetData by lazy { investmentDataFromIntent(intent) }
    private val capability: BondsTransactionCapability by lazy { capabilityFromIntent(intent) }
    /**
     * A missing amount becomes "" through orEmpty.
     */
    private val amount: String by lazy {
        intent?.getStringExtra("EXTRA_AMOUNT")
            .orEmpty()
    }

    override fun showRedeemSummary(spec: BondsRedeemSpec) {
        // The spec's source account is copied field by field into a BankAccount and then converted
        // to a ResponseAccount. Its currency becomes accountCurrency, and its description becomes
        // accountNo.
        val bankAccount = ResponseAccount.fromModel(
            with(spec.sourceAccount) {
                BankAccount(
                    productCode = productCode,
                    productName = productName,
                    accountName = accountName,
                    accountCurrency = currency,
                    accountNo = description
                )
            })

        val extrasData =
            PurchaseSummaryData(
                bankAccount,
                sellBondsData = SellBondsData(spec.capability, investmentData, spec)
            )
        // Unlike the buy flow, no life goal or referral code is passed to the summary.
        val purchaseSummaryIntent = Intent(this, PurchaseSummaryActivity::class.java).apply {
            putExtra(".purchase-summary-type", PurchaseType.SELL_BONDS)
            putExtra(".purchase-summary-data", extrasData)
            putExtra(".journey", JourneyType.BONDS)
        }
        startActivity(purchaseSummaryIntent)
    }

    override fun showRedeemOrder(spec: BondsRedeemSpec) {
        val orderConfirmFragment = OrderConfirmFragment().apply {
            // The redeem spec is passed under ".ARGS_REDEEM_SPEC".
            arguments = bundleOf(
                ".ARGS_REDEEM_SPEC" to spec,
            )
        }
        addFragmentWithRandomTag(orderConfirmFragment)
    }

    fun openSellBondsOrder(
        productData: InvestmentAssetData,
        productCapabilityData: BondsTransactionCapability,
        amount: String
    ) {
        val sellBondsFragment = SellBondsFragment().apply {
            val journeyType = JourneyType.BONDS
            // The form fragment reads the asset, capability, journey and amount under these keys,
            // which differ from the activity's extra keys.
            arguments = bundleOf(
                ".investmentData" to productData,
                ".bondsCapability" to productCapabilityData,
                ".journey" to journeyType,
                "ARGS_AMOUNT" to amount
            )
        }
        addFragmentWithRandomTag(sellBondsFragment)
    }

    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }
        // The form is opened only here and in onNewIntent.
        openSellBondsOrder(investmentData, capability, amount)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Every back stack entry is popped before the form is rebuilt, so earlier forms and
        // confirmations do not remain underneath.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        val investmentData = investmentDataFromIntent(intent)
        val capability = capabilityFromIntent(intent)
        val amount = intent?.getStringExtra("EXTRA_AMOUNT")
        // All three values come from the new intent, and a missing amount is passed on as "".
        openSellBondsOrder(investmentData, capability, amount.orEmpty())
    }

    override fun showAccountSelector(
        onAccountSelected: (ResponseAccount) -> Unit,
        responseAccountSof: ResponseAccountSof
    ) {
        // The account picker uses SofType.SELL_BONDS and an empty RequestSof, and the selected
        // account is returned through onAccountSelected.
        val fragment = SofSelectionFragment.getInstance(
            sofType = SofType.SELL_BONDS,
            requestSof = RequestSof(),
            bankAccounts = responseAccountSof,
            journeyType = JourneyType.BONDS,
            callback = onAccountSelected
        )
        addFragmentWithRandomTag(fragment)
    }
}
