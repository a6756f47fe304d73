/*
 * Hosts the bancassurance flow as one activity that stacks fragments, reacting to calls from those
 * fragments through the listener interface. It first routes the launching intent in
 * handleDeepLink, then moves a single shared BancassuranceData through the steps: product,
 * package, source account, questionnaire answers and the purchase submitted to the view model.
 * Most branches compare the selected product's code against the product types, so a product must
 * be chosen through openProductDetail before proceed, selectAccount, openQuestionnaire or
 * handleInquirySummary act on it. A PurchaseSuccess state from the view model ends the flow in the
 * purchase summary screen.
 */
package com.brivevex.byon.ui.bancassurance

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import assetbancassurance.AssetBancassuranceFragment
import bancalistener.BancaInteractionListener
import bancapackage.Lifesmart
import bancapackage.PackageDetailFragment
import bancaproduct.BancaProductType
import deeplink.ChatLinkType
import claims.ClaimsFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.BancassuranceData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.bancassurance.BancaProduct
import com.brivevex.byon.core.model.remote.investment.InvestmentData
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData as InvestmentAsset
import com.brivevex.byon.domain.model.BancassurancePackage
import com.brivevex.byon.domain.model.InvestmentProfileSummary
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import homepartner.HomePartnerSimulationFragment
import extensions.getParcelableExtraCompat
import investmentdetail.InvestmentDetailFragment
import lifesmart.LifeSmartSimulationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import overview.BancaOverviewFragment
import policyinfo.PolicyInfoFragment
import productdetail.ProductDetailFragment
import productlist.BancaProductListFragment
import questionnaire.QuestionnaireFragment
import sof.SofSelectionFragment
import sofselection.SofType
import webview.startWebViewActivity

class BancassuranceLandingPage : BaseToolbarActivity(), BancaInteractionListener {

    /**
     * Receives Submit events from selectAccount; its UI states are observed in setupListeners.
     */
    val viewModel: EWalletViewModel by viewModel()

    /**
     * Lazy, so the extra is read from the intent current at first access and then kept; a later
     * intent from onNewIntent does not replace it, unlike the deep-link getters.
     */
    val investmentData by lazy {
        intent?.getParcelableExtraCompat(".bancassurance_asset_data", InvestmentData::class.java)
    }

    // Read from the current intent on every access, so a new intent from onNewIntent is seen. An
    // absent extra becomes an empty string, so neither deep-link comparison in handleDeepLink
    // matches.
    private val deeplinkValue
        get() = intent?.getStringExtra(".deeplinkValueKey") ?: ""

    private val deeplinkProductCode
        get() = intent?.getStringExtra(".deeplinkProductCodeKey") ?: ""

    /**
     * Also lazy and read once; a non-null value sends handleDeepLink to the product list when no
     * deep link matches.
     */
    val investmentProfileSummary by lazy {
        intent?.getParcelableExtraCompat(".RESPONSE_INVESTMENT", InvestmentProfileSummary::class.java)
    }

    /**
     * One instance for the activity's life that each step fills in: selectedProduct,
     * selectedProductPackage, selectedAccount and inquirySummaryResponse are written here. It is
     * passed whole to the questionnaire, the Eazy ProLife activity and the purchase summary.
     */
    val bancassuranceData = BancassuranceData()

    /**
     * Takes only inquirySummaryResponse from the questionnaire's result and keeps every other
     * field of the shared data. Products other than Life Smart and Home Partner add no fragment.
     */
    fun handleInquirySummary(data: BancassuranceData) {
        bancassuranceData.inquirySummaryResponse = data.inquirySummaryResponse
        if (bancassuranceData.selectedProduct.productCode == BancaProductType.LIFE_SMART.productCode) {
            val detailFragment = LifeSmartSimulationFragment()
            addFragmentWithRandomTag(detailFragment)
        } else if (bancassuranceData.selectedProduct.productCode == BancaProductType.HOME_PARTNER.productCode) {
            val detailFragment = HomePartnerSimulationFragment()
            addFragmentWithRandomTag(detailFragment)
        }
    }

    /**
     * Both branches differ only in the questionnaire title; the callback leads into
     * handleInquirySummary. Any other product code opens nothing.
     */
    fun openQuestionnaire() {
        if (bancassuranceData.selectedProduct.productCode == BancaProductType.LIFE_SMART.productCode) {
            val questionnaireFragment = QuestionnaireFragment.newInstance(BancaProductType.LIFE_SMART.getQuestionnaireTitle(this@BancassuranceLandingPage), bancassuranceData) { data ->
                handleInquirySummary(data)
            }
            addFragmentWithRandomTag(questionnaireFragment)
        } else if (bancassuranceData.selectedProduct.productCode == BancaProductType.HOME_PARTNER.productCode) {
            val questionnaireFragment = QuestionnaireFragment.newInstance(BancaProductType.HOME_PARTNER.getQuestionnaireTitle(this@BancassuranceLandingPage), bancassuranceData) { data ->
                handleInquirySummary(data)
            }
            addFragmentWithRandomTag(questionnaireFragment)
        }
    }

    /**
     * The flag reaches the list fragment as an argument, so it can tell a deep-link entry from the
     * investment-profile entry in handleDeepLink.
     */
    fun openProductList(isFromDeepLink: Boolean) {
        val fragment = BancaProductListFragment()
        fragment.arguments = bundleOf(
            ".IS_FROM_DEEPLINK" to isFromDeepLink
        )
        addFragmentWithRandomTag(fragment)
    }

    override fun openOverview() {
        val detailFragment = BancaOverviewFragment()
        addFragmentWithRandomTag(detailFragment)
    }

    override fun openPolicyInfo() {
        val detailFragment = PolicyInfoFragment()
        addFragmentWithRandomTag(detailFragment)
    }

    /**
     * Leaves this activity; the type extra marks the summary as a bancassurance purchase.
     */
    override fun openPurchaseSummary(data: PurchaseSummaryData) {
        startActivity(Intent(this@BancassuranceLandingPage, PurchaseSummaryActivity::class.java).apply {
            putExtra(".purchase-summary-data", data)
            putExtra(".purchase-summary-type", PurchaseType.BANCASSURANCE)
        })
    }

    /**
     * The whole list goes along with the tapped index, e.g. position 2 of five assets is passed as
     * ".currentPosition" 2 with all five in ".investmentAssetData".
     */
    override fun openInvestmentAssetDetail(position: Int, data: List<InvestmentAsset>) {
        val fragment = InvestmentDetailFragment()
        fragment.arguments = bundleOf(
            ".investmentAssetData" to data,
            ".currentPosition" to position
        )
        addFragmentWithRandomTag(fragment)
    }

    /**
     * Sets the selected product before the fragment is added, so code that reads bancassuranceData
     * afterwards sees this product.
     */
    override fun openProductDetail(bancaProduct: BancaProduct, isFromDeepLink: Boolean) {
        bancassuranceData.selectedProduct = bancaProduct
        val detailFragment = ProductDetailFragment()
        detailFragment.arguments = bundleOf(
            ".isFromDeepLink" to isFromDeepLink
        )
        addFragmentWithRandomTag(detailFragment)
    }

    override fun openPackageDetail(selectedBancaProductPackage: BancassurancePackage) {
        bancassuranceData.selectedProductPackage = selectedBancaProductPackage
        val detailFragment = PackageDetailFragment()
        addFragmentWithRandomTag(detailFragment)
    }

    override fun openClaims() {
        val claimsFragment = ClaimsFragment()
        addFragmentWithRandomTag(claimsFragment)
    }

    /**
     * Checks in a fixed order: the product-list link, the product-detail link, then an investment
     * profile, then asset data. When none apply, no fragment is added.
     */
    override fun handleDeepLink() {
        // The toolbar back button follows the same back handling as the system back action.
        setToolbarBackAction {
            onBackPressed()
        }
        if (deeplinkValue == ChatLinkType.BANCASSURANCE_PRODUCT_LIST.link) {
            openProductList(true)
        } else if (deeplinkValue == ChatLinkType.BANCASSURANCE_PRODUCT_DETAIL.link) {
            // A deep link carries only the product code, so the selected product holds that code
            // and default values for the rest.
            openProductDetail(BancaProduct(productCode = deeplinkProductCode), true)
        } else if (investmentProfileSummary != null) {
            openProductList(false)
        } else {
            investmentData?.let {
                val fragment = AssetBancassuranceFragment()
                fragment.arguments = bundleOf(
                    ".investmentData" to it
                )
                addFragmentWithRandomTag(fragment)
            }
        }
    }

    /**
     * The selector starts from an empty account list. After an account is picked, Life Smart goes
     * on to the questionnaire, while every other product is submitted straight to the view model.
     */
    override fun selectAccount() {
        val selectSofFragment = SofSelectionFragment.AccountSelectorFactory.newInstance(
            sofType = SofType.BANCA_HOME_PARTNER_V2,
            requestSof = RequestSof(accountList = listOf())
        ) {
            bancassuranceData.selectedAccount = it
            if (bancassuranceData.selectedProduct.productCode == BancaProductType.LIFE_SMART.productCode) {
                openQuestionnaire()
            } else {
                viewModel.onEvent(EWalletViewModel.Event.Submit(bancassuranceData))
            }
        }
        addFragmentWithRandomTag(selectSofFragment)
    }

    /**
     * Page display and a new intent both go through handleDeepLink, so the first screen is chosen
     * the same way in both cases.
     */
    override fun showPage() = handleDeepLink()

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The deep-link values are read from this new intent from now on
        setIntent(intent)
        // Clear the whole back stack before handling the new deep link
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Runs after the stack is cleared, so the new route starts from an empty stack.
        handleDeepLink()
    }

    /**
     * Chooses the next step from the selected product: a fragment for Life Smart, the
     * questionnaire for Home Partner, a separate activity for Eazy ProLife and a web view for Eazy
     * Health. Any other code does nothing.
     */
    override fun proceed() {
        if (bancassuranceData.selectedProduct.productCode == BancaProductType.LIFE_SMART.productCode) {
            val fragment = Lifesmart()
            addFragmentWithRandomTag(fragment)
        } else if (bancassuranceData.selectedProduct.productCode == BancaProductType.HOME_PARTNER.productCode) {
            openQuestionnaire()
        } else if (bancassuranceData.selectedProduct.productCode == BancaProductType.EAZY_PROLIFE.productCode) {
            startActivityForResultExt(
                Intent(
                    this@BancassuranceLandingPage,
                    BancassuranceEazyProLifeActivity::class.java
                ).apply {

                    putExtra(
                        ".asset-data",
                        bancassuranceData
                    )

                }
            ) { result ->
                if (result.resultCode == RESULT_OK) {
                    // On success the top fragment is popped, except when the flow began from the
                    // product-detail deep link, in which case the stack is left as it is.
                    if (deeplinkValue != ChatLinkType.BANCASSURANCE_PRODUCT_DETAIL.link) {
                        supportFragmentManager.popBackStackImmediate()
                    }
                }
            }
        } else if (bancassuranceData.selectedProduct.productCode == BancaProductType.EAZY_HEALTH.productCode) {
            // A null or blank product URL returns without opening the web view.
            if (bancassuranceData.productDetail.url.orEmpty().isBlank()) return
            val paramWebView = ParamWebView(url = bancassuranceData.productDetail.url.orEmpty())
            startWebViewActivity(".paramWebView" to paramWebView)
        }
    }

    override fun setupListeners() {
        // getContentIfNotHandled returns each state once, so loading, error and success are shown
        // a single time per emission.
        viewModel.uiState.observe(this) {
            it?.let {
                when (val state = it.getContentIfNotHandled()) {
                    is EWalletViewModel.UiState.ShowLoading -> {
                        showLoading(state.isLoading)
                    }
                    is EWalletViewModel.UiState.ShowError -> {
                        showError(state.error)
                    }
                    is EWalletViewModel.UiState.DismissLoading -> {
                        dismissLoading(state.message)
                    }
                    is EWalletViewModel.UiState.PurchaseSuccess -> {
                        // The summary is built from the shared data as it stands, including the
                        // account and any inquiry response collected earlier.
                        openPurchaseSummary(
                            PurchaseSummaryData(
                                bancassuranceData = bancassuranceData
                            )
                        )
                    }
                    // Already handled, e.g. given again to the screen made anew.
                    null -> Unit
                }
            }
        }

    }
}
