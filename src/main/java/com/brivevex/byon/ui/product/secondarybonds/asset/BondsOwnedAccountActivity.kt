/*
 * Shows a bond holding screen in a toolbar activity. The entry intent either carries the asset
 * data itself, or the view model is asked to load it. Both paths end in showAssetsAndTips adding
 * the same assets-and-tips fragment. The contract overrides then add more fragments to this
 * activity (asset list, transaction history, overview), or start separate buy, sell and
 * bond-detail activities with the chosen product's data in the extras. View model results arrive
 * only through the events observer set up in setupListeners, which closes the screen, renders
 * loaded data or shows messages and errors.
 */
package com.brivevex.byon.ui.product.secondarybonds.asset

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.view.history.HistoryPageData
import com.brivevex.byon.common_ui.view.history.TransactionHistory2
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.core.model.remote.investment.InvestmentData
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.ui.product.secondarybonds.BondsLandingActivity
import com.brivevex.byon.ui.product.secondarybonds.buy.BondsBuyActivity
import com.brivevex.byon.ui.product.secondarybonds.sell.BondsSellActivity
import com.brivevex.onemobileapp.R
import extensions.IntentFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import bondsowned.BondsOwnedAccountContract
import assetlist.AssetListFragment
import assettips.AssetsAndTipsFragment
import assetoverview.AssetOverviewFragment

class BondsOwnedAccountActivity : BaseToolbarActivity(), BondsOwnedAccountContract {

    private val viewModel: BondsOwnedAccountViewModel by viewModel()

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }

        // The flag defaults to false, so an intent without it takes the loading path below.
        val bondsOwned = intent.getBooleanExtra(".is-bonds-owned-account", false)
        if (bondsOwned) {
            // The asset data comes with the intent, so nothing has to be loaded
            val data = intent.extras?.get(".bonds-asset-data") as InvestmentData
            showAssetsAndTips(data.assets, data.tips)
        } else {
            // Nothing is shown yet here; the Loaded state handled in setupListeners later feeds
            // the same showAssetsAndTips call.
            viewModel.onEvent(BondsOwnedAccountViewModel.Event.LoadData)
        }
    }

    /**
     * Both the intent path and the Loaded event pass through here, so the fragment receives assets
     * and tips under the same two keys either way.
     */
    fun showAssetsAndTips(data: List<InvestmentAssetData>, tips: List<Tips?>) {
        addFragmentWithRandomTag(
            AssetsAndTipsFragment().apply {
                arguments = bundleOf(
                    ".asset-data-list" to data,
                    ".listTips" to tips
                )
            }
        )
    }

    override fun showAssetListPage(position: Int, data: List<Any>) {
        addFragmentWithRandomTag(
            AssetListFragment().apply {
                arguments = bundleOf(
                    ".asset-data-list" to data,
                    ".selected-position" to position
                )
            }
        )
    }

    override fun openTransactionHistory(productData: InvestmentAssetData) {
        // The history page is built from the product's name, code, currency and balance, while the
        // market-value label comes from string resources rather than from the product.
        addFragmentWithRandomTag(
            TransactionHistory2.newInstance(
                historyPageData = HistoryPageData(
                    type = TransactionHistory2.TransactionType2.BONDS,
                    productName = productData.productName,
                    productCode = productData.productCode,
                    productCurrency = productData.productCurrency,
                    balance = productData.balance,
                    marketValue = getString(R.string.indicator_market_value)
                )
            )
        )
    }

    override fun openSellPage(
        productData: InvestmentAssetData,
        productCapabilityData: BondsTransactionCapability
    ) {
        // The amount extra is sent as an empty string alongside the product and its capability
        // data.
        startActivity(
            IntentFactory.create(
                this,
                BondsSellActivity::class.java,
                Pair("EXTRA_PRODUCT_DATA", productData),
                Pair("EXTRA_PRODUCT_CAPABILITY_DATA", productCapabilityData),
                Pair("EXTRA_AMOUNT", "")
            )
        )
    }

    override fun openBondsDetail(productCode: String) {
        startActivity(
            IntentFactory.create(
                this,
                BondsLandingActivity::class.java,
                ".bondType" to BondsLandingActivity.BondType.DETAIL,
                ".productCode" to productCode,
                ".lifeGoalCode" to "",
                ".referralCode" to ""
            )
        )
    }

    override fun openOverview() {
        addFragmentWithRandomTag(AssetOverviewFragment())
    }

    override fun openBuyPage(productDetail: BondsTransactionCapability) {
        // createExtras returns an array of key-value pairs, which the spread operator passes into
        // the factory's varargs.
        startActivity(
            IntentFactory.create(
                this,
                BondsBuyActivity::class.java,
                *BondsBuyActivity.createExtras(productDetail)
            )
        )
    }

    override fun setupListeners() {
        viewModel.events.observe(this) {
            // A null event, or content that getContentIfNotHandled returns as null, is skipped, so
            // no branch runs for it.
            it?.getContentIfNotHandled()?.let { state ->
                when (state) {
                    BondsOwnedAccountViewModel.ViewState.Close -> {
                        // Close ends this activity instead of rendering anything.
                        finish()
                    }

                    is BondsOwnedAccountViewModel.ViewState.Loaded -> {
                        showAssetsAndTips(state.data.assets, state.data.tips)
                    }

                    is BondsOwnedAccountViewModel.ViewState.Message -> {
                        showMessage(state.message)
                    }

                    is BondsOwnedAccountViewModel.ViewState.Error -> {
                        showError(state.error)
                    }
                }
            }
        }
    }
}
