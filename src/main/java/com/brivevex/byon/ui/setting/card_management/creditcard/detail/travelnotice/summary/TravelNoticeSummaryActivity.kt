/*
 * Shows a summary of the trips in a TravelNoticeData taken from the intent. User actions go to
 * TravelNoticeSummaryViewModel as events, and the activity renders the one-shot states that the
 * view model emits back. setupViews sends Init with the intent data, then wires the toolbar and
 * both buttons. setupListeners observes uiState and reacts to each state: it fills the trip list,
 * opens the form for a result, restyles the buttons, or shows a snackbar or a dialog. Leaving the
 * screen by back or close always asks for confirmation first.
 */
package com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.summary

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.Button
import com.brivevex.byon.common_ui.models.ErrorData
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.common_ui.widget.PrimaryButton
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.TravelNoticeFormActivity
import com.brivevex.onemobileapp.R
import buttons.ButtonState
import common.DateFormatter as DateFormatUtil
import model.TravelNoticeData
import gw.TravelNoticeResultListener
import gw.TripAdapter
import databinding.TravelNoticeSummaryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.DialogFactory
import extensions.IntentFactory
import resource.SnackbarFactory
import utils.ViewUtils
import extensions.concatWith
import extensions.getParcelable as get
import resource.setTextColorRes

class TravelNoticeSummaryActivity : BaseActivity() {

    companion object {
        /**
         * Builds the dialog content for a failed request: an OK primary button and a secondary
         * button whose label is paired with the string "call_center".
         */
        private fun buildErrorData(activity: TravelNoticeSummaryActivity) = ErrorData(
            title = activity.getString(R.string.travel_notice_request_failed),
            descriptions = listOf(activity.getString(R.string.please_try_again_in_a_moment_contact_tanya)),
            primaryButton = Button(activity.getString(R.string.ok)),
            secondaryButton = Button(
                activity.getString(R.string.call_tanya),
                "call_center"
            )
        )
    }

    // Inflates the layout and binds every required child view
    private val binding: TravelNoticeSummaryBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflates with no parent, so the root gets its layout params only once the base class
        // attaches it as content.
        val view = layoutInflater.inflate(R.layout.activity_travel_notice_summary, null, false)
        // Tracks the ID currently being looked up, and each nested check advances it before the
        // lookup, so the exception below names the first missing child.
        var missingId = R.id.add_trip_button
        val addTripButton = ViewBindings.findChildViewById<android.widget.Button>(view, R.id.add_trip_button)
        if (addTripButton != null) {
            missingId = R.id.confirmation_button
            val confirmationButton = ViewBindings.findChildViewById<PrimaryButton>(view, R.id.confirmation_button)
            if (confirmationButton != null) {
                missingId = R.id.coordinator_snack_bar
                val coordinatorSnackBar = ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.coordinator_snack_bar)
                if (coordinatorSnackBar != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<OneToolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        missingId = R.id.trips_recycler_view
                        val tripsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.trips_recycler_view)
                        if (tripsRecyclerView != null) {
                            return@lazy TravelNoticeSummaryBinding(
                                view as ConstraintLayout, addTripButton, confirmationButton,
                                coordinatorSnackBar, toolbar, tripsRecyclerView
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the toolbar is absent,
        // missingId still holds R.id.toolbar.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Obtained through Koin's viewModel delegate.
     */
    private val viewModel: TravelNoticeSummaryViewModel by viewModel()

    /**
     * One adapter instance is reused, and each TripsLoaded state refills it.
     */
    private val tripAdapter = TripAdapter()

    /**
     * Read lazily under ".travelNoticeDataKey", the same key used when launching the form. A
     * default TravelNoticeData is used when the extra is absent.
     */
    private val travelNoticeData by lazy {
        intent.get(".travelNoticeDataKey", TravelNoticeData::class.java) ?: TravelNoticeData()
    }

    /**
     * Accessing binding here triggers the lazy inflation and view lookup above.
     */
    override fun getCustomContentView() = binding.root

    override fun getLayoutResId(): Int = 0

    override fun setupViews() {
        // Init is sent before any view is wired, and its resulting states arrive through uiState.
        viewModel.handleEvent(TravelNoticeSummaryViewModel.Event.Init(travelNoticeData))
        // Light status bar appearance makes the status bar icons dark.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        binding.toolbar.apply {
            resetToolbarStyle()
            this.title = getString(R.string.travel_notice_summary)
            setBackImage(R.drawable.ic_close_black_primary, R.color.black_primary)
            // The close icon goes through onBackPressed, so it shows the same confirmation as the
            // system back.
            setBackButtonListener {
                onBackPressed()
            }
        }

        binding.addTripButton.setOnClickListener {
            viewModel.handleEvent(TravelNoticeSummaryViewModel.Event.AddNewTrip)
        }
        binding.confirmationButton.setOnClickListener {
            viewModel.handleEvent(TravelNoticeSummaryViewModel.Event.ConfirmTravelNotice)
        }
    }

    /**
     * Replaces the default back behaviour: the activity finishes only if the positive option is
     * chosen. The negative action is null.
     */
    override fun onBackPressed() {
        val title = getString(R.string.are_you_sure)
        val message = getString(R.string.your_data_will_be_lost)
        val optionNegative = getString(R.string.no)
        val optionPositive = getString(R.string.yes)

        DialogFactory.showConfirm(supportFragmentManager, title, message, optionNegative, optionPositive, null,
            { finish() })
    }

    override fun setupListeners() {
        // getContentIfNotHandled hands each state over only once, so a re-observation does not
        // replay dialogs or navigation.
        viewModel.uiState.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { state ->
                when (state) {
                    is TravelNoticeSummaryViewModel.State.TripsLoaded -> {
                        // The trips, the item count and the callback are all set before the
                        // adapter is attached to the RecyclerView.
                        tripAdapter.trips = state.trips
                        tripAdapter.updateItemCount(state.trips.size)
                        tripAdapter.callBack = TripAdapterCallBack(this)
                        binding.tripsRecyclerView.adapter = tripAdapter
                    }
                    is TravelNoticeSummaryViewModel.State.NavigateToForm -> {
                        // Passes the state's data to the form under the shared key, and the form's
                        // result is handled by TravelNoticeResultListener.
                        startActivityForResultWith(IntentFactory.build(this, TravelNoticeFormActivity::class.java,
                            ".travelNoticeDataKey" to state.data), TravelNoticeResultListener(this))
                    }
                    is TravelNoticeSummaryViewModel.State.AddTripButtonState -> {
                        // An enabled button gets black text on the transparent red background. A
                        // disabled one gets white text on light grey.
                        val textColor = if (state.isButtonEnabled) R.color.black_primary else R.color.white_primary
                        val buttonBackground = if (state.isButtonEnabled) R.drawable.button_transparent_bg_red else R.drawable.button_bg_light_grey

                        binding.addTripButton.apply {
                            this.setTextColorRes(textColor)
                            setBackgroundResource(buttonBackground)
                            this.isEnabled = state.isButtonEnabled
                            // isClickable is set together with isEnabled, so both follow the same
                            // flag.
                            this.isClickable = state.isButtonEnabled
                        }
                    }
                    is TravelNoticeSummaryViewModel.State.TripDeleted -> {
                        SnackbarFactory.show(binding.coordinatorSnackBar,
                            getString(R.string.trip_has_been_deleted), BaseToolbarActivity.MessageType.SUCCESS)
                    }
                    is TravelNoticeSummaryViewModel.State.ConfirmButtonState -> {
                        // The confirmation button is enabled only while shouldNavigateToDashboard
                        // is true.
                        binding.confirmationButton.setState(if (state.shouldNavigateToDashboard) ButtonState.ENABLED else ButtonState.DISABLED)
                    }
                    is TravelNoticeSummaryViewModel.State.Sent ->
                        showSuccessDialog(getString(R.string.travel_notice_summary), state.message, getString(R.string.ok)) { finish() }
                    // Failed is matched as a single object, and its dialog callback is empty.
                    TravelNoticeSummaryViewModel.State.Failed -> showDialog(buildErrorData(this), getString(R.string.ok)) {}
                    is TravelNoticeSummaryViewModel.State.TripSelected -> {
                        // Trip numbers are shown 1-based, so state.index 0 is shown with "1"
                        // followed by " - " and the destination.
                        val title = getString(R.string.trip).concatWith((state.index + 1).toString()) +
                            " - " + state.trip.countryDestination
                        // Both ISO dates are formatted as "dd MMM yyyy", with departure on the
                        // first line and return on the second.
                        val message = "${getString(R.string.departure_date)}:"
                            .concatWith(DateFormatUtil.formatIsoDate(state.trip.departureDateInIso, "dd MMM yyyy"))
                            .plus("\n")
                            .plus("${getString(R.string.return_date)}:"
                                .concatWith(DateFormatUtil.formatIsoDate(state.trip.returnDateInIso, "dd MMM yyyy")))
                        // When showDeleteButton is false, an empty string is passed as the first
                        // option label.
                        val firstOption = if (state.showDeleteButton) getString(R.string.delete) else ""
                        val secondOption = getString(R.string.edit)

                        // The first option sends DeleteTrip with the trip's index. The second
                        // sends EditTrip with the trip itself.
                        DialogFactory.showConfirm(supportFragmentManager, title, message, firstOption, secondOption,
                            { viewModel.handleEvent(TravelNoticeSummaryViewModel.Event.DeleteTrip(state.index)) },
                            { viewModel.handleEvent(TravelNoticeSummaryViewModel.Event.EditTrip(state.trip)) })
                    }
                }
            }
        }
    }

}
