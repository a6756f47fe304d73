/*
 * Runs a card selection screen that forwards each user action to CardPickVM as an Event and reacts
 * to the States it sends back through LiveData. setupViews wires the next button, the back arrow,
 * the card RecyclerView and a hidden checkbox, then sends OnCreate followed by an initial
 * OnValidation. subscribeState routes each unhandled state to a handler that fills the list, sets
 * the title, button and checkbox, shows loading or errors, or starts the next activity. The
 * current selection lives in cardBankAdapter and is read again through getSelectedCard each time
 * an event is sent.
 */
package co.renlevex.oneboarding.ui.card

import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.CardData
import co.renlevex.oneboarding.ui.emergency.EmergencyContactActivity
import co.renlevex.oneboarding.ui.landing.LandingPromoCodeActivity
import co.renlevex.oneboarding.ui.web.WebViewActivity
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.setTextStyle
import co.renlevex.oneboarding.util.visible
import org.jetbrains.anko.startActivity

class CardPickActivity : BaseActivity() {

    /**
     * One adapter per activity; showCard swaps its card list in, and the activity reads the
     * selection from it when building events.
     */
    private val cardBankAdapter = CardBankAdapter()
    /**
     * Resolves at runtime to the simple class name, "CardPickActivity".
     */
    override val urlPage: String get() = javaClass.simpleName

    /**
     * Lazy, so the view model is first obtained when setupViews sends its first event.
     */
    private val cardPickViewModel: CardPickVM by lazy {
        getViewModel<CardPickVM>()
    }

    override val layoutRes: Int get() = R.layout.card_pick_activity

    override fun setupViews() {
        // The selection is read at click time, so the event carries whatever is selected when Next
        // is tapped.
        findViewById<Button>(R.id.next_btn)?.setOnClickListener { cardPickViewModel.onEventReceived(CardPickVM.Event.OnClickNext(cardBankAdapter.getSelectedCard())) }

        findViewById<ImageView>(R.id.img_back)?.setOnClickListener { onBackPressed() }

        findViewById<RecyclerView>(R.id.rv_card_list)?.apply {
            layoutManager = LinearLayoutManager(this@CardPickActivity)
            adapter = cardBankAdapter
        }

        // The checkbox starts gone and only becomes visible when a ShowAlreadyHaveCard state with
        // true arrives.
        findViewById<CheckBox>(R.id.already_have_card_check_box).apply {
           this.text = getString(R.string.ob_select_alredy_have_gpn_card)

            this.setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.checkbox_selector_with_empty))
            this.setTextStyle(R.style.BodyText_Regular_Gray)
            this.setPadding(getDimensionPx(R.dimen.space_x2),
                    getDimensionPx(R.dimen.space_x0), getDimensionPx(R.dimen.space_x2),
                    getDimensionPx(R.dimen.space_x0))
            // A CheckBox toggles its checked state before OnClickListener runs, so isChecked here
            // is the new value.
            setOnClickListener {
                cardPickViewModel.onEventReceived(CardPickVM.Event.OnCheckAlreadyHaveCard(this.isChecked, cardBankAdapter.getSelectedCard()))
            }
            gone()
        }

        // OnCreate goes first, then validation with the selection as it stands before any
        // ShowCardSelection list has reached the adapter, so the button state is set from the
        // start.
        cardPickViewModel.onEventReceived(CardPickVM.Event.OnCreate)
        cardPickViewModel.onEventReceived(CardPickVM.Event.OnValidation(cardBankAdapter.getSelectedCard()))
    }

    override fun subscribeState() {
        cardPickViewModel.state.observe(this, Observer {
            // Only a non-null eventIfNotHandled is acted on; states that carry data are matched
            // with is, and the rest are compared with ==.
            it?.eventIfNotHandled?.let { state ->
                when {
                    state is CardPickVM.State.ShowCardSelection ->
                        showCard(state.listCardData)
                    state is CardPickVM.State.ShowErrorRequest ->
                        showErrorRequest(state.errorRequest)
                    state is CardPickVM.State.ShowErrorGlobal ->
                        showErrorGlobal(state.errorCode)
                    state is CardPickVM.State.ShowLoading -> {
                        val show = state.isShow
                        val layoutRoot = findViewById<ConstraintLayout>(R.id.root_view)
                        showLoading(show, this@CardPickActivity, layoutRoot)
                    }
                    state == CardPickVM.State.OpenAddressDelivery ->
                        startActivity<CardDeliveryActivity>()
                    state == CardPickVM.State.OpenEmergencyContact ->
                        startActivity<EmergencyContactActivity>()
                    state == CardPickVM.State.OpenLandingPromoCode ->
                        startActivity<LandingPromoCodeActivity>()
                    state is CardPickVM.State.EnableButton -> {
                        handleEnableButton(state.isEnable)
                    }

                    state == CardPickVM.State.ShowTitleCC -> {
                        val text = getString(R.string.ob_select_cc_card_that_you_want_to_apply)
                        handleTitle(text)
                    }
                    state == CardPickVM.State.ShowTitleSaving -> {
                        val text = getString(R.string.ob_select_card_that_you_want_to_apply)
                        handleTitle(text)
                    }

                    state is CardPickVM.State.ShowAlreadyHaveCard -> {
                        handleAlreadyHaveCard(state.isHaveCard)
                    }

                    state == CardPickVM.State.ResetGPNSelect -> {
                        handleResetSelectedAlreadyHaveCard()
                    }
                }
            }
        })
    }

    /**
     * Setting isChecked in code does not trigger the OnClickListener, so unchecking here sends no
     * OnCheckAlreadyHaveCard event to the view model.
     */
    private fun handleResetSelectedAlreadyHaveCard() {
        findViewById<CheckBox>(R.id.already_have_card_check_box).apply {
            this.isChecked = false
        }
    }

    /**
     * Hiding the box also unchecks it, so a checkbox the user cannot see is never left checked.
     */
    private fun handleAlreadyHaveCard(isHaveCard: Boolean) {
        val cbHaveCard = findViewById<CheckBox>(R.id.already_have_card_check_box)

        if (isHaveCard) {
            cbHaveCard.visible()
        } else {
            cbHaveCard.gone()
            handleResetSelectedAlreadyHaveCard()
        }


    }

    private fun handleTitle(text: String) {
        findViewById<TextView>(R.id.title_card_pick_txt)?.text = text
    }

    private fun handleEnableButton(isEnable: Boolean) {
        findViewById<Button>(R.id.next_btn).isEnabled = isEnable
    }

    /**
     * The incoming list is copied with toMutableList before the adapter gets it, and the click and
     * link listeners are registered on every call.
     */
    private fun showCard(listCardData: List<CardData>) {
        cardBankAdapter.cardList = listCardData.toMutableList()

        // The subtitle shows the selected count over the total. For example, 2 picked out of 5
        // cards fills the string with "2" and "5". Validation is then sent before
        // OnCheckSelectedGPN, both with the fresh selection.
        cardBankAdapter.addItemClickListener { noSelected ->

            findViewById<TextView>(R.id.subtitle_card_pick_txt)?.text =
                    getString(R.string.ob_selected_count_cards,
                            noSelected.toString(), cardBankAdapter.itemCount.toString())

            cardPickViewModel.onEventReceived(CardPickVM.Event.OnValidation(cardBankAdapter.getSelectedCard()))
            cardPickViewModel.onEventReceived(CardPickVM.Event.OnCheckSelectedGPN(cardBankAdapter.getSelectedCard()))
        }

        cardBankAdapter.addLinkLearnListener { url ->
            openWebView(url)
        }

        // Sets the subtitle right away from the adapter's current selection size, because the
        // click listener only updates it after a tap.
        findViewById<TextView>(R.id.subtitle_card_pick_txt)?.text =
                getString(R.string.ob_selected_count_cards,
                        cardBankAdapter.getSelectedCard().size.toString(),
                        cardBankAdapter.itemCount.toString())
    }

    /**
     * The retry action resends Event.Retry, which leaves it to the view model to repeat the
     * request that failed.
     */
    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest, listener = {
            cardPickViewModel.onEventReceived(CardPickVM.Event.Retry)
        })
    }

    /**
     * Global errors use the same retry path as request errors.
     */
    private fun showErrorGlobal(errorCode: String) {
        handleErrorGlobal(errorCode, listener = {
            cardPickViewModel.onEventReceived(CardPickVM.Event.Retry)
        })
    }


    private fun openWebView(url: String) {
        // withData's result is spread into Anko's vararg extras, so the URL reaches
        // WebViewActivity in its intent.
        startActivity<WebViewActivity>(*WebViewActivity.withData(url))
    }
}
