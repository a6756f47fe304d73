/*
 * Runs one retail SBN transaction, either a buy or an early redemption, as fragments hosted in a
 * single activity. The launcher supplies the product, transaction type, early-redeem list and MFA
 * flag through buildExtras, and lazy properties read them back with defaults when they are absent.
 * setupViews opens the detail screen for one product, or the history screen in early-redeem mode
 * for several; later callbacks push the form and open the purchase summary. currentFragmentTag
 * records the screen shown last so that a successful summary result can pop the back stack back to
 * it.
 */
package com.brivevex.byon.ui.product.primarybonds.transaction

import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.domain.model.Investor
import com.brivevex.byon.domain.model.SbnRetailList
import com.brivevex.byon.domain.model.SbnRetailOrderProduct
import com.brivevex.byon.ui.product.primarybonds.asset.SbnRetailOwnedAccountActivity
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import extensions.getParcelable
import extensions.getSerializable
import extensions.orFalse
import historymode.SbnRetailHistoryMode
import investorprofile.InvestorProfileFragment
import retaildetail.SbnRetailDetailFragment
import retailform.SbnRetailFormFragment
import retailhistory.SbnRetailHistoryFragment

class SbnRetailTransactionActivity : BaseToolbarActivity(), SbnRetailTransactionCallbacks {

    /**
     * Read once, on first use. It is true only when the launcher passed isFromMfa = true to
     * buildExtras, and it decides where the investor profile callback goes.
     */
    private val isFromMfa by lazy {
        intent.extras?.getBoolean(SBN_IS_FROM_MFA).orFalse()
    }
    /**
     * A missing type falls back to BUY, and a missing product or list falls back to an empty
     * default object, so setupViews always has something to show.
     */
    private val sbnRetailListType by lazy { intent.getSerializable(SBN_RETAIL_LIST_TYPE, TransactionType::class.java) ?: TransactionType.BUY }
    private val initialSbnProduct by lazy {
        intent.getParcelable(SBN_DETAIL, SbnRetailOrderProduct::class.java) ?: SbnRetailOrderProduct()
    }
    private val earlyRedeemProducts by lazy {
        intent.getParcelable(SBN_EARLY_REDEEM, SbnRetailList::class.java) ?: SbnRetailList()
    }

    /**
     * Starts as a fixed string and is overwritten with a fragment class simple name each time a
     * detail, form or history screen is shown. openPurchaseSummary later passes it to
     * popBackStackUntil.
     */
    private var currentFragmentTag = "sbnRetailDetailFragment"

    override fun showSbnRetailForm(responseSbnDetail: SbnRetailOrderProduct, sbnRetailType: TransactionType) {
        currentFragmentTag = SbnRetailFormFragment::class.java.simpleName
        addFragmentWithRandomTag(
            SbnRetailFormFragment().apply {
                arguments = bundleOf(
                    ".ResponseSbnOrderDetail" to responseSbnDetail,
                    ".SbnRetailType" to sbnRetailType
                )
            }
        )
    }

    override fun showSbnRetailDetail(sbnDetail: SbnRetailOrderProduct, sbnRetailTransactionType: TransactionType) {
        currentFragmentTag = SbnRetailDetailFragment::class.java.simpleName
        addFragmentWithRandomTag(
            SbnRetailDetailFragment().apply {
                arguments = bundleOf(
                    ".sbnOrderDetail" to sbnDetail,
                    ".sbnRetailTransactionType" to sbnRetailTransactionType
                )
            }
        )
    }

    override fun showInvestorDetail(investorDetail: Investor) {
        addFragmentWithRandomTag(InvestorProfileFragment.newInstance(true, investorDetail) {
            // With the MFA flag the activity just finishes, returning to its launcher. Otherwise
            // CLEAR_TOP with SINGLE_TOP brings an existing SbnRetailOwnedAccountActivity in the
            // task to the front, removes the activities above it, and delivers the intent to its
            // onNewIntent.
            if (isFromMfa) {
                finish()
            } else {
                startActivity(Intent(this, SbnRetailOwnedAccountActivity::class.java).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                })
            }
        })
    }

    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }
        // BUY and single-product early redemption both open the detail screen for the launch
        // product. Multi-product redemption instead lists the supplied early-redeem products.
        when (sbnRetailListType) {
            TransactionType.BUY -> showSbnRetailDetail(initialSbnProduct, sbnRetailListType)
            TransactionType.EARLY_REDEEM_ONE_PRODUCT -> showSbnRetailDetail(initialSbnProduct, sbnRetailListType)
            TransactionType.EARLY_REDEEM_MORE_ONE_PRODUCT -> {
                currentFragmentTag = SbnRetailHistoryFragment::class.java.simpleName

                addFragmentWithRandomTag(
                    SbnRetailHistoryFragment.newInstance(earlyRedeemProducts, SbnRetailHistoryMode.EARLY_REDEEM)
                )
            }
        }
    }

    override fun openPurchaseSummary(data: PurchaseSummaryData, purchaseType: PurchaseType) {
        val intent = Intent(this, PurchaseSummaryActivity::class.java).apply {
            putExtra(".purchase-summary-data", data)
            putExtra(".purchase-summary-type", purchaseType)
        }
        // Only RESULT_OK pops back to the screen named by currentFragmentTag; any other result
        // leaves the stack as it is.
        startActivityForResultWith(intent) { result ->
            if (result.resultCode == RESULT_OK) {
                this.popBackStackUntil(currentFragmentTag)
            }
        }
    }

    companion object ExtrasBuilder {
        const val DEFAULT_INDEX = 0
        private const val SBN_DETAIL = ".sbnDetail"
        private const val SBN_RETAIL_LIST_TYPE = ".sbnRetailListType"
        private const val SBN_EARLY_REDEEM = ".sbnEarlyRedeem"
        private const val SBN_IS_FROM_MFA = ".isFromMFA"

        /**
         * Builds the extras under the same private keys the lazy properties read, so launchers
         * never name the keys. Only the transaction type has no default. For example,
         * buildExtras(product, BUY, isFromMfa = true) yields four pairs, with an empty
         * SbnRetailList for the early-redeem entry.
         */
        fun buildExtras(
            sbnDetail: SbnRetailOrderProduct = SbnRetailOrderProduct(),
            sbnRetailType: TransactionType,
            responseListProductEarlyRedeem: SbnRetailList = SbnRetailList(),
            isFromMfa: Boolean = false
        ): Array<Pair<String, Any>> = arrayOf(
            SBN_DETAIL to sbnDetail,
            SBN_RETAIL_LIST_TYPE to sbnRetailType,
            SBN_EARLY_REDEEM to responseListProductEarlyRedeem,
            SBN_IS_FROM_MFA to isFromMfa
        )
    }

    /**
     * Chooses the initial screen in setupViews and is forwarded to the detail and form fragments.
     */
    enum class TransactionType {
        BUY,
        EARLY_REDEEM_ONE_PRODUCT,
        EARLY_REDEEM_MORE_ONE_PRODUCT
    }
}
