/*
 * Shows a product's detail screen and reacts to its view model's states. setupViews asks the view
 * model to load the product for productType's code, and setupListeners observes uiState and passes
 * each unhandled state to renderState. Loading toggles the spinner, Success fills the image, an
 * HTML description and the sticky bottom bar, and Error picks one of three dialogs by response
 * code. ProductReady hands control to the subclass through onProductReady, carrying data of type
 * APPLY. Subclasses supply the view model, the product type and what happens once the product is
 * ready.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import dialog.MessageDialog
import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.ErrorTypeView
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.onemobileapp.R
import constant.ErrorCodeList
import producttype.ProductType
import dialog.UrlTextAction
import databinding.ActivityProductDetailBinding
import dialog.DismissListener
import utils.DrawableUtils
import dialog.FirstButtonListener
import resource.ImageLoader
import resource.NetworkErrorHandler
import dialog.SecondButtonListener
import dialog.UrlTextListener
import resource.DialogFactory
import com.brivevex.byon.core.model.local.FailedResult
import utils.ViewUtils
import resource.show
import resource.hide

abstract class BaseProductDetailActivity<APPLY> : BaseActivity() {

    /**
     * Supplied by the subclass and typed by the same APPLY, so the states it emits carry the data
     * that onProductReady receives.
     */
    abstract val viewModel: ProductDetailViewModel<APPLY>
    /**
     * Its code is what setupViews loads, and it also builds the analytics key in getProviderKey.
     */
    abstract val productType: ProductType

    companion object {
        /**
         * Lets Java callers write BaseProductDetailActivity.showErrorMessage(activity, message)
         * without going through Companion; it forwards to the activity's own showErrorMessage.
         */
        @JvmStatic
        fun showErrorMessage(activity: BaseProductDetailActivity<out Any?>, message: String) {
            activity.showErrorMessage(message)
        }
    }

    /**
     * Inflated on first access and kept for the activity's life; with LazyThreadSafetyMode.NONE
     * there is no locking, so it must not be first touched from two threads at once.
     */
    val binding: ActivityProductDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProductDetailBinding.inflate(layoutInflater)
    }

    /**
     * Called from renderState only when a ProductReady state arrives, with the code, payload and
     * detail that state carries.
     */
    abstract fun onProductReady(productCode: String, data: APPLY, productDetail: AccountProductDetails)

    override fun getCustomContentView(): View = binding.root

    override fun getLayoutResId(): Int = 0

    override fun setupViews() {
        // Loading starts here, not on observation, so the load request is sent once each time
        // setupViews runs.
        viewModel.dispatch(ProductDetailViewModel.Action.Load(productType.code))

        binding.imgClose.setOnClickListener { onBackPressed() }
    }

    override fun setupListeners() {
        viewModel.uiState.observe(this) {
            // A null state, or a wrapper that yields no content, renders nothing; otherwise the
            // state goes to renderState.
            it?.getContentIfNotHandled()?.let(::renderState)
        }
    }

    /**
     * Open so a product screen can override rendering, for example to act on its own
     * ProductApplyState subtypes, which this method ignores.
     */
    open fun renderState(state: ProductDetailViewModel.InstallmentState<APPLY>) {
        when (state) {
            is ProductDetailViewModel.InstallmentState.Loading -> {
                binding.loadingView.apply {
                    visibility = if (state.isLoading) View.VISIBLE else View.GONE
                }
                // A Loading(false) state hides only the spinner; the content stays hidden until a
                // Success state with a product detail shows it again.
                if (state.isLoading) {
                    binding.nestedScrollView.hide()
                    binding.stickyBottom.hide()
                }
            }
            is ProductDetailViewModel.InstallmentState.Error -> {
                val errorButtonClickListener: () -> Unit = {}
                // Checked only when the code is not in the open-account list; any match gets the
                // dialog with the call-center button.
                val errorCodeShouldBeRedirectToHomepage = listOf(
                    "ETB001",
                    "00047",
                    "ETB004",
                    "ETB047",
                    "ETB004",
                    "ETB048",
                    "VERIF001",
                )

                // work on a copy so the shared list of open-account error codes stays untouched
                if (ErrorCodeList.openAccountError.toMutableList().also { getList ->
                        getList.remove("TANDA001")
                    }.contains(state.failedResult.responseCode)) {
                    // Reached only for open-account codes other than TANDA001, which is taken out
                    // of the copy so it falls through to the later branches.
                    val panelAction = OpenSavingsAction(this@BaseProductDetailActivity)
                    val panelAction2 = OpenGiroAction(this@BaseProductDetailActivity)
                    val btn1Text = getString(R.string.open_savings_account)
                    val btn2Test = getString(R.string.open_giro_account)
                    val urlText = getString(R.string.open_later)

                    // A no-internet code shows the shared network error instead of any dialog, and
                    // nothing is tracked.
                    if (state.failedResult.responseCode == "NO_INTERNET_CONNECTION") {
                        NetworkErrorHandler.showNoInternet()
                    } else {
                        // getErrorAction returns the listener it is given, so tapping the link
                        // text runs the empty errorButtonClickListener.
                        val errorAction = getErrorAction(state.failedResult, errorButtonClickListener)
                        val urlTextAction = UrlTextAction(
                            context = this,
                            onUrlTextClick = errorAction
                        )
                        val content = DrawableUtils.buildErrorData(this, state.failedResult)

                        // An UnAuthorized error type is neither tracked nor shown in a dialog
                        // here.
                        if (content.errorTypeView != ErrorTypeView.UnAuthorized) {
                            trackError(
                                state.failedResult.responseCode,
                                state.failedResult.responseTitle.orEmpty()
                            )
                            // The built title wins; the server's title is used only when it is
                            // empty. For example, "" and "Failed" give "Failed", and "" with a
                            // null server title gives "".
                            val title = content.title
                                .ifEmpty { state.failedResult.responseTitle }
                                .orEmpty()
                            val subtitle = content.subtitle
                                .ifEmpty { state.failedResult.responseDescription }
                                .orEmpty()

                            // The dialog offers two accounts to open, savings on the first button
                            // and giro on the second, and the open-later link runs urlTextAction.
                            MessageDialog().apply {
                                setType(MessageDialog.Type.MESSAGE)
                                middleText = title
                                bottomText = subtitle
                                firstButtonText = btn1Text
                                secondButtonText = btn2Test
                                this.urlText = urlText
                                firstButtonListener = FirstButtonListener(panelAction)
                                secondButtonListener = SecondButtonListener(panelAction2)
                                urlTextListener = UrlTextListener(urlTextAction)
                                // The dismiss listener is given this dialog itself.
                                dismissListener = DismissListener(this)
                                showCloseButton = true
                                show(supportFragmentManager, MessageDialog::class.java.name)
                            }
                        }
                    }
                } else {
                    // For example, "ETB048" matches here and gets the call-center popup, whose
                    // negative button runs the empty listener.
                    if (errorCodeShouldBeRedirectToHomepage.contains(state.failedResult.responseCode)) {
                        val callTanyaAction = CallTanyaAction(this)
                        val positiveButtonText = getString(R.string.call_tanya)
                        val negativeButtonText = getString(R.string.ok)
                        showCallTanyaGenericAlertPopup(
                            errorResponse = state.failedResult,
                            action = errorButtonClickListener,
                            panelAction = callTanyaAction,
                            positiveButtonText = positiveButtonText,
                            negativeButtonText = negativeButtonText
                        )
                    } else {
                        // Only "00056" and "TANDA001" get OkAction when the message is dismissed;
                        // every other code dismisses with the empty listener.
                        showGenericMessageError(
                            errorResponse = state.failedResult,
                            action = if (listOf("00056", "TANDA001").contains(state.failedResult.responseCode)) {
                                OkAction(this@BaseProductDetailActivity)
                            } else {
                                errorButtonClickListener
                            }
                        )
                    }
                }
            }
            is ProductDetailViewModel.InstallmentState.Notice -> {
                // Shows the notice text with an OK button; dismissing it does nothing.
                showGenericMessageNotice(
                    content = state.content,
                    action = {}
                )
            }
            is ProductDetailViewModel.InstallmentState.Success -> {
                // With a null product detail nothing changes, so content hidden by an earlier
                // Loading state stays hidden.
                state.productDetail?.let {
                    binding.nestedScrollView.show()
                    binding.stickyBottom.show()

                    /* set image */
                    binding.productImg.apply {
                        // Masks screenLayout down to its size class. LARGE picks size_300dp and
                        // NORMAL picks size_250dp, while SMALL, XLARGE and an undefined size all
                        // take size_200dp.
                        val screenSize = (this@BaseProductDetailActivity.resources.configuration.screenLayout) and Configuration.SCREENLAYOUT_SIZE_MASK

                        val productImgHeight = when (screenSize) {
                            Configuration.SCREENLAYOUT_SIZE_LARGE -> R.dimen.size_300dp
                            Configuration.SCREENLAYOUT_SIZE_NORMAL -> R.dimen.size_250dp
                            else -> R.dimen.size_200dp
                        }

                        // Replaces the view's layout params with new ones that carry only width
                        // and height, so any constraints the image had in the layout file are not
                        // kept.
                        layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            this@BaseProductDetailActivity.resources.getDimensionPixelSize(productImgHeight)
                        )

                        ImageLoader.load(
                            this,
                            this.context,
                            it.image,
                            R.drawable.bg_broken_image,
                            R.drawable.ic_broken_img
                        )
                    }

                    /* webview */
                    binding.productDescription.let { webView ->
                        webView.settings.javaScriptEnabled = true
                        webView.isVerticalScrollBarEnabled = true
                        // The description is wrapped in a full page by toHtml and loaded with no
                        // base URL; a null description loads an empty string.
                        webView.loadDataWithBaseURL(
                            null,
                            it.description?.let { description -> toHtml(description) }.orEmpty(),
                            "text/html",
                            "UTF-8",
                            null
                        )
                        webView.setBackgroundColor(0x00000000)
                        webView.webViewClient = ProductWebViewClient(this)
                    }

                    /* content bottom */
                    binding.stickyBottom.apply {

                        setTitleText(it.title.orEmpty())
                        setMessageText(it.subtitle.orEmpty())

                        // A null product code is passed to fromCode as an empty string, and the
                        // resulting type supplies the button text.
                        val productCode = ProductType.fromCode(it.productCode.orEmpty())

                        setButtonText(productCode.bottomTextDetailProduct(context))
                        // The button listener gets this activity and the loaded product detail.
                        setButtonClickListener(ProductButtonListener(this@BaseProductDetailActivity, it))
                    }
                }
            }
            is ProductDetailViewModel.InstallmentState.ProductReady -> {
                onProductReady(state.productCode, state.data, state.productDetail)
            }
            is ProductApplyState -> {
                // no action here; a product's own screen may act on its states
            }
            is ProductDetailViewModel.InstallmentState.Feedback -> {
                // Sets the sticky bottom button's state to the value the view model sent.
                binding.stickyBottom.binding.stickyButton.setState(state.value)
            }
        }
    }

    /** The link text of the open-account error: nothing more than closing the message. */
    private fun getErrorAction(failedResult: FailedResult, action: () -> Unit): () -> Unit = action

    /**
     * Sends a visitError event through trackScreen, carrying the response code and title under the
     * analytics code and title keys.
     */
    private fun trackError(code: String, title: String) {
        analyticManager.trackScreen(
            analyticManager.eventKey.visitError.toEvent(
                hashMapOf(analyticManager.paramKey.code to code, analyticManager.paramKey.title to title)
            )
        )
    }

    /** The error with the call-center choice: [panelAction] calls, the other button runs [action]. */
    private fun showCallTanyaGenericAlertPopup(
        errorResponse: FailedResult,
        action: () -> Unit,
        panelAction: () -> Unit,
        positiveButtonText: String,
        negativeButtonText: String,
    ) {
        // Title and description come from the response and become "" when null; panelAction is
        // passed before action.
        DialogFactory.showActionDialog(
            supportFragmentManager,
            errorResponse.responseTitle.orEmpty(),
            errorResponse.responseDescription.orEmpty(),
            positiveButtonText,
            negativeButtonText,
            panelAction,
            action,
            true
        )
    }

    private fun showGenericMessageError(errorResponse: FailedResult, action: () -> Unit) {
        // The failed result is shown by the base activity, and action runs when the message is
        // dismissed.
        showFailedResultError(errorResponse, dismissAction = action)
    }

    private fun showGenericMessageNotice(content: String, action: () -> Unit) {
        showDialog(message = content, buttonText = getString(R.string.ok), dismissAction = action)
    }

    /** The product's description as a page: the server's text (HTML allowed) in the body. */
    private fun toHtml(description: String): String =
        "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>$description</body></html>"

    override fun getProviderKey(): ProviderKey {
        // Built from the product type and the runtime class's simple name, so each subclass gets
        // its own key, such as one for CplProductDetailActivity.
        return productType.getAnalyticKey(javaClass.simpleName)
    }
}
