/*
 * Hosts the gold savings transaction confirmation step. It reads four intent extras lazily,
 * substituting defaults when an extra is absent, and forwards them under different bundle keys to
 * GoldSavingsConfirmationFragment. As TransactionNavigator, it lets that fragment open the
 * source-of-funds picker and then the purchase summary screen. The single amountInputType value
 * drives both the picker's purpose and the summary's purchase type.
 */
package com.brivevex.byon.ui.product.goldsavings.transaction

import android.content.Intent

import androidx.core.os.bundleOf

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.goldsavings.Gold
import com.brivevex.byon.core.model.remote.goldsavings.GoldSavingsAccount
import com.brivevex.byon.core.model.remote.goldsavings.GoldTransactionVerifyResponse
import com.brivevex.byon.domain.model.LifeGoal
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity

import an.TransactionType

import tt.TransactionNavigator

import extras.IntentExtras
import sof.SofSelectionFragment

class GoldSavingsTransactionActivity : BaseToolbarActivity(), TransactionNavigator {

    /**
     * Falls back to BUY when the launching intent carries no input type, so callers that omit it
     * get the purchase flow.
     */
    private val amountInputType by lazy {
        IntentExtras.getSerializableCompat(
            intent, INPUT_TYPE, TransactionType::class.java
        ) ?: TransactionType.BUY
    }

    private val lifeGoal by lazy {
        IntentExtras.getParcelableCompat(
            intent, LIFE_GOAL_PARAMETER, LifeGoal::class.java
        ) ?: LifeGoal()
    }

    /**
     * The default wraps an empty Gold so the fragment never receives a response without a gold
     * object.
     */
    private val goldPriceResponse by lazy {
        IntentExtras.getParcelableCompat(
            intent, GOLD_PRICE_PARAMETER, GoldTransactionVerifyResponse::class.java
        ) ?: GoldTransactionVerifyResponse(gold = Gold())
    }

    private val goldAccount by lazy {
        IntentExtras.getParcelableCompat(
            intent, GOLD_ACCOUNT_PARAMETER, GoldSavingsAccount::class.java
        ) ?: GoldSavingsAccount()
    }

    /**
     * The filter limits the picker to IDR accounts for IDR transactions, and the purpose comes
     * from the transaction type.
     */
    override fun showSofPicker(onAccountSelected: AccountSelectedListener) {
        addFragmentWithRandomTag(
            SofSelectionFragment.newInstance(
                purpose = amountInputType.sofType,
                filter = RequestSof(code = listOf("IDR"), transactionCurrencyCode = "IDR"),
                listener = onAccountSelected
            )
        )
    }

    /**
     * These extras use literal keys rather than companion constants.
     */
    override fun openPurchaseSummary(data: PurchaseSummaryData) {
        val summaryIntent = Intent(this, PurchaseSummaryActivity::class.java)
        summaryIntent.putExtra(".purchase-summary-data", data)
        summaryIntent.putExtra(".purchase-summary-type", amountInputType.purchaseType)
        startActivity(summaryIntent)
    }

    override fun setupViews() {
        setToolbarBackAction(::onBackPressed)
        addFragmentWithRandomTag(
            GoldSavingsConfirmationFragment().apply {
                // These bundle keys differ from the intent keys (".goldResponse" versus
                // ".goldPriceKey"), so the fragment must read the names used here.
                arguments = bundleOf(
                    ".inputType" to amountInputType,
                    ".goldResponse" to goldPriceResponse,
                    ".lifeGoalKey" to lifeGoal,
                    ".goldAccount" to goldAccount
                )
            }
        )
    }

    companion object {

        /**
         * These keys are what launchers must use when putting extras on the intent this activity
         * reads.
         */
        const val INPUT_TYPE = ".amountInputType"
        const val LIFE_GOAL_PARAMETER = ".lifeGoalKey"
        const val GOLD_PRICE_PARAMETER = ".goldPriceKey"
        const val GOLD_ACCOUNT_PARAMETER = ".goldAccountKey"

    }

}
