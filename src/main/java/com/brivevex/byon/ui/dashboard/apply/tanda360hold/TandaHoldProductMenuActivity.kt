/*
 * Shows the program choices for a hold product as a linear card list. The menu section and product
 * details come from the intent, and setup asks the FooterDefaults view model to load that menu
 * while styling the toolbar. The view model's events then fill the list, show loading, route
 * failures, or open the next screen. That screen is a gift screen, the apply activity or a web
 * view. The apply activity receives the apply response and the product details read here.
 */
package com.brivevex.byon.ui.dashboard.apply.tanda360hold

import productmenu.ProductMenuAdapter as ListAdapterHelper
import android.view.View
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.MenuSection
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.hadiah.TandaHoldHadiahActivity
import com.brivevex.onemobileapp.R
import resource.createIntent
import databinding.ActivityProductMenuBinding
import extensions.getParcelableCompat
import listlayout.LayoutType as CardType
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.CallTanyaAction
import tandahold.ProductMenuBackListener
import tandahold.ProductMenuItemCallback
import toolbar.ToolbarStyle
import navigation.ActivityNavigator.openWebView

class TandaHoldProductMenuActivity : BaseToolbarActivity() {
    private val viewModel: FooterDefaults by viewModel()
    /**
     * Built lazily without synchronization, because only the activity's own callbacks use the
     * binding, and those run on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProductMenuBinding.inflate(layoutInflater)
    }
    /**
     * Created with the linear card layout up front; items and the click callback are supplied only
     * when menus arrive.
     */
    private val adapter = ListAdapterHelper(CardType.LINEAR_CARD)

    /**
     * Both extras fall back to empty objects, so a missing extra loads an empty menu rather than
     * failing.
     */
    private val productMenu by lazy {
        intent.getParcelableCompat(".productMenu", MenuSection::class.java) ?: MenuSection()
    }

    private val productDetails by lazy {
        intent.getParcelableCompat(".productsData", AccountProductDetails::class.java) ?: AccountProductDetails()
    }

    override fun getCustomContentView(): View {
        return binding.root
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_product_menu
    }

    override fun setupViews() {
        // The menu load is requested here, and its results arrive through the uiState observer
        // registered in setupListeners.
        viewModel.onEvent(FooterDefaults.Event.LoadMenu(productMenu))

        with(binding.oneToolbar) {
            setTitle(getString(R.string.choose_program))
            setToolbarStyle(ToolbarStyle.WHITE_TOOLBAR)
            // Back presses on the custom toolbar go through a listener bound to this activity, not
            // the base toolbar action.
            setBackButtonListener(ProductMenuBackListener(this@TandaHoldProductMenuActivity))
        }
    }

    override fun setupListeners() {
        viewModel.uiState.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { data ->
                when (data) {
                    is FooterDefaults.State.GoToLogin -> {
                        goToLogin(data.data)
                    }
                    is FooterDefaults.State.ShowMenus -> {
                        with(binding) {
                            // Each ShowMenus event replaces the items, reattaches the callback and
                            // reassigns the adapter to the list.
                            adapter.setItems(data.menus)
                            adapter.setCallBack(ProductMenuItemCallback(this@TandaHoldProductMenuActivity))
                            rv.adapter = adapter
                        }
                    }
                    is FooterDefaults.State.Loading -> handleLoadingState(data.value, onDismiss = {})
                    is FooterDefaults.State.Failed -> {
                        when (data.failedResult.responseCode) {
                            // This response code gets a dialog with an extra call button
                            "SAVING001" -> {
                                showDialogError(
                                    failedResult = data.failedResult,
                                    primaryButtonCallback = CallTanyaAction(this@TandaHoldProductMenuActivity),
                                    primaryButtonText = getString(R.string.call_tanya),
                                    secondaryButtonText = getString(R.string.ok)
                                )
                            }
                            else -> {
                                // Every other response code goes through the generic failure
                                // handling.
                                handleFailedState(data.failedResult)
                            }
                        }
                    }
                    is FooterDefaults.State.OpenHadiah -> {
                        // The gift activity's own builder turns the hadiah payload into extras,
                        // which are spread into the intent as varargs.
                        startActivity(
                            createIntent(
                                this,
                                TandaHoldHadiahActivity::class.java,
                                *TandaHoldHadiahActivity.ExtrasBuilder.buildArguments(data.hadiah)
                            )
                        )
                    }
                    is FooterDefaults.State.OpenApply -> {
                        // These extra keys are the ones Tanda360HoldActivity reads; a mismatch
                        // would make it fall back to empty objects.
                        startActivity(
                            createIntent(
                                this,
                                Tanda360HoldActivity::class.java,
                                ".productDataTandaHold" to data.applyResponse,
                                ".tanda-hold-product" to productDetails
                            )
                        )
                    }
                    is FooterDefaults.State.OpenWebView -> {
                        // The URL is wrapped in ParamWebView under the key the web view screen
                        // reads.
                        openWebView(this, arrayOf(".paramWebView" to ParamWebView(data.url)))
                    }
                }
            }
        }
    }
}
