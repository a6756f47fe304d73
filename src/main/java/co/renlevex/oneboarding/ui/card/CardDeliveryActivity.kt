/*
 * Lets the user choose how to receive their cards, by courier or by pickup at a branch, on a form
 * built in setupForm. Taps on the two option cards and on the Next button become CardDeliveryVM
 * events. subscribeState maps each state the view model emits to navigation, card selection, the
 * Next button's enabled flag or error handling. Next starts disabled and is enabled only in
 * response to a view model state. The branch list link goes through the fine location permission
 * check, and the permission callback opens the same branch search whatever the user answered.
 */
package co.renlevex.oneboarding.ui.card

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.ui.emergency.EmergencyContactActivity
import co.renlevex.oneboarding.ui.search.LocationSearchActivity
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.widget.CardCheckView
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title
import org.jetbrains.anko.startActivity

class CardDeliveryActivity : FormActivity() {
    /**
     * Created on first access. The selection toggle set here is followed in setupForm by another
     * setOnClickListener call that sends OnClickCourier to the view model.
     */
    private val cardCourier by lazy {
        CardCheckView(this).apply {
            setOnClickListener {
                isSelected = isSelected.not()
            }
        }
    }

    /**
     * Same lazy setup as cardCourier; setupForm later sets a click listener that sends
     * OnClickBranch.
     */
    private val cardBranch by lazy {
        CardCheckView(this).apply {
            setOnClickListener {
                isSelected = isSelected.not()
            }
        }
    }

    // region :: Member

    private val cardDeliveryVm = CardDeliveryVM()

    // endregion

    // region :: Base

    override val urlPage get() = javaClass.simpleName

    // endregion

    // region :: Override

    override fun setupForm(formView: FormViewGroup) {
        formView.composeForm {
            title(getString(R.string.ob_title_receive_cards))
            subtitle(getString(R.string.ob_choose_option_below))

            // The courier card gets wider side margins (space_x3) than the branch card below
            // (space_x2).
            field(
                view = cardCourier,
                left = getDimensionPx(R.dimen.space_x3), right = getDimensionPx(R.dimen.space_x3),
                top = getDimensionPx(R.dimen.space_half),
                bottom = getDimensionPx(R.dimen.space_x1)
            )

            field(
                view = cardBranch,
                left = getDimensionPx(R.dimen.space_x2), right = getDimensionPx(R.dimen.space_x2),
                top = getDimensionPx(R.dimen.space_half),
                bottom = getDimensionPx(R.dimen.space_x1)
            )

            buttonNext {
                // Disabled here and again after composeForm returns. It stays off until an
                // EnableNext or EnableDeliveryType state turns it on.
                isEnabled = false

                setOnClickListener {
                    cardDeliveryVm.onEvent(CardDeliveryVM.Event.OnClickNext)
                }
            }
        }

        cardCourier.apply {
            setTitleText(getString(R.string.ob_courier_delivery_title))
            setMessageText(getString(R.string.ob_courier_delivery_message))
            setOnClickListener {
                cardDeliveryVm.onEvent(CardDeliveryVM.Event.OnClickCourier)
            }
        }

        cardBranch.apply {
            setTitleText(getString(R.string.ob_pickup_branch_title))
            setMessageText(getString(R.string.ob_pickup_branch_message))
            setOnClickListener {
                cardDeliveryVm.onEvent(CardDeliveryVM.Event.OnClickBranch)
            }
            // checkPermission gets the request code so a permission answer comes back through
            // onRequestPermissionsResult. When it returns true, the branch search opens at once.
            setLinkCardText(getString(R.string.ob_see_list_branch)) {
                if (checkPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        REQUEST_CODE_FINE_LOCATION
                    )
                ) {
                    goToBranch()
                }
            }
        }

        formView.btnNext.isEnabled = false
        // Sent last, after both cards and the Next button exist, because the states it may trigger
        // touch them.
        cardDeliveryVm.onEvent(CardDeliveryVM.Event.OnViewCreate)
    }

    override fun subscribeState() {
        // When the wrapper or its eventIfNotHandled value is null, the observer returns without
        // acting.
        cardDeliveryVm.state.observe(this, Observer { stateWrapper ->
            val state = stateWrapper?.eventIfNotHandled ?: return@Observer

            when (state) {
                CardDeliveryVM.State.OpenEmergencyContact -> openEmergencyContactPage()

                // The courier state leads to the delivery address form rather than straight to the
                // next step.
                CardDeliveryVM.State.OpenCourierCard -> openDeliveryAddressPage()

                is CardDeliveryVM.State.EnableNext ->
                    formView.btnNext.isEnabled = state.isEnable

                is CardDeliveryVM.State.EnableDeliveryType ->
                    handleEnableDeliveryCard(state.typeCard)

                is CardDeliveryVM.State.ShowErrorRequest ->
                    showErrorRequest(state.errorRequest)

                is CardDeliveryVM.State.ShowErrorGlobal ->
                    showErrorGlobal(state.errorCode)
            }
        })
    }

    // endregion

    // region :: Event

    private fun handleEnableDeliveryCard(typeCard: CardDeliveryVM.CardDeliveryType) {
        // Keeps the two cards mutually exclusive: COURIER selects the courier card and clears the
        // branch card, PICKUP does the reverse, and either enables Next. Any other type leaves the
        // selection and the button unchanged.
        when (typeCard) {
            CardDeliveryVM.CardDeliveryType.COURIER -> {
                cardCourier.isSelected = true
                cardBranch.isSelected = false
                formView.btnNext.isEnabled = true
            }
            CardDeliveryVM.CardDeliveryType.PICKUP -> {
                cardBranch.isSelected = true
                cardCourier.isSelected = false
                formView.btnNext.isEnabled = true
            }
            else -> {}
        }
    }

    // endregion

    // region :: Helper

    private fun openEmergencyContactPage() {
        startActivity<EmergencyContactActivity>()
    }

    private fun openDeliveryAddressPage() {
        startActivity<DeliveryAddressActivity>()
    }

    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest) {

        }
    }

    private fun showErrorGlobal(errorCode: String) {
        handleErrorGlobal(errorCode) {

        }
    }

    internal fun goToBranch() {
        // checkSelfPermission returns either GRANTED or DENIED, so this is true exactly when fine
        // location is granted. The search opens either way, with this value passed as
        // acceptedLocationPermission.
        val enableLocation =
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_DENIED

        // withData returns extras that are spread into Anko's vararg startActivity.
        startActivity<LocationSearchActivity>(
            *LocationSearchActivity.withData(
                hintTitle = getString(R.string.our_branch_label_search),
                hintField = getString(R.string.tap_to_search),
                acceptedLocationPermission = enableLocation
            )
        )
    }

    // endregion

    // region :: Override

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // goToBranch runs for this request code whether or not the permission was granted. The
        // grant is re-read inside goToBranch rather than taken from grantResults.
        when (requestCode) {
            REQUEST_CODE_FINE_LOCATION -> {
                goToBranch()
            }
            else -> {
                // ignore
            }
        }
    }

    // endregion

    companion object {
        /**
         * Passed to checkPermission and matched in onRequestPermissionsResult to tell this
         * location request apart from other permission results.
         */
        private const val REQUEST_CODE_FINE_LOCATION = 97
    }
}
