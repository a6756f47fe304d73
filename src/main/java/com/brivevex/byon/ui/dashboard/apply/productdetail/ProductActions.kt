package com.brivevex.byon.ui.dashboard.apply.productdetail

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.ui.dashboard.apply.applynewproduct.ApplyNewProductActivity
import com.brivevex.byon.ui.webview.WebViewActivity
import extensions.IntentFactory
import applyproduct.ProductCategory

/** The detail's apply button: asks the screen's view model to start the application. */
class ProductButtonListener(
    private val activity: BaseProductDetailActivity<*>,
    private val productDetail: AccountProductDetails,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.viewModel.dispatch(ProductDetailViewModel.Action.Apply(productDetail))
    }
}

/** Opens the savings products, for a customer who needs a savings account first. */
class OpenSavingsAction(private val activity: Activity) : () -> Unit {
    override fun invoke() = openCategory(activity, ProductCategory.SAVING)
}

/** Opens the current-account (giro) products, for a customer who needs a giro account first. */
class OpenGiroAction(private val activity: Activity) : () -> Unit {
    override fun invoke() = openCategory(activity, ProductCategory.GIRO)
}

private fun openCategory(activity: Activity, categoryId: String) {
    activity.startActivity(
        IntentFactory.create(
            activity,
            ApplyNewProductActivity::class.java,
            *ApplyNewProductActivity.ApplyNewProductArgs.toArguments(categoryId)
        )
    )
    activity.finish()
}

/** Calls the bank's call center (Tanya). */
class CallTanyaAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() = activity.callCallCenter()
}

/** Closes the detail once the customer has read the message. */
class OkAction(private val activity: Activity) : () -> Unit {
    override fun invoke() = activity.finish()
}

/** Links in the product's description open in the app's web view. */
class ProductWebViewClient(private val activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        activity.startActivity(
            IntentFactory.create(
                activity,
                WebViewActivity::class.java,
                ".paramWebView" to ParamWebView(url = request.url.toString())
            )
        )
        return true
    }
}

/** The cash loan's web application: once it is sent (RESULT_OK), the detail closes. */
class KtaCallback(private val activity: Activity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) activity.finish()
    }
}
