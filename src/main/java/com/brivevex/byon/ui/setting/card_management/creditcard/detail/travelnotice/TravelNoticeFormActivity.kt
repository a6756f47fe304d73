/*
 * Lets the user fill in a travel notice for one card, with a destination country, a departure date
 * and a return date, and then moves on to a summary screen. The activity keeps no form state of
 * its own. Each click, search or pick is sent to TravelNoticeViewModel as an Action, and the
 * screen changes only when an Event comes back through viewModel.events. setupViews reads the card
 * from the intent, styles the status bar and card header, and wires the inputs. setupListeners
 * turns each Event into a picker, a field update, an error text, a dialog or navigation.
 */
package com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneCardHeaderView
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.summary.TravelNoticeSummaryActivity
import com.brivevex.onemobileapp.R
import databinding.TravelNoticeFormBinding
import dateformat.DateFormatUtil
import dialog.DefaultDialogAction
import extensions.attach
import resource.createIntent
import rg.setStatusBarColor as setLightStatusBar
import extensions.showDatePicker
import extensions.showSelection
import java.time.LocalDate
import model.TravelNoticeData
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.getParcelable

class TravelNoticeFormActivity : BaseActivity() {

    private val viewModel by viewModel<TravelNoticeViewModel>()
    private val binding: TravelNoticeFormBinding by lazy(LazyThreadSafetyMode.NONE) {
        TravelNoticeFormBinding.inflate(layoutInflater)
    }
    /**
     * Read lazily from the launching intent. When the extra is absent, a default TravelNoticeData
     * is used instead, so the card lookups below never see null.
     */
    private val travelNoticeData by lazy {
        intent.getParcelable(".travelNoticeDataKey", TravelNoticeData::class.java)
            ?: TravelNoticeData()
    }

    override fun getCustomContentView(): View {
        return binding.root
    }

    override fun getLayoutResId(): Int = 0

    fun isToolbarVisible(): Boolean = true

    override fun setupViews() {
        // Only the first gradient colour decides the status bar style. A missing or unparsable
        // code falls back to Color.GRAY after its stack trace is printed.
        val actualColor = travelNoticeData.card.appearance.hexaColorCodes
            .firstOrNull()
            .orEmpty()
        val resultColor = Result.runCatching {
            Color.parseColor(actualColor)
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(Color.GRAY)
        // Bright card colours get dark status bar icons
        val shouldApplyLightStatusBar = ColorUtils.calculateLuminance(resultColor) > 0.5
        window.setLightStatusBar(shouldApplyLightStatusBar)
        // The notice read from the intent goes to the view model before any of the field or button
        // listeners below are attached.
        viewModel.dispatch(TravelNoticeViewModel.Action.Load(travelNoticeData))

        // The provider name is matched as an exact upper-case string. Any other provider gets the
        // transparent colour resource, so the header's logo slot is filled with a colour drawable
        // rather than a logo.
        val paymentCardImage = when (travelNoticeData.card.provider.name) {
            "VISA" -> R.drawable.ic_logo_visa
            "MASTERCARD" -> R.drawable.ic_logo_mastercard
            "GPN" -> R.drawable.ic_logo_gpn
            else -> R.color.transparent
        }
        val logo = AppCompatResources.getDrawable(this, paymentCardImage)
        val params = OneCardHeaderView.Params(
            gradientBackground = travelNoticeData.card.appearance.hexaColorCodes,
            cardName = travelNoticeData.card.name,
            pan = travelNoticeData.card.number,
            cardType = logo,
            imageUrl = travelNoticeData.card.appearance.imageUrl
        )
        binding.cardHeaderView.bindParams(params, object : OneCardHeaderCallback {})

        with(binding) {
            // The three fields only report the click, and their lambda arguments go unused.
            // Whether a picker opens, and which one, is left to the view model's reply events.
            destinationCountryField.setClickListener { v, text ->
                viewModel.dispatch(TravelNoticeViewModel.Action.DestinationClickListener)
            }

            departureDateField.setClickListener { v, text ->
                viewModel.dispatch(TravelNoticeViewModel.Action.DepartureDateClickListener)
            }

            returnDateField.setClickListener { v, text ->
                viewModel.dispatch(TravelNoticeViewModel.Action.ReturnDateClickListener)
            }
        }

        with(binding.tipsView) {
            val tipsIcon = AppCompatResources.getDrawable(this@TravelNoticeFormActivity, R.drawable.ic_exclamation)
            setTipsText(SpannableStringBuilder(getString(R.string.you_can_request_upto_3_destinations)))
            tipsIcon?.let {
                setIconDrawable(it)
            }
        }

        // Sends the text currently shown in the three fields. The empty and repeat checks that
        // come back as events are therefore made on the displayed strings, not on LocalDate
        // values.
        binding.continueButton.setOnClickListener {
            viewModel.dispatch(
                TravelNoticeViewModel.Action.Continue(
                    departureDate = binding.departureDateField.getText(),
                    returnDate = binding.returnDateField.getText(),
                    destination = binding.destinationCountryField.getText()
                )
            )
        }

        binding.root.attach(binding.menuConstraintLayout)
    }

    override fun setupListeners() {
        viewModel.events.observe(this) {
            // Events with null data are dropped by returning from the observer. The when lists one
            // branch for each event handled here.
            when (val event = it?.data ?: return@observe) {
                is TravelNoticeViewModel.Event.ShowCountryPicker -> {
                    // The picker never writes to the field itself. Each change of the search text
                    // dispatches CountrySearched, and picking an item dispatches its value as
                    // CountrySelected. The field only changes when a SetDestination event arrives.
                    showSelection(
                        supportFragmentManager,
                        title = getString(R.string.choose_destination_country),
                        items = event.countries.map { country -> SelectionData(country) },
                        checkedItem = SelectionData(event.selected),
                        useDivider = true,
                        refresh = true,
                        refreshText = getString(R.string.search_country),
                        isLoading = false,
                        onItemSelectionSearch = object : OnItemSelectionSearchDialogListener {
                            override fun textOnChange(text: String) {
                                viewModel.dispatch(TravelNoticeViewModel.Action.CountrySearched(text))
                            }

                            override fun onItemSelected(item: SelectionData) {
                                viewModel.dispatch(TravelNoticeViewModel.Action.CountrySelected(item.value))
                            }

                            override fun onDismiss() {

                            }
                        }
                    )
                }

                is TravelNoticeViewModel.Event.ShowDatePicker -> {
                    // One picker serves both date fields. The event's isDeparture flag is passed
                    // back unchanged in DateSelected, so the view model knows which date was
                    // chosen. The current selection is shown in the same "dd MMMM yyyy" format
                    // that the fields use.
                    showDatePicker(
                        this,
                        selectedDate = DateFormatUtil.format(event.selectedDate, "dd MMMM yyyy"),
                        datePickerListener = object : DatePickerListener {
                            override fun onSaveButtonClicked(v: View?, date: LocalDate): Boolean {
                                viewModel.dispatch(
                                    TravelNoticeViewModel.Action.DateSelected(
                                        date,
                                        event.isDeparture
                                    )
                                )
                                return false
                            }

                            override fun onCancelButtonClicked() {

                            }
                        },
                        true
                    )
                }

                is TravelNoticeViewModel.Event.SetDepartureDate -> {
                    // Uses the same pattern as the picker, so the text that Continue later sends
                    // matches what was picked.
                    binding.departureDateField.setText(DateFormatUtil.format(event.selectedDate, "dd MMMM yyyy"))
                }

                is TravelNoticeViewModel.Event.SetReturnDate -> {
                    binding.returnDateField.setText(DateFormatUtil.format(event.selectedDate, "dd MMMM yyyy"))
                }

                is TravelNoticeViewModel.Event.SetReturnDateEnabled -> {
                    // Every SetReturnDateEnabled event blanks the return date, whether it enables
                    // or disables the field. A return date chosen earlier therefore never survives
                    // this toggle.
                    with(binding.returnDateField) {
                        setText("")
                        setEnableTextField(event.enabled)
                    }
                }

                is TravelNoticeViewModel.Event.SetDestinationLoading -> {
                    // Shows the loading state on the destination field while the view model
                    // handles a country request.
                    binding.destinationCountryField.setLoading(event.isLoading)
                }

                is TravelNoticeViewModel.Event.SetDestination -> {
                    binding.destinationCountryField.setText(event.destination)
                }

                is TravelNoticeViewModel.Event.ShowDialog -> {
                    // Shows the dialog data from the view model with a single OK button and the
                    // default dismiss action.
                    showDialog(
                        dialogData = event.data,
                        buttonText = getString(R.string.ok),
                        onDismissListener = DefaultDialogAction.OnDismiss
                    )
                }

                // This branch and the next two set an error text on the field that failed the
                // check. None of the branches here clears an error text again.
                TravelNoticeViewModel.Event.DepartureDateEmpty -> {
                    binding.departureDateField.setErrorText(getString(R.string.departure_date_cant_be_empty))
                }

                TravelNoticeViewModel.Event.DestinationEmpty -> {
                    binding.destinationCountryField.setErrorText(getString(R.string.destination_country_cant_be_empty))
                }

                TravelNoticeViewModel.Event.ReturnDateEmpty -> {
                    binding.returnDateField.setErrorText(getString(R.string.return_date_cant_be_empty))
                }

                // Shown on the destination field, which this error is tied to.
                TravelNoticeViewModel.Event.SameAsBefore -> {
                    binding.destinationCountryField.setErrorText(getString(R.string.cannot_be_the_same_as_before))
                }

                is TravelNoticeViewModel.Event.NavigateToSummary -> {
                    // The summary receives the event's data under the same ".travelNoticeDataKey"
                    // that this screen reads. This form then sets RESULT_OK and finishes, so its
                    // caller gets the success result as soon as the summary opens, not when the
                    // summary is done.
                    startActivity(
                        createIntent(
                            this,
                            TravelNoticeSummaryActivity::class.java,
                            ".travelNoticeDataKey" to event.data
                        )
                    )
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }
}
