/*
 * Runs a form screen where the user chooses the delivery address for a card, with
 * DeliveryAddressVM deciding what is shown and selected. setupForm places three address cards, an
 * add-address card and a next button, then sends OnCreate to the view model. Every card and the
 * button start hidden or disabled; clicks only forward events to the view model. The view model
 * replies through its state LiveData, and subscribeState maps each state onto card visibility,
 * selection, button enablement, navigation or error handling, so the activity mirrors view model
 * state rather than keeping its own.
 */
package co.renlevex.oneboarding.ui.card

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.address.ResidenceAddressActivity
import co.renlevex.oneboarding.ui.emergency.EmergencyContactActivity
import co.renlevex.oneboarding.ui.summary.SummaryActivity
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.visible
import co.renlevex.oneboarding.widget.CardCheckView
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.SelectableCardView
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title
import org.jetbrains.anko.startActivity

class DeliveryAddressActivity : FormActivity() {

    /**
     * Starts gone() so the card stays hidden until a ShowDomicileAddress state makes it visible;
     * the click only sends an event, and the selected look comes later from showSelectedAddress.
     */
    private val domiceleAddressCard: CardCheckView by lazy {
        CardCheckView(this).apply {
            gone()
            setTitleText(getString(R.string.ob_domicile_address))
            setOnClickListener {
                deliveryViewModel.onEvent(DeliveryAddressVM.Event.OnClickDomicileAddress)
            }
        }
    }

    private val ktpAddressCard: CardCheckView by lazy {
        CardCheckView(this).apply {
            gone()
            setTitleText(getString(R.string.ob_ktp_address))
            setOnClickListener {
                deliveryViewModel.onEvent(DeliveryAddressVM.Event.OnClickKtpAddress)
            }
        }
    }

    private val workAddressCard: CardCheckView by lazy {
        CardCheckView(this).apply {
            gone()
            setTitleText(getString(R.string.ob_work_address))
            setOnClickListener {
                deliveryViewModel.onEvent(DeliveryAddressVM.Event.OnClickWorkAddress)
            }
        }
    }

    /**
     * Inflated without a parent, so the root's layout attributes are not applied here, and the
     * cast throws if the layout root is not a SelectableCardView.
     */
    private val addResidenceCard: SelectableCardView by lazy {
        val view = LayoutInflater.from(this).inflate(R.layout.add_address_view, null) as SelectableCardView
        view.gone()
        view.setOnClickListener {
            deliveryViewModel.onEvent(DeliveryAddressVM.Event.OnClickNewAddress)
        }
        view
    }

    /**
     * Lazy, so every click listener, setupForm and the observer share the single instance returned
     * by getViewModel.
     */
    private val deliveryViewModel: DeliveryAddressVM by lazy {
        getViewModel<DeliveryAddressVM>()
    }

    /**
     * Resolves to the class's simple name, here "DeliveryAddressActivity".
     */
    override val urlPage = this.javaClass.simpleName

    /**
     * The field calls set the on-screen order: KTP, domicile, work, then add-address.
     */
    override fun setupForm(formView: FormViewGroup) = with(formView) {
        composeForm {

            title(getString(R.string.ob_title_send_your_card))

            subtitle(getString(R.string.ob_select_delivery_address_card))

            field(ktpAddressCard,
                top = getDimensionPx(R.dimen.space_x1),
                bottom = getDimensionPx(R.dimen.space_x2),
                left = getDimensionPx(R.dimen.space_x1)
            )

            field(domiceleAddressCard,
                top = getDimensionPx(R.dimen.space_x1),
                bottom = getDimensionPx(R.dimen.space_x2),
                left = getDimensionPx(R.dimen.space_x1)
            )

            field(workAddressCard,
                top = getDimensionPx(R.dimen.space_x1),
                bottom = getDimensionPx(R.dimen.space_x2),
                left = getDimensionPx(R.dimen.space_x1)
            )

            field(addResidenceCard,
                top = getDimensionPx(R.dimen.space_x1),
                bottom = getDimensionPx(R.dimen.space_x2),
                left = getDimensionPx(R.dimen.space_x1)
            )

            buttonNext {
                // Stays disabled until an EnableNext state with isEnable true arrives.
                isEnabled = false
                setOnClickListener {
                    deliveryViewModel.onEvent(DeliveryAddressVM.Event.OnNextClick)
                }
            }
        }

        // Sent after composeForm returns, so states triggered by OnCreate act on cards that are
        // already in the form.
        deliveryViewModel.onEvent(DeliveryAddressVM.Event.OnCreate)
    }

    override fun subscribeState() {
        // A null wrapper, or a null from getEventIfNotHandled, is skipped without touching the
        // views.
        deliveryViewModel.state.observe(this, Observer { stateWrapper ->
            stateWrapper?.getEventIfNotHandled()?.let { state ->
                when (state) {
                    is DeliveryAddressVM.State.ShowLoading -> {
                        showLoading(state.isShow)
                    }
                    is DeliveryAddressVM.State.ShowKtpAddress -> {
                        handleShowKTPAddress(state.isShow, state.address)
                    }
                    is DeliveryAddressVM.State.ShowWorkAddress -> {
                        handleShowWorkAddress(state.isShowWorkAddress, state.address)
                    }
                    is DeliveryAddressVM.State.ShowDomicileAddress -> {
                        handleShowDomicileAddress(state.isShow, state.domicile)
                    }
                    is DeliveryAddressVM.State.ShowSelectedAddress -> {
                        showSelectedAddress(state.deliveryType)
                    }
                    is DeliveryAddressVM.State.ShowNewAddress -> {
                        handleShowNewAddress(state.isShow)
                    }
                    // The navigation states are matched by equality rather than with is, so they
                    // carry no data.
                    DeliveryAddressVM.State.OpenNewAddressPage -> {
                        startActivity<ResidenceAddressActivity>()
                    }
                    DeliveryAddressVM.State.OpenEmergencyContactPage -> {
                        startActivity<EmergencyContactActivity>()
                    }
                    DeliveryAddressVM.State.OpenSummaryPage -> {
                        startActivity<SummaryActivity>()
                    }
                    is DeliveryAddressVM.State.EnableNext -> {
                        setNextEnabled(state.isEnable)
                    }
                    is DeliveryAddressVM.State.ShowErrorRequest -> {
                        showErrorRequest(state.errorRequest)
                    }
                    is DeliveryAddressVM.State.ShowErrorGlobal -> {
                        showErrorGlobal(state.errorCode)
                    }
                }
            }
        })
    }

    /**
     * Visibility here is independent of selection; a hidden card can still carry isSelected from
     * an earlier state.
     */
    private fun handleShowNewAddress(isShow: Boolean) {
        when (isShow) {
            true -> addResidenceCard.visible()
            else -> addResidenceCard.gone()
        }
    }

    /**
     * The message text is updated even when the card is hidden, so it shows the latest address if
     * a later state makes it visible.
     */
    private fun handleShowKTPAddress(isShow: Boolean, address: String) {
        ktpAddressCard.setMessageText(address)
        when (isShow) {
            true -> ktpAddressCard.visible()
            else -> ktpAddressCard.gone()
        }
    }

    private fun handleShowDomicileAddress(isShow: Boolean, address: String) {
        domiceleAddressCard.setMessageText(address)
        when (isShow) {
            true -> domiceleAddressCard.visible()
            else -> domiceleAddressCard.gone()
        }
    }

    private fun handleShowWorkAddress(isShow: Boolean, address: String) {
        workAddressCard.setMessageText(address)
        when (isShow) {
            true -> workAddressCard.visible()
            else -> workAddressCard.gone()
        }
    }

    /**
     * Clearing first keeps at most one card selected: if KTP was selected and WORK_ADDRESS
     * arrives, KTP is cleared and only the work card ends selected; NONE leaves every card
     * cleared.
     */
    private fun showSelectedAddress(deliveryType: DeliveryAddressVM.AddressDeliveryType) {
        clearAllSelectedAddress()
        when (deliveryType) {
            DeliveryAddressVM.AddressDeliveryType.KTP_ADDRESS -> {
                ktpAddressCard.isSelected = true
            }
            DeliveryAddressVM.AddressDeliveryType.WORK_ADDRESS -> {
                workAddressCard.isSelected = true
            }
            DeliveryAddressVM.AddressDeliveryType.DOMICILE_ADDRESS -> {
                domiceleAddressCard.isSelected = true
            }
            DeliveryAddressVM.AddressDeliveryType.NEW_ADDRESS -> {
                // setSelected(true) is the same setter that isSelected assigns on the other cards.
                addResidenceCard.setSelected(true)
            }
            DeliveryAddressVM.AddressDeliveryType.NONE -> {
            }
        }
    }

    /**
     * Must cover every card that showSelectedAddress can select, or a previously selected card
     * would stay highlighted next to the new one.
     */
    private fun clearAllSelectedAddress() {
        ktpAddressCard.isSelected = false
        workAddressCard.isSelected = false
        addResidenceCard.isSelected = false
        domiceleAddressCard.isSelected = false
    }

    /**
     * The listener passed to handleErrorRequest is empty, so this screen adds no action of its own
     * once the error is handled.
     */
    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(
            errorRequest = errorRequest,
            listener = {
            }
        )
    }

    /**
     * Same as showErrorRequest, but for a global error code, again with an empty listener.
     */
    private fun showErrorGlobal(errorCode: String) {
        handleErrorGlobal(
            errorCode = errorCode,
            listener = {
            }
        )
    }

}
