/*
 * Shows the screen that follows a successful registration, built from a CustomerAccount carried in
 * the launching intent. setupForm lays out four SuccessWidget cards (user id, account number, giro
 * account number, referral share) under a greeting title, plus a button that calls goToDashboard.
 * Each card is a lazy property first touched inside composeForm, so the account is read from the
 * intent at that moment. After layout it sends OnCreate to the view model and logs an AppsFlyer
 * event, while subscribeState routes the view model's loading and error states to the base
 * activity's handlers.
 */
package co.renlevex.oneboarding.ui.success

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.CustomerAccount
import co.renlevex.oneboarding.util.AppsFlyer
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.visible
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.SuccessWidget
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.title
import java.util.HashMap

class SuccessActivity : FormActivity() {
    val viewModel: SuccessVM by lazy {
        getViewModel<SuccessVM>()
    }

    /**
     * The launching intent must hold the account under CUSTOMER_KEY, as withData supplies, and the
     * cast is to a non-null type, so a missing extra throws on first access.
     */
    private val customerAccount: CustomerAccount by lazy {
        intent.getParcelableExtra(CUSTOMER_KEY) as CustomerAccount
    }

    private val userIdWidget by lazy {
        SuccessWidget(this).apply {
            title = getString(R.string.success_title1)
            subtitle = getString(R.string.success_subtitle1)
            headerTitle = customerAccount.userId
            setIconRes(R.drawable.ic_copy)
            setIconClickListener {
                // Copies whatever headerTitle holds when the icon is clicked, which here is the
                // user id set just above.
                copyToClipboard(headerTitle)
            }
        }
    }

    private val accountNumberWidget by lazy {
        SuccessWidget(this).apply {
            title = getString(R.string.success_title2)
            subtitle = getString(R.string.success_subtitle2)
            headerTitle = customerAccount.cleanAccountNumber
            setIconRes(R.drawable.ic_copy)
            setIconClickListener {
                copyToClipboard(headerTitle)
            }
        }
    }

    private val giroAccountNumberWidget by lazy {
        SuccessWidget(this).apply {
            title = getString(R.string.giro_account_number)
            subtitle = getString(R.string.success_subtitle2)
            headerTitle = customerAccount.cleanGiroAccountNumber
            setIconRes(R.drawable.ic_copy)
            setIconClickListener {
                copyToClipboard(headerTitle)
            }
            // The check uses the raw giroAccountNumber rather than the cleaned one shown in the
            // header, so an empty or whitespace-only value hides the whole card.
            if (customerAccount.giroAccountNumber.isBlank()) {
                gone()
            } else {
                visible()
            }
        }
    }

    private val shareWidget by lazy {
        SuccessWidget(this).apply {
            title = getString(R.string.ob_your_referral_code)
            subtitle = getString(R.string.ob_share_referral_code)
            // The header shows the user id, the chooser title uses referralCode, and the text
            // actually sent is shareLink, so these three fields must stay consistent in
            // CustomerAccount.
            headerTitle = customerAccount.userId
            setSubtitleColor(R.color.black)
            setIconRes(R.drawable.ic_share)
            setIconClickListener {
                val shareLink = customerAccount.shareLink
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareLink)
                }
                // Wrapping the intent in createChooser always shows the system picker, titled with
                // the referral code, instead of reusing a default share target.
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        customerAccount.referralCode
                    )
                )
            }
        }
    }

    override fun setupForm(formView: FormViewGroup) {
        formView.apply {
            setBackgroundResource(R.color.white)

            composeForm {
                // The back arrow is made invisible, not gone, so the title keeps its position, and
                // back navigation is also blocked in onBackPressed.
                imgBack.visibility = View.INVISIBLE
                title(
                    String.format(
                        getString(R.string.success_main_title),
                        customerAccount.name
                    )
                )
                field(
                    view = userIdWidget,
                    bottom = getDimensionPx(R.dimen.space_x2)
                )
                field(
                    view = accountNumberWidget,
                    bottom = getDimensionPx(R.dimen.space_x2)
                )
                field(
                    view = giroAccountNumberWidget,
                    bottom = getDimensionPx(R.dimen.space_x2)
                )
                field(
                    view = shareWidget,
                    bottom = getDimensionPx(R.dimen.space_x2)
                )
                buttonNext {
                    text = getString(R.string.go_to_dashboard)
                    setOnClickListener {
                        goToDashboard(customerAccount)
                    }
                }
            }
        }
        // Runs after the form is composed, so loading or error states that arrive next can appear
        // over a screen that has already been built.
        viewModel.onEvent(SuccessVM.Event.OnCreate)
        callAppsFlyer()
    }

    override fun subscribeState() {
        viewModel.state.observe(this, Observer { stateWrapper ->
            stateWrapper?.let { state ->
                state.eventIfNotHandled?.let {
                    when (it) {
                        is SuccessVM.State.ShowLoading -> {
                            showLoading(it.isShow)
                        }
                        is SuccessVM.State.ShowError -> {
                            handleErrorRequest(it.errorRequest)
                        }
                    }
                }
            }
        })
    }

    private fun callAppsFlyer() {
        val eventValues = HashMap<String, Any>()

        // The registration's reference number is sent under the key "RN" with the
        // Registration_Success event.
        eventValues["RN"] = customerAccount.referenceNumber
        AppsFlyer(this).setAppsFlyerEvent("Registration_Success", eventValues)
    }

    override val urlPage: String get() = ""

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    companion object {
        /**
         * withData pairs this key with the account for the launch intent, and the lazy
         * customerAccount reads the extra back under the same key, so the two must match.
         */
        const val CUSTOMER_KEY = ".customerAccount"

        fun withData(customerAccount: CustomerAccount): Array<Pair<String, *>> = arrayOf(
            CUSTOMER_KEY to customerAccount
        )
    }

    /**
     * Replaces the system's primary clip with plain text, then confirms with a short toast, so
     * each copy overwrites the previous clipboard content.
     */
    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("copied text", text)
        clipboard.setPrimaryClip(clip)

        val toast = Toast.makeText(this, getString(R.string.ob_copy), Toast.LENGTH_SHORT)
        toast.show()
    }
}
