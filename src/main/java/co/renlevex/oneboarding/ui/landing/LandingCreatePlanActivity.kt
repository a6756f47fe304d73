/*
 * Shows the landing screen for creating a plan: setupViews asks the view model to load its data,
 * and subscribeState renders each state it emits, such as the plan with its benefits, the monoline
 * product list, loading, errors and navigation. Taps on the create button and on product rows go
 * to the view model as events, except products with a URL, which open in a web view. Navigation
 * treats a blank page path as the default next screen, and a non-blank path as a URL-scheme intent
 * built from its last segment. Launch or new intents with a success-onboarding or cut-off flag
 * close the screen, and a success also sends a broadcast to this app's own package.
 */
package co.renlevex.oneboarding.ui.landing

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.CustomerAccount
import co.renlevex.oneboarding.model.ProductMonoline
import co.renlevex.oneboarding.ui.adapter.BenefitAdapter
import co.renlevex.oneboarding.ui.adapter.ProductMonolineAdapter
import co.renlevex.oneboarding.ui.card.CardPickActivity
import co.renlevex.oneboarding.ui.web.WebViewActivity
import co.renlevex.oneboarding.util.AppsFlyer
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.ItemDecorator
import co.renlevex.oneboarding.util.cropBitmapToScreenRatio
import co.renlevex.oneboarding.web_service_sl.bean.result.SPackageBenefit
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveSecure
import org.jetbrains.anko.startActivity

class LandingCreatePlanActivity : BaseActivity() {

    override val layoutRes: Int get() = R.layout.landing_create_plan_activity
    /**
     * Product codes compared against ProductMonoline.productCode; both the row click handler and
     * openMonolinePage switch on them.
     */
    private val KPM = "KPMPROD"
    private val KPR = "KPRPROD"
    private val CC = "CC"
    private val KTA = "KTAOC1"

    override val urlPage: String get() = ""

    override fun shouldOverrideBaseContext(): Boolean = false

    /**
     * Runs the onboarding flag check again for an intent delivered to an already-running instance,
     * so it can also broadcast and finish.
     */
    override fun onNewIntent(mIntent: Intent?) {
        super.onNewIntent(intent)
        broadcastIntentSuccessRegister(mIntent)
    }

    private val benefitAdapter = BenefitAdapter()

    /**
     * Row click handler: it records a start event only for the four known codes and records
     * nothing for others, then routes the product whatever its code.
     */
    private val monolineAdapter = ProductMonolineAdapter {
        when (it.productCode) {
            KPM -> AppsFlyer(this).setAppsFlyerEvent("KPM_Start")
            KPR -> AppsFlyer(this).setAppsFlyerEvent("KPR_Start")
            CC -> AppsFlyer(this).setAppsFlyerEvent("CC_Start")
            KTA -> AppsFlyer(this).setAppsFlyerEvent("KTA_Start")
        }
        // Products without a URL are handled by the view model, others open in a web view
        if (it.url.isNullOrEmpty()) {
            viewModel.onEvent(LandingCreatePlanVM.Event.OnClickMonoline(it))
        } else {
            startActivity<WebViewActivity>(*WebViewActivity.withData(it.url))
        }
    }

    /**
     * Lazy, so the view model is first fetched when setupViews or a click uses it, after the
     * activity exists.
     */
    private val viewModel: LandingCreatePlanVM by lazy {
        getViewModel<LandingCreatePlanVM>()
    }

    override fun setupViews() {
        getISubject()
        // finish() inside this check does not return early, so the rest of setupViews still runs
        // on a finishing activity.
        broadcastIntentSuccessRegister(intent)
        findViewById<Button>(R.id.create_plan_btn)?.apply {
            text = getString(R.string.create_account)
            setOnClickListener {
                AppsFlyer(this@LandingCreatePlanActivity).setAppsFlyerEvent("AOB_Start")
                viewModel.onEvent(LandingCreatePlanVM.Event.OnClickNext)
            }
        }
        // The blurred drawable is decoded, passed through cropBitmapToScreenRatio and wrapped as
        // the window background behind the layout.
        window.setBackgroundDrawable(
            BitmapDrawable(
                resources,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.pilot_basic_plan_explanation_blur
                ).cropBitmapToScreenRatio(this)
            )
        )
        findViewById<ImageView>(R.id.img_back)?.setOnClickListener {
            doBack()
        }
        // Sent last, so states answering it arrive after the click listeners and background are
        // set.
        viewModel.onEvent(LandingCreatePlanVM.Event.OnCreate)
    }

    override fun subscribeState() {
        // A state is acted on only when getEventIfNotHandled returns it; a null event or a null
        // result skips the update.
        viewModel.state.observe(this, Observer { event ->
            event?.getEventIfNotHandled()?.let {
                when (it) {
                    is LandingCreatePlanVM.State.ShowPropositionPlan -> {
                        showPlan(it.title, it.description, it.listBenefit)
                    }
                    is LandingCreatePlanVM.State.ShowLoading -> {
                        showLoading(it.isShow)
                    }
                    is LandingCreatePlanVM.State.ShowMonolineProduct -> {
                        setupMonolineAdapter(it.listProduct)
                    }
                    is LandingCreatePlanVM.State.ShowErrorRequest -> {
                        showErrorRequest(it.errorRequest)
                    }
                    is LandingCreatePlanVM.State.OpenNextPage -> {
                        openNextPage(it.pagePath)
                    }
                    is LandingCreatePlanVM.State.ShowFailedRequest -> {
                        showFailedRequest(it.code, it.message)
                    }
                    is LandingCreatePlanVM.State.OpenMonolinePage -> {
                        openMonolinePage(it.productMonoline, it.retrievSecInfo, it.pagePath)
                    }
                }
            }
        })
    }

    private fun openMonolinePage(
        productMonoline: ProductMonoline,
        retrieveSecInfo: SRetrieveSecure,
        pagePath: String
    ) {
        // CC and KPR open an in-app screen, or the saved page when pagePath is not blank; every
        // other code is handed off by broadcast.
        when (productMonoline.productCode) {
            CC -> {
                if (pagePath.isBlank()) {
                    startActivity<CardPickActivity>()
                } else {
                    handleLastPagesIntent(pagePath)
                }
            }
            KPR -> {
                if (pagePath.isBlank()) {
                    startActivity<LandingSelectProductActivity>()
                } else {
                    handleLastPagesIntent(pagePath)
                }
            }
            else -> {
                // Other products are opened by the host app
                val intent = Intent().apply {
                    // setPackage limits delivery to receivers inside this app's own package.
                    action = "onemobile.ocbc.open.monoline"
                    setPackage(packageName)
                    putExtra(".product_monoline_key", productMonoline)
                    putExtra(".secInfo", retrieveSecInfo)
                }
                sendBroadcast(intent)
            }
        }
    }

    /**
     * When the error is dismissed, the screen goes back.
     */
    private fun showErrorRequest(errorRequest: ErrorRequest?) {
        handleErrorRequest(errorRequest) {
            onBackPressed()
        }
    }

    /**
     * Same back navigation as showErrorRequest, but driven by a code and message.
     */
    private fun showFailedRequest(code: String, message: String) {
        handleErrorGlobal(code, message) {
            onBackPressed()
        }
    }

    /**
     * A blank path starts at LandingPromoCodeActivity; otherwise the last segment of the path is
     * opened through the URL scheme.
     */
    private fun openNextPage(pagePath: String) {
        if (pagePath.isBlank()) {
            startActivity<LandingPromoCodeActivity>()
        } else {
            handleLastPagesIntent(pagePath)
        }
    }

    private fun showPlan(title: String, description: String, listBenefit: List<SPackageBenefit>) {
        // The plan section is made visible before its title, description and benefits are filled.
        findViewById<View>(R.id.widget_plan).visibility = View.VISIBLE
        findViewById<TextView>(R.id.widget_proposition_plan_title_txt)?.text = title
        findViewById<TextView>(R.id.widget_proposition_plan_subtitle_txt)?.text = description
        setupAdapter(listBenefit)
    }

    override fun showLoading(isShow: Boolean) {
        findViewById<View>(R.id.loading_bar)?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun setupAdapter(benefits: List<SPackageBenefit>) {
        // Each benefit becomes a title paired with true, e.g. benefits titled "A" and "B" give
        // [("A", true), ("B", true)].
        val listBenefit = benefits.map { it.title to true }
        findViewById<RecyclerView>(R.id.benefit_proposition_plan_rv)?.apply {
            adapter = benefitAdapter
            layoutManager = LinearLayoutManager(this.context)
        }
        benefitAdapter.listBenefit = listBenefit
    }

    private fun setupMonolineAdapter(listMonoline: List<ProductMonoline>) {
        // The product section is made visible only once a product list arrives.
        findViewById<View>(R.id.widget_product)?.visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_product)?.apply {
            adapter = monolineAdapter
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(ItemDecorator(16, 16, 0, 16))
            // Nested scrolling is off so this list scrolls with its parent instead of on its own.
            isNestedScrollingEnabled = false
        }
        monolineAdapter.listProduct = listMonoline
    }

    private fun broadcastIntentSuccessRegister(mIntent: Intent?) {
        mIntent?.let { intent ->
            if (intent.getBooleanExtra(".isSuccessOnboarding", false)) {
                // A missing phone number becomes an empty string, while a missing customer account
                // stays null and is forwarded as null.
                val phoneNumber = intent.getStringExtra(".phoneNumber") ?: ""
                val customerAccount = intent.getParcelableExtra<CustomerAccount?>(".customerAccount")

                val mIntent = Intent("onemobile.ocbc.success.registration").apply {
                    setPackage(packageName)
                    putExtra("onemobile.ocbc.phone_number", phoneNumber)
                    putExtra("onemobile.ocbc.customer_account", customerAccount)
                }

                // Broadcast is sent before finish, so receivers in the app get the registration
                // result as this screen closes.
                sendBroadcast(mIntent)

                finish()
            }
            // Checked apart from the success flag; a cut-off only closes the screen and sends
            // nothing.
            if (intent.getBooleanExtra(".isCutOffTime", false)) {
                finish()
            }
        }
    }

    // Opens the last segment of the page path through the app's URL scheme
    private fun handleLastPagesIntent(pagePath: String) {
        // Trace: "flow/step/last," gives "last," after the last slash, then "last" once commas are
        // trimmed; a path ending in "/" gives an empty segment.
        val lastPage = pagePath
            .substringAfterLast("/")
            .trim(',')
            .trim('/')
        // The scheme format string is filled with the default scheme and the page segment.
        val customUri = getString(
            R.string.scheme,
            getString(R.string.default_scheme),
            lastPage
        )
        // The custom action plus the built URI let the app's scheme handler open the target page.
        val intent = Intent("co.onemobile.urlscheme", Uri.parse(customUri))

        startActivity(intent)
    }
}
