/*
 * Shows a terms-and-conditions form made of a description in a WebView, an info text, a checklist
 * of agreements and a next button. setupForm builds the form and then sends OnCreate to TncVM.
 * subscribeState observes the view model's state stream and routes each state to rendering,
 * loading, enabling the button, navigation or error handling. User actions such as next clicks,
 * agreement checks and retries go back to the view model as events, so this activity only reflects
 * state and never decides the flow itself.
 */
package co.renlevex.oneboarding.ui.tnc

import android.graphics.Color
import android.util.Patterns
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.AppViewModelFactory
import co.renlevex.oneboarding.factory.AppViewModelFactoryGetViewModelOwner
import co.renlevex.oneboarding.model.Agreement
import co.renlevex.oneboarding.model.CustomerAccount
import co.renlevex.oneboarding.ui.adapter.TncAdapter
import co.renlevex.oneboarding.ui.success.MonolineSuccessActivity
import co.renlevex.oneboarding.ui.summary.CreateUsernameActivity
import co.renlevex.oneboarding.ui.web.WebViewActivity
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.setTextStyle
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.title
import org.jetbrains.anko.startActivity

class TncActivity : FormActivity() {

    override val urlPage: String get() {
        return ""
    }

    /**
     * The background is transparent so the form's own background shows behind the loaded page or
     * HTML.
     */
    private val textDescription by lazy {
        WebView(this).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private val textInfo by lazy {
        TextView(this).apply {
            setTextStyle(R.style.MiniText_Regular_Black)
        }
    }

    private val recyclerAgreement by lazy {
        RecyclerView(this)
    }

    /**
     * The adapter is created once with the activity; showAgreement attaches it and replaces its
     * data on each ShowAgreement state.
     */
    private val tncAdapter = TncAdapter()
    /**
     * The provider is keyed to AppViewModelFactoryGetViewModelOwner rather than to this activity,
     * so the view model's lifetime follows that owner.
     */
    private val tncViewModel: TncVM by lazy {
        ViewModelProvider(
            AppViewModelFactoryGetViewModelOwner,
            AppViewModelFactory(this)
        ).get(TncVM::class.java)
    }

    override fun setupForm(formView: FormViewGroup) {
        formView.composeForm {

            imgBack.setOnClickListener {
                doBack()
            }

            title(getString(R.string.ob_terms_condition))

            field(textDescription)

            field(textInfo, top = getDimensionPx(R.dimen.space_x1))

            field(recyclerAgreement, top = getDimensionPx(R.dimen.space_x2))

            buttonNext {
                // The button starts disabled and is only enabled when the view model emits
                // EnableNextButton, typically after agreement checks.
                isEnabled = false
                text = getString(R.string.ob_next)
                setOnClickListener {
                    tncViewModel.onEvent(TncVM.Event.OnNextClick)
                }
            }
        }
        // This is sent after the form's views are composed, so states such as ShowDescription have
        // attached views to update.
        tncViewModel.onEvent(TncVM.Event.OnCreate)
    }

    override fun subscribeState() {

        // A wrapped state is acted on only if it has not been handled yet, so a redelivered value
        // does not reopen a screen or repeat an error dialog.
        tncViewModel.state.observe(this, Observer { wrapper ->
            wrapper?.getEventIfNotHandled()?.let { state ->
                when (state) {
                    is TncVM.State.ShowDescription -> {
                        showDescriptionAndInfo(state.desc)
                    }
                    is TncVM.State.ShowAgreement -> {
                        showAgreement(state.listAgreement)
                    }
                    is TncVM.State.ShowLoading -> {
                        formView.showLoading(state.isShow)
                    }
                    is TncVM.State.ShowDetailWeb -> {
                        openWebView(state.content)
                    }
                    is TncVM.State.EnableNextButton -> {
                        formView.btnNext.isEnabled = state.isEnable
                    }
                    is TncVM.State.ShowErrorGlobal -> {
                        showErrorGlobal(state.errorCode, state.statusMessage)
                    }
                    is TncVM.State.ShowErrorRequest -> {
                        showErrorRequest(state.errorRequest)
                    }
                    is TncVM.State.OpenSuccessPage -> {
                        openSuccessPage(state.customerAccount)
                    }
                    // OpenUsernamePage carries no data, so it is matched by equality instead of an
                    // is-check.
                    TncVM.State.OpenUsernamePage -> {
                        startActivity<CreateUsernameActivity>()
                    }
                }
            }
        })
    }

    private fun openSuccessPage(customerAccount: CustomerAccount) {
        startActivity<MonolineSuccessActivity>(
            *MonolineSuccessActivity.withData(customerAccount.loanId, customerAccount.email)
        )
    }

    private fun showDescriptionAndInfo(desc: String) {
        with(textDescription) {
            // A description that matches the web URL pattern is loaded as a page; anything else is
            // treated as inline HTML markup.
            val isUrl: Boolean = Patterns.WEB_URL.matcher(desc).matches()
            if (isUrl) {
                val url = if (desc.startsWith("http")) desc else "https:${desc}"
                settings?.javaScriptEnabled = true
                webViewClient = WebViewClient()
                loadUrl(url)
            } else {
                // With a null base URL, relative links and resources inside the HTML have nothing
                // to resolve against.
                loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null)
            }
        }
    }

    /**
     * Each call reassigns the adapter and layout manager, replaces the list with a mutable copy
     * and re-registers the check listener, so repeated states simply overwrite the previous list.
     */
    private fun showAgreement(b: List<Agreement>) {
        with(recyclerAgreement) {
            adapter = tncAdapter
            layoutManager = LinearLayoutManager(this@TncActivity)
        }
        with(tncAdapter) {
            listAggreement = b.toMutableList()
            setAgreementCheckListener {
                tncViewModel.onEvent(TncVM.Event.OnCheckAgreement(it))
            }
        }
    }

    private fun openWebView(urlDetailPage: String) {
        startActivity<WebViewActivity>(*WebViewActivity.withData(urlDetailPage, 1))
    }

    /**
     * Both error paths hand the view model the same Retry event as their retry action.
     */
    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest) {
            tncViewModel.onEvent(TncVM.Event.Retry)
        }
    }

    private fun showErrorGlobal(errorCode: String, statusMessage: String) {
        handleErrorGlobal(errorCode, statusMessage) {
            tncViewModel.onEvent(TncVM.Event.Retry)
        }
    }

}
