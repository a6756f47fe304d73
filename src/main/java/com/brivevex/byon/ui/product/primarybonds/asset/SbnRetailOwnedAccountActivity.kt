/*
 * Hosts the retail SBN owned-account flow as a stack of fragments and acts as their callback
 * target. setupViews installs back navigation and calls routeInitialScreen, which reads two
 * boolean extras. When the owned-account flag is set it shows the history screen; otherwise it
 * shows the owned-account fragment as a root that is not on the back stack. Each callback pushes
 * another screen under a random tag, except openBuyTransaction, which starts
 * SbnRetailTransactionActivity for a purchase. onNewIntent clears the fragment back stack and
 * routes again, so a new intent delivered to this instance starts the flow over.
 */
package com.brivevex.byon.ui.product.primarybonds.asset

import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.common_ui.view.history.HistoryPageData
import com.brivevex.byon.common_ui.view.history.TransactionHistoryFragment
import com.brivevex.byon.domain.model.Investor
import com.brivevex.byon.domain.model.SbnRetailList
import com.brivevex.byon.domain.model.SbnRetailOrderProduct
import com.brivevex.byon.ui.product.primarybonds.transaction.SbnRetailTransactionActivity
import extensions.orFalse
import historymode.SbnRetailHistoryMode
import investorprofile.InvestorProfileFragment
import orderlist.SbnRetailOrderListFragment
import ownedaccount.SbnRetailOwnedAccountCallbacks
import ownedaccountpage.SbnRetailOwnedAccountFragment
import productlist.SbnRetailProductListFragment
import extensions.IntentFactory
import retailhistory.SbnRetailHistoryFragment

class SbnRetailOwnedAccountActivity : BaseToolbarActivity(), SbnRetailOwnedAccountCallbacks {

    /**
     * Missing extras read as false through orFalse, so a launch with no extras lands on the
     * owned-account fragment. The deep-link flag is passed on to that fragment under the same key.
     */
    fun routeInitialScreen() {
        val isSbnOwnedAccount = intent.extras?.getBoolean(SBN_IS_OWNED_ACCOUNT).orFalse()
        val isFromDeepLink = intent.extras?.getBoolean(".isFromDeepLink").orFalse()

        if (isSbnOwnedAccount) {
            showSbnHistory()
        } else if (!isSbnOwnedAccount) {
            val fragment = SbnRetailOwnedAccountFragment().apply {
                arguments = bundleOf(".isFromDeepLink" to isFromDeepLink)
            }
            // The fragment is added without a back stack entry so it stays the root. The tag falls
            // back to the class name because a freshly built fragment has no tag yet.
            addFragmentWithDefaults(
                fragment,
                fragment.tag ?: SbnRetailOwnedAccountFragment::class.java.name,
                addToBackStack = false
            )
        }
    }

    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }
        routeInitialScreen()
    }

    companion object {
        /**
         * Extra key read by routeInitialScreen. Being private, only code inside this class can
         * name it.
         */
        private const val SBN_IS_OWNED_ACCOUNT = ".is-sbn-owned-account"
    }

    override fun showInvestorDetail(investorDetail: Investor) {
        // The profile's completion callback relaunches this activity with its own current intent
        // and finishes this instance, which rebuilds the flow through routeInitialScreen.
        addFragmentWithRandomTag(InvestorProfileFragment.newInstance(true, investorDetail) {
            val intent = intent
            startActivity(intent)
            finish()
        })
    }

    override fun showError(errorType: ErrorType, actionNext: (() -> Unit), onDismiss: (() -> Unit)) {
        showErrorDialog(errorType, actionNext = actionNext, onDismiss = onDismiss)
    }

    /**
     * The d argument becomes the balance on the history page, and the list is handed over
     * unchanged as its transaction data.
     */
    override fun showTransactionHistory(pageTitle: String, currency: String, d: Double, balanceInfo: String, listTransaction: ArrayList<Any>) {
         addFragmentWithRandomTag(
                TransactionHistoryFragment.newInstance(
                    historyPageData = HistoryPageData(
                        transactionType = TransactionHistoryFragment.HistoryType.SBN_RETAIL,
                        pageTitle = pageTitle,
                        balance = d,
                        balanceInfo = balanceInfo,
                        currencyType = currency
                    ),
                    transactionData = listTransaction
                )
            )
    }

    override fun openBuyTransaction(sbnDetail: SbnRetailOrderProduct) {
        // The launch is marked as coming from MFA, so when its investor profile completes, the
        // transaction activity finishes back to this one instead of opening a new owned-account
        // screen.
        startActivity(
            IntentFactory.create(
                this,
                SbnRetailTransactionActivity::class.java,
                *SbnRetailTransactionActivity.ExtrasBuilder.buildExtras(sbnDetail, SbnRetailTransactionActivity.TransactionType.BUY, isFromMfa = true)
            )
        )
    }

    override fun showOrderProducts(products: List<SbnRetailOrderProduct>) {
        addFragmentWithRandomTag(
            SbnRetailOrderListFragment().apply {
                arguments = bundleOf(".listOrderProduct" to products)
            }
        )
    }

    /**
     * The list and the current position travel together in one bundle to the product list
     * fragment.
     */
    override fun showProducts(currentPosition: Int, products: List<SbnRetailOrderProduct>) {
        val bundle = bundleOf(
            ".products" to products,
            ".currentPosition" to currentPosition
        )
        addFragmentWithRandomTag(
            SbnRetailProductListFragment().apply {
                arguments = bundle
            }
        )
    }

    override fun showSbnHistory() {
        // History is opened with an empty SbnRetailList in HISTORY mode, so no product data is
        // supplied from here.
        addFragmentWithRandomTag(SbnRetailHistoryFragment.newInstance(SbnRetailList(), SbnRetailHistoryMode.HISTORY))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The value 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE. With a null name it pops every
        // back stack entry before the initial screen is routed again.
        supportFragmentManager.popBackStack(null, 1)
        routeInitialScreen()
    }
}
