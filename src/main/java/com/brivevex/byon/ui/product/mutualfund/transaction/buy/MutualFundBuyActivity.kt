/*
 * Runs the mutual fund purchase screen. It reads the product, apply data, codes and top-up flag
 * from the launching intent and hands them to a form fragment as arguments. The form then drives
 * the later steps through the contract methods: picking a source-of-funds account, answering a
 * questions dialog, and opening the purchase summary. The companion builds the extra pairs that
 * the lazy fields read back, so the keys in both places must stay identical.
 */
package com.brivevex.byon.ui.product.mutualfund.transaction.buy

import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.MutualFundData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.MutualFundApply
import com.brivevex.byon.domain.model.MutualFundBuySpec
import com.brivevex.byon.domain.model.MutualFundDetail
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import com.brivevex.onemobileapp.R
import mutualfundform.MutualFundFormFragment
import hu.QuestionCallback
import gu.MutualFundBuyContract
import hu.QuestionsDialogFragment
import journey.JourneyType
import extensions.getParcelable
import extensions.orFalse
import sof.SofSelectionFragment
import sofselection.SofType
import mutualfundtype.MutualFundType

class MutualFundBuyActivity : BaseToolbarActivity(),
                              MutualFundBuyContract {

    /**
     * A missing extra falls back to a default-constructed object, so the form always receives a
     * non-null product.
     */
    private val detail by lazy {
        intent.getParcelable(".productMf", MutualFundDetail::class.java) ?: MutualFundDetail()
    }

    private val applyData by lazy {
        intent.getParcelable(".applyProductMf", MutualFundApply::class.java) ?: MutualFundApply()
    }

    private val clientCode by lazy {
        intent.getStringExtra(".clientCodeProductMf") ?: ""
    }

    private val lifeGoalCode by lazy {
        intent.getStringExtra(".lifeGoalCode") ?: ""
    }

    private val referralCode by lazy {
        intent.getStringExtra(".referralCode") ?: ""
    }

    private val topUpFlag by lazy {
        intent?.getBooleanExtra(".topUpKey", false).orFalse()
    }

    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }

        // Reading the lazy fields here performs each intent lookup once. The form's keys differ
        // from the incoming ones (".productBuy" against ".productMf", ".clientCodeProductMFA"
        // against ".clientCodeProductMf"), so renaming either side breaks the handoff.
        val dataMFProduct = detail
        val applyMFProduct = applyData
        val clientCodeValue = clientCode
        val journey = JourneyType.MUTUAL_FUNDS
        val lifeGoalCodeValue = lifeGoalCode
        val topUpValue = topUpFlag

        val fragment = MutualFundFormFragment()
        fragment.arguments = bundleOf(
            ".productBuy" to dataMFProduct,
            ".mutualfundType" to MutualFundType.MUTUALFUND_BUY,
            ".productApplyBuy" to applyMFProduct,
            ".clientCodeProductMFA" to clientCodeValue,
            ".journey" to journey,
            ".lifeGoalCode" to lifeGoalCodeValue,
            ".topUpKey" to topUpValue
        )
        addFragment(fragment)
    }

    /**
     * Only the first currency becomes the filter code, so ["USD", "EUR"] gives "USD". An empty
     * list gives an empty string.
     */
    override fun selectAccount(currencies: List<String>, onSelect: (ResponseAccount) -> Unit) {
        addFragment(
            SofSelectionFragment.AccountSelectorFactory.getInstance(
                sofType = SofType.MUTUAL_FUND_BUY,
                requestData = RequestSof(
                    currencies = currencies,
                    transactionCode = "MFBUY",
                    filterCodes = currencies.firstOrNull().orEmpty()
                ),
                journey = JourneyType.MUTUAL_FUNDS,
                onselect = onSelect
            )
        )
    }

    override fun openSummary(data: PurchaseSummaryData, sof: ResponseAccount) {
        // The suitability flag chooses the match or not-match label that is appended to the risk
        // profile.
        val string = if (data.mutualFundData.summaryData.isSuitabilityBit) {
            getString(R.string.match)
        } else {
            getString(R.string.not_match)
        }

        // For example, profile "Moderate" with the flag false becomes "Moderate - " followed by
        // the not-match text. The change goes into copies, so the caller's data keeps the plain
        // profile.
        val combinedString = "${data.mutualFundData.summaryData.productRiskProfile} - $string"
        val summaryData: MutualFundBuySpec = data.mutualFundData.summaryData.copy(
            productRiskProfile = combinedString
        )

        // Inside apply, this is the Intent, so startActivity(this) launches the summary. The
        // referral code, which the form never receives, is only forwarded here.
        Intent(this, PurchaseSummaryActivity::class.java).apply {
            val mfData: MutualFundData = data.mutualFundData.copy(
                summaryData = summaryData
            )

            putExtra(".purchase-summary-data", data.copy(mutualFundData = mfData))
            putExtra(".purchase-summary-type", PurchaseType.MUTUAL_FUND)
            putExtra(".journey", JourneyType.MUTUAL_FUNDS)
            putExtra(".lifeGoalCode", lifeGoalCode)
            putExtra(".referralCode", referralCode)
            startActivity(this)
        }
    }

    override fun showQuestions(data: List<Any>, callback: QuestionCallback) {
        // The callback is assigned on the dialog's companion rather than passed in arguments, so
        // it is shared by every instance and each call replaces the previous one.
        QuestionsDialogFragment.callback = callback
        val fragment = QuestionsDialogFragment()
        fragment.arguments = bundleOf("ARGS_LIST_QUESTION" to data)
        addFragment(fragment)
    }

    companion object MutualFundBuyArgs {

        /**
         * The caller puts these pairs into the intent as extras. The defaults, an empty string and
         * false, are the same values the lazy fields use when an extra is absent.
         */
        fun buildArguments(
            detail: MutualFundDetail,
            apply: MutualFundApply,
            clientCode: String = "",
            lifeGoalCode: String = "",
            referralCode: String = "",
            topUpFlag: Boolean = false
        ) = arrayOf(
            ".productMf" to detail,
            ".applyProductMf" to apply,
            ".clientCodeProductMf" to clientCode,
            ".lifeGoalCode" to lifeGoalCode,
            ".referralCode" to referralCode,
            ".topUpKey" to topUpFlag
        )
    }
}
