/*
 * Hosts the mutual fund flow. Fragments drive navigation through the navigator callbacks, and each
 * callback either stacks a fragment with its arguments bundled or starts another activity. The
 * opening screen is chosen in setupViews from intent extras. The two owned-account paths instead
 * send an action to the view model. Its state is observed in setupListeners, where success shows
 * the investment summary and a failure or error shows a dialog or message.
 */
package com.brivevex.byon.ui.product.mutualfund

import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.OverViewCode
import com.brivevex.byon.common_ui.view.history.HistoryPageData
import com.brivevex.byon.common_ui.view.history.HistoryTransactionFragment
import com.brivevex.byon.core.model.remote.mutual_fund.InquiryDetailMutualFundResponse
import com.brivevex.byon.core.model.remote.mutual_fund.unit.MutualFundUnitData
import com.brivevex.byon.ui.product.InvestmentOverviewActivity
import com.brivevex.byon.ui.product.mutualfund.transaction.sell.MutualFundSellActivity
import com.brivevex.byon.ui.product.mutualfund.transaction.switchs.MutualFundSwitchActivity
import com.brivevex.onemobileapp.R
import extensions.IntentFactory
import dialog.DefaultDialogAction
import extensions.orFalse
import fundcatalog.ApplySummaryFragment
import fundcatalog.ProductCategoryFragment
import fundlanding.MutualFundLandingFragment
import fundnavigation.MutualFundNavigator
import fundproductdetail.ProductDetailFragment
import fundproductlist.ProductListFragment
import investmentdetail.InvestmentDetailFragment
import investmentsummary.InvestmentSummaryFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class MutualFundLandingActivity :
    BaseToolbarActivity(),
    MutualFundNavigator {

    override fun usesScrollContainer(): Boolean = false

    /**
     * The view model is supplied by Koin. Its state stream is the only route by which the
     * owned-account paths reach the screen.
     */
    private val viewModel: MutualFundViewModel by viewModel()

    /**
     * Opens the overview screen in register mode by passing the REGISTER code as an extra.
     */
    override fun openRegisterOverview() {
        startActivity(
            Intent(this@MutualFundLandingActivity, InvestmentOverviewActivity::class.java).apply {
                putExtra(".overviewCode", OverViewCode.REGISTER)
            }
        )
    }

    /**
     * The switch and sell screens receive the same unit data, but under different extra keys, so
     * each target must read its own key.
     */
    override fun openSwitch(mutualFundData: MutualFundUnitData) {
        IntentFactory.create(
            this@MutualFundLandingActivity,
            MutualFundSwitchActivity::class.java,
            ".mfaSwitchData" to mutualFundData
        ).run(::startActivity)
    }

    override fun openSell(mutualFundData: MutualFundUnitData) {
        startActivity(
            IntentFactory.create(
                this,
                MutualFundSellActivity::class.java,
                ".mfaSellData" to mutualFundData
            )
        )
    }

    /**
     * Bundles the category list with the selected tab and the two flags, so the category fragment
     * can restore the tab and filter state.
     */
    override fun showProductCategories(
        categoryTabPosition: Int,
        productsByCategory: ArrayList<*>,
        isProductFiltered: Boolean,
        isInvestmentApproved: Boolean
    ) {
        addFragmentWithRandomTag(
            ProductCategoryFragment().apply {
                arguments = bundleOf(
                    ".listProductCategory" to productsByCategory,
                    ".categoryTabPosition" to categoryTabPosition,
                    ".isProductFiltered" to isProductFiltered,
                    ".isInvestmentApproved" to isInvestmentApproved
                )
            }
        )
    }

    override fun showInquiry(data: List<InquiryDetailMutualFundResponse>) {
        addFragmentWithRandomTag(
            ApplySummaryFragment().apply {
                arguments = bundleOf(".listInquiry" to data)
            }
        )
    }

    override fun showInvestmentDetail(currentPosition: Int, data: List<*>) {
        addFragmentWithRandomTag(
            InvestmentDetailFragment().apply {
                arguments = bundleOf(
                    ".data" to data,
                    ".currentPosition" to currentPosition
                )
            }
        )
    }

    override fun showProductList(
        products: ArrayList<*>,
        categories: ArrayList<*>,
        isInvestmentApproved: Boolean
    ) {
        addFragmentWithRandomTag(
            ProductListFragment().apply {
                arguments = bundleOf(
                    ".listProduct" to products,
                    ".listCategory" to categories,
                    ".isInvestmentApproved" to isInvestmentApproved
                )
            }
        )
    }

    /**
     * Unlike the other screens, this one uses the class name as its tag and is added without a
     * back-stack entry.
     */
    override fun showTransactionHistory(
        balance: Double,
        pageTitle: String,
        clientCode: String,
        currency: String,
        balanceInfo: String
    ) {
        addFragmentWithDefaults(
            HistoryTransactionFragment.newInstance(
                pageData = HistoryPageData(
                    transactionType = HistoryTransactionFragment.TransactionType.MUTUAL_FUND,
                    pageTitle = pageTitle,
                    clientCode = clientCode,
                    currency = currency,
                    balance = balance,
                    balanceInfo = balanceInfo
                )
            ),
            HistoryTransactionFragment::class.java.name,
            isAddToBackstack = false
        )
    }

    /**
     * This is also the fallback for deep links, so any of the three codes may arrive as empty
     * strings.
     */
    override fun openProductDetail(productCode: String, lifeGoalCode: String, referralCode: String) {
        addFragmentWithRandomTag(
            ProductDetailFragment().apply {
                arguments = bundleOf(
                    ".product_code" to productCode,
                    ".lifeGoalCode" to lifeGoalCode,
                    ".referralCode" to referralCode
                )
            }
        )
    }

    override fun setupViews() {
        setToolbarBackAction(::onBackPressed)
        // orFalse turns missing extras or an absent key into false, so a plain launch takes the
        // non-deep-link branch.
        val isFromDeepLink = intent.extras?.getBoolean(".isFromDeepLink").orFalse()

        if (isFromDeepLink) {
            val lifeGoalCode = intent.extras?.getString(".lifeGoalCode") ?: ""
            val referralCode = intent.extras?.getString(".referralCode") ?: ""
            // The product code stays empty when the extra is missing.
            var mutualFundProductCode = ""
            intent.extras?.getString(".mutualFundsProductCode")?.let {
                mutualFundProductCode = it
            }
            val isProductListLanding = intent.extras?.getBoolean(".is-mf-product-list").orFalse()
            val isOwnedAccount = intent.extras?.getBoolean(".is-mf-owned-account").orFalse()
            // A deep link opens the product list, the owned account or a single product
            when {
                // Branch order decides precedence: if both flags are set, the product list wins.
                // Product detail opens whenever neither flag is set, even when the product code is
                // empty.
                isProductListLanding -> openLandingFragment(isFromDeepLink = true)
                // Nothing is shown here. The screen appears only after the view model emits a
                // state, which setupListeners handles.
                isOwnedAccount -> viewModel.accept(MutualFundViewModel.Action.DeepLinkOwned)
                else -> openProductDetail(mutualFundProductCode, lifeGoalCode, referralCode)
            }
        } else {
            // Outside deep links, only the owned-account flag is read. The product and referral
            // extras are ignored.
            val isOwnedAccount = intent.extras?.getBoolean(".is-mf-owned-account").orFalse()
            if (isOwnedAccount) {
                viewModel.accept(MutualFundViewModel.Action.Owned)
            } else {
                openLandingFragment(false)
            }
        }
    }

    override fun setupListeners() {
        // getContentIfNotHandled yields each event's content at most once, so a state that was
        // already handled is not acted on again if the event is re-delivered.
        viewModel.state.observe(this@MutualFundLandingActivity) { event ->
            event?.getContentIfNotHandled()?.let { state ->
                when (state) {
                    is MutualFundViewModel.State.Success -> {
                        // The summary is built from the success data's assets and tips lists.
                        showInvestmentSummary(
                            data = state.data.assets,
                            dataTips = state.data.tips
                        )
                    }

                    is MutualFundViewModel.State.Failure -> showErrorDialog(
                        state.message,
                        getString(R.string.ok),
                        DefaultDialogAction
                    )

                    is MutualFundViewModel.State.Error -> showError(state.message)
                }
            }
        }
    }

    /**
     * Reached only from a Success state, after an owned-account action.
     */
    private fun showInvestmentSummary(data: List<*>, dataTips: List<*>) {
        addFragmentWithRandomTag(
            InvestmentSummaryFragment().apply {
                arguments = bundleOf(
                    ".data" to data,
                    ".listTips" to dataTips
                )
            }
        )
    }

    /**
     * The deep-link flag is forwarded unchanged to the landing fragment, so that fragment can tell
     * how it was opened.
     */
    fun openLandingFragment(isFromDeepLink: Boolean) {
        addFragmentWithRandomTag(
            MutualFundLandingFragment().apply {
                arguments = bundleOf(".isFromDeepLink" to isFromDeepLink)
            }
        )
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
