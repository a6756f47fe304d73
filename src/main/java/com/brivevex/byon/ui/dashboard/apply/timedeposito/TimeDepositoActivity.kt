/*
 * Runs the time deposit apply flow. Intent extras, shaped by ExtrasFactory, are read lazily and
 * passed into TimeDepositInputFragment as the first screen. The TimeDepositView callbacks then add
 * the source-of-funds picker or the spec screen, or return a chosen promo code to the input
 * fragment. The flow ends by starting PurchaseSummaryActivity with the selected account, spec,
 * summary, and the same sharia flag, life goal and referral codes. The input fragment's tag links
 * setupViews and applyPromoCode, so both must use the same string.
 */
package com.brivevex.byon.ui.dashboard.apply.timedeposito

import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.local.TimeDepositoData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.product.timedeposito.ResponseApplyTimeDeposito
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.PromoCode
import com.brivevex.byon.domain.model.TimeDepositSpec
import com.brivevex.byon.domain.model.TimeDepositSummary
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import nq.TimeDepositDataState
import nq.TimeDepositSpecFragment
import nq.TimeDepositView
import journey.JourneyType
import extras.IntentExtras
import sof.SofSelectionFragment
import sofselection.SofType

class TimeDepositoActivity : BaseToolbarActivity(), TimeDepositView {
    /**
     * Returns key-value pairs whose keys must match the lazy reads below. If a key differs, the
     * matching field silently falls back to its default.
     */
    object ExtrasFactory {
        fun buildExtras(
            isSharia: Boolean,
            applyProduct: ResponseApplyTimeDeposito,
            productData: AccountProductDetails,
            lifeGoalCode: String,
            referralCode: String
        ) = arrayOf(
            ".is-sharia" to isSharia,
            ".deposito-apply" to applyProduct,
            ".deposito-product" to productData,
            ".lifeGoalCode" to lifeGoalCode,
            ".referralCode" to referralCode
        )
    }

    /**
     * Defaults to false when absent. That selects SofType.TIMEDEPOSITO in showSofSelection and
     * PurchaseType.TIME_DEPOSITO in openPurchaseSummary.
     */
    private val isSharia by lazy {
        intent.getBooleanExtra(".is-sharia", false)
    }

    /**
     * A missing extra yields a default ResponseApplyTimeDeposito rather than null.
     */
    private val productApply by lazy {
        IntentExtras.getParcelableCompat(
            intent, ".deposito-apply", ResponseApplyTimeDeposito::class.java
        ) ?: ResponseApplyTimeDeposito()
    }

    /**
     * A missing extra yields a default AccountProductDetails rather than null.
     */
    private val productData by lazy {
        IntentExtras.getParcelableCompat(
            intent, ".deposito-product", AccountProductDetails::class.java
        ) ?: AccountProductDetails()
    }

    /**
     * A missing extra becomes an empty string. It is forwarded both to the input fragment and to
     * the purchase summary.
     */
    private val lifeGoalCode by lazy {
        intent.getStringExtra(".lifeGoalCode").orEmpty()
    }

    /**
     * Unlike lifeGoalCode, this value is not given to the input fragment; it is only forwarded to
     * PurchaseSummaryActivity.
     */
    private val referralCode by lazy {
        intent.getStringExtra(".referralCode").orEmpty()
    }

    override fun applyPromoCode(promoCode: PromoCode) {
        // Return to the input screen and hand the chosen promo code to it
        popBackStackUntil(TimeDepositInputFragment::class.java.simpleName)
        // The lookup uses the same simple-class-name tag given in setupViews. If no fragment is
        // found, the as? cast yields null and the promo code is dropped without error.
        val fragment = supportFragmentManager.findFragmentByTag(TimeDepositInputFragment::class.java.simpleName)

        (fragment as? TimeDepositInputFragment)?.apply {
            // Puts the input fragment's toolbarTitle back on the toolbar before the promo code is
            // delivered as a SelectPromoCode event to its view model.
            setToolbarTitle(toolbarTitle)
            viewModel.onEvent(TimeDepositInputContract.Event.SelectPromoCode(promoCode))
        }
    }

    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }

        val fragment = TimeDepositInputFragment().apply {
            arguments = bundleOf(
                ".isShariaType" to isSharia,
                ".product" to productData,
                ".productApply" to productApply,
                ".lifeGoalCode" to lifeGoalCode
            )
        }
        // An explicit tag is given here, unlike the other screens, so that applyPromoCode can pop
        // back to and find this fragment.
        addFragmentWithRandomTag(
            fragment,
            tag = TimeDepositInputFragment::class.java.simpleName
        )
    }

    override fun showSofSelection(
        dataState: TimeDepositDataState,
        onAccountSelected: TimeDepositInputFragment.OnAccountSelectedListener
    ) {
        // The request carries the input state's currency as a single-item list plus its account
        // number.
        val requestSof = RequestSof(
            listOf(dataState.currency),
            accountNumber = dataState.accountNumber
        )
        // The sharia flag selects the account source type, matching the PurchaseType choice in
        // openPurchaseSummary.
        val sofType = if (isSharia) SofType.TIMEDEPOSITO_SHARIA
        else SofType.TIMEDEPOSITO
        // The method reference sends the picked account straight to the input fragment's listener.
        val accountSelectorFragment = SofSelectionFragment.getInstance(
            sofType,
            requestSof,
            journeyType = JourneyType.DEPOSITO,
            callback = onAccountSelected::onAccountSelected
        )
        // If the new fragment has no tag yet, the fixed fallback string is used as its tag.
        addFragmentWithRandomTag(
            accountSelectorFragment,
            tag = accountSelectorFragment.tag ?: "time deposito sof"
        )
    }

    override fun showTimeDepositSpec(spec: TimeDepositSpec) {
        addFragmentWithRandomTag(
            TimeDepositSpecFragment().apply {
                arguments = bundleOf(".spec" to spec)
            }
        )
    }

    override fun openPurchaseSummary(
        sof: ResponseAccount,
        spec: TimeDepositSpec,
        summaryData: TimeDepositSummary
    ) {
        startActivity(
            Intent(
                this,
                PurchaseSummaryActivity::class.java
            ).apply {
                // The chosen account, spec and summary travel together as one PurchaseSummaryData
                // extra.
                putExtra(
                    ".purchase-summary-data",
                    PurchaseSummaryData(
                        sourceAccount = sof,
                        timeDepositoData = TimeDepositoData(spec, summaryData)
                    )
                )
                putExtra(
                    ".purchase-summary-type",
                    if (isSharia) PurchaseType.TIME_DEPOSITO_SHARIA
                    else PurchaseType.TIME_DEPOSITO
                )
                putExtra(".journey", JourneyType.DEPOSITO)
                // The life goal and referral codes are forwarded as read, so either may be an
                // empty string.
                putExtra(".lifeGoalCode", lifeGoalCode)
                putExtra(".referralCode", referralCode)
            }
        )
    }
}
