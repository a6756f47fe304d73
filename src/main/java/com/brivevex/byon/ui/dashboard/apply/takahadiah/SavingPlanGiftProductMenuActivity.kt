/*
 * Shows the list of gift saving-plan programs and routes the user's choice. The activity sends the
 * menu section from its intent to ProductMenuViewModel and reacts to each state by filling the
 * list, showing an error, opening a web page or starting the cash-back application screen. Item
 * clicks and the toolbar back button are handled by callback objects that receive this activity.
 */
package com.brivevex.byon.ui.dashboard.apply.takahadiah

import android.view.View
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.MenuSection
import com.brivevex.byon.ui.dashboard.apply.takacashback.SavingPlanCashBackActivity
import com.brivevex.byon.ui.webview.WebViewActivity
import com.brivevex.onemobileapp.R
import databinding.ProductMenuBinding
import extensions.parcelable
import listlayout.LayoutType
import org.koin.androidx.viewmodel.ext.android.viewModel
import productmenu.ProductMenuAdapter
import savingplangift.BackButtonCallback
import savingplangift.ProductMenuAdapterCallback
import toolbar.ToolbarStyle
import util.createIntent

class SavingPlanGiftProductMenuActivity : BaseToolbarActivity() {

  /**
   * Inflated on first access through getCustomContentView; NONE skips locking, so it is only safe
   * to touch from the main thread.
   */
  private val binding2: ProductMenuBinding by lazy(LazyThreadSafetyMode.NONE) {
    ProductMenuBinding.inflate(layoutInflater)
  }

  private val adapter = ProductMenuAdapter(LayoutType.LINEAR_CARD)

  val viewModel: ProductMenuViewModel by viewModel()

  private val productMenu: MenuSection by lazy {
    // A missing extra falls back to an empty MenuSection, so Init still runs.
    intent.parcelable(".productMenu", MenuSection::class.java) ?: MenuSection()
  }

  private val productDetails: AccountProductDetails by lazy {
    // Used only when the Apply state opens the application screen; an empty object is used if the
    // extra is absent.
    intent.parcelable(".productsData", AccountProductDetails::class.java) ?: AccountProductDetails()
  }

  override fun getCustomContentView(): View = binding2.root

  override fun getLayoutResId(): Int = R.layout.activity_product_menu

  override fun setupViews() {
    // Init is dispatched before the toolbar is set up; its results arrive through the observer
    // registered in setupListeners.
    viewModel.dispatch(ProductMenuViewModel.Event.Init(productMenu))

    with(binding2.oneToolbar) {
      setTitle(getString(R.string.choose_program))
      setToolbarStyle(ToolbarStyle.WHITE_TOOLBAR)
      setBackButtonListener(BackButtonCallback(this@SavingPlanGiftProductMenuActivity))
    }
  }

  override fun setupListeners() {
    viewModel.state.observe(this) { resource ->
        val state = resource?.data ?: return@observe
        when (state) {
          is ProductMenuViewModel.State.Loaded -> {
            // Each Loaded state replaces the list and re-attaches the same adapter with a new
            // listener.
            binding2.apply {
              adapter.submitList(state.items)
              adapter.listener = ProductMenuAdapterCallback(
                this@SavingPlanGiftProductMenuActivity
              )
              recyclerView.adapter = adapter
            }
          }
          is ProductMenuViewModel.State.Failure ->
            showFailedResult(state.failedResult)
          is ProductMenuViewModel.State.Error ->
            showErrorMessage(state.message)
          is ProductMenuViewModel.State.Dialog ->
            showErrorDialog(state.message)
          is ProductMenuViewModel.State.Webview -> {
            // The page address comes straight from the state and is wrapped for the web view
            // screen.
            val param = ParamWebView(state.url)
            // The chosen product details and the apply response go to the cash-back screen, with
            // the life-goal and referral codes passed as empty strings.
            startActivity(
              createIntent(this, WebViewActivity::class.java, arrayOf(".paramWebView" to param))
            )
          }
          is ProductMenuViewModel.State.Apply ->
            startActivity(
              createIntent(
                this,
                SavingPlanCashBackActivity::class.java,
                arrayOf(
                  ".product" to productDetails,
                  ".productApply" to state.response,
                  ".lifeGoalCode" to "",
                  ".referralCode" to ""
                )
              )
            )
        }
    }
  }
}
