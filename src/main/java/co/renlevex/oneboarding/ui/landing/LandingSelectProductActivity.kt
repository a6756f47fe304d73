/*
 * Shows a list of sub-products and sends the user's choice to LandingSelectProductVM. setupViews
 * sets a cropped blurred background, wires the back button and sends OnCreate. subscribeState then
 * maps each state the view model posts to a UI action: loading bar, filling the product list,
 * opening LandingPromoCodeActivity, or error handling through BaseActivity. Clicks on list items
 * go back to the view model as OnClickProduct events.
 */
package co.renlevex.oneboarding.ui.landing

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.SubProductMonoline
import co.renlevex.oneboarding.ui.adapter.SubProductMonolineAdapter
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.ItemDecorator
import co.renlevex.oneboarding.util.cropBitmapToScreenRatio

import org.jetbrains.anko.startActivity

class LandingSelectProductActivity : BaseActivity() {

    /**
     * The click lambda only refers to viewModel when an item is clicked, so the lazy view model is
     * not created while the activity is being built.
     */
    private val productAdapter = SubProductMonolineAdapter { subProduct ->
        viewModel.onEvent(LandingSelectProductVM.Event.OnClickProduct(subProduct))
    }

    /**
     * Lazy creation delays getViewModel until setupViews or a click first needs it, after the
     * activity has started.
     */
    private val viewModel by lazy {
        getViewModel<LandingSelectProductVM>()
    }

    override val layoutRes: Int get() = R.layout.landing_select_product_activity

    override val urlPage: String get() = this::class.java.simpleName

    override fun setupViews() {
        // The drawable is decoded at full size and then cropped to the screen's aspect ratio, so
        // the window background fills the screen without being stretched.
        val splashScreenBackground = BitmapFactory.decodeResource(resources, R.drawable.pilot_basic_plan_explanation_blur)
        window.setBackgroundDrawable(BitmapDrawable(resources, splashScreenBackground.cropBitmapToScreenRatio(this)))

        // The safe call skips the listener when the layout has no img_back view.
        findViewById<ImageView>(R.id.img_back)?.setOnClickListener {
            doBack()
        }

        // OnCreate is sent last, once the background and back button are ready.
        viewModel.onEvent(LandingSelectProductVM.Event.OnCreate)
    }

    override fun subscribeState() {
        // Only acts when eventIfNotHandled gives a non-null state; a null wrapper or null state is
        // ignored.
        viewModel.state.observe(this, Observer { stateWrapper ->
            stateWrapper?.eventIfNotHandled?.let { state ->
                when(state){
                    is LandingSelectProductVM.State.ShowLoading -> showLoading(state.isShow)
                    is LandingSelectProductVM.State.ShowSubProduct -> setupProductAdapter(state.listProduct)
                    is LandingSelectProductVM.State.showNextPage -> {
                        startActivity<LandingPromoCodeActivity>()
                    }
                    is LandingSelectProductVM.State.ShowErrorRequest -> {
                        showErrorRequest(state.errorRequest)
                    }
                    is LandingSelectProductVM.State.ShowErrorGlobal -> {
                        showErrorGlobal(state.errorCode)
                    }
                }
            }
        })
    }

    override fun showLoading(isShow: Boolean) {
        findViewById<View>(R.id.loading_bar)?.visibility = if(isShow) View.VISIBLE else View.GONE
    }

    /**
     * The product panel and its title stay hidden until this runs.
     */
    private fun setupProductAdapter(listProduct: List<SubProductMonoline>){
        findViewById<View>(R.id.widget_plan)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.title_proposition_txt)?.text = getString(R.string.ob_title_select_product)

        // isNestedScrollingEnabled is false, so the list scrolls together with its parent instead
        // of on its own.
        findViewById<RecyclerView>(R.id.rv_product)?.apply {
            adapter = productAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ItemDecorator(16, 16, 0, 16))
            isNestedScrollingEnabled = false
        }

        // The list is given to the adapter after it is attached to the RecyclerView.
        productAdapter.listProduct = listProduct
    }

    private fun showErrorRequest(errorRequest: ErrorRequest){
        handleErrorRequest(errorRequest)
    }

    private fun showErrorGlobal(errorCode: String){
        // The empty listener means nothing else happens after the global error is handled.
        handleErrorGlobal(errorCode, listener = {})
    }

}
