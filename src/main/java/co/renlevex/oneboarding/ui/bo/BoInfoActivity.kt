/*
 * Drives a form screen that collects birth place, birth date, citizenship, gender and marital
 * status, then moves on to an occupation page. User input travels one way only: every field
 * listener and the next button send an Event to BoInfoViewModel, and the view model answers
 * through its state stream. Those states fill the fields, open pickers or searches, toggle the
 * next button, show loading or errors, or navigate. Results from the search screen come back
 * through onActivityResult and are passed on as another event. The view model holds the answers,
 * and this activity only renders them.
 */
package co.renlevex.oneboarding.ui.bo

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.occupation.BoOccupationActivity
import co.renlevex.oneboarding.ui.search.SearchActivity
import co.renlevex.oneboarding.util.DateParser
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.toSimpleAnswer
import co.renlevex.oneboarding.widget.DatePickerDialog
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import java.util.Calendar

class BoInfoActivity : FormActivity() {

    companion object {
        /**
         * Negative year offset, used twice. It is added to the current year for the default picker
         * date and is also passed as the picker's maxDate. With it, the picker opens seventeen
         * years before today.
         */
        private const val MINIMUM_AGE = -17
    }

    /**
     * Every text change is forwarded, so the view model always has the latest birth place without
     * waiting for the next button.
     */
    private val fieldBirthPlace: OneTextField by lazy {
        OneTextField(this)
            .apply {
                setHintTitle(getString(R.string.ob_their_birthplace))
                setHintField(getString(R.string.ob_their_birthplace_hint))
                setFieldType(OneTextField.FieldType.TEXT)
                afterTextChanged { boInfoViewModel.onEvent(BoInfoViewModel.Event.OnChangedBirthPlace(it)) }
            }
    }
    /**
     * Typing is not how the date gets set. A tap sends OnClickDate, and the view model replies
     * with ShowDialogDate, which opens the picker.
     */
    private val fieldBirthDate: OneTextField by lazy {
        OneTextField(this)
            .apply {
                setHintTitle(getString(R.string.ob_their_birthdate))
                setHintField(getString(R.string.tap_to_search))
                setFieldType(OneTextField.FieldType.DATE_PICKER)
                setClickListener {
                    boInfoViewModel.onEvent(BoInfoViewModel.Event.OnClickDate)
                }
            }
    }
    /**
     * Tapping sends OnClickCitizenship. The view model is expected to answer with OpenSearch using
     * RC_NATIONALITY, which handleOpenSearch maps back to this field's title.
     */
    private val fieldCitizenship: OneTextField by lazy {
        OneTextField(this)
            .apply {
                setHintTitle(getString(R.string.ob_their_citizenship))
                setHintField(getString(R.string.tap_to_search))
                setFieldType(OneTextField.FieldType.DROP_DOWN)
                setClickListener {
                    boInfoViewModel.onEvent(BoInfoViewModel.Event.OnClickCitizenship)
                }
            }
    }
    private val fieldGender: OneTextField by lazy {
        OneTextField(this)
            .apply {
                setHintTitle(getString(R.string.ob_their_gender))
                setHintField(getString(R.string.tap_to_search))
                setFieldType(OneTextField.FieldType.DROP_DOWN)
                setClickListener {
                    boInfoViewModel.onEvent(BoInfoViewModel.Event.OnClickGender)
                }
            }
    }
    private val fieldMaritalStatus: OneTextField by lazy {
        OneTextField(this)
            .apply {
                setHintTitle(getString(R.string.ob_their_marital))
                setHintField(getString(R.string.tap_to_search))
                setFieldType(OneTextField.FieldType.DROP_DOWN)
                setClickListener {
                    boInfoViewModel.onEvent(BoInfoViewModel.Event.OnClickMaritalStatus)
                }
            }
    }

    /**
     * Created on first access. That can be the first field event, or the OnCreate sent at the end
     * of setupForm.
     */
    private val boInfoViewModel: BoInfoViewModel by lazy {
        getViewModel<BoInfoViewModel>()
    }

    /**
     * The page identifier is the class's simple name.
     */
    override val urlPage: String get() = javaClass.simpleName

    override fun setupForm(formView: FormViewGroup) {
        composeForm(formView) {
            title(getString(R.string.ob_tell_bo_info_title))
            subtitle(getString(R.string.ob_tell_bo_info_subtitle))
            field(fieldBirthPlace, top = getDimensionPx(R.dimen.space_x2))
            field(fieldBirthDate)
            field(fieldCitizenship)
            field(fieldGender)
            field(fieldMaritalStatus)
            buttonNext {
                // The button starts disabled. Only an EnableNext state from the view model can
                // turn it on.
                isEnabled = false
                setOnClickListener {
                    boInfoViewModel.onEvent(BoInfoViewModel.Event.OnClickNext)
                }
            }
        }
        // Sent after the form is composed, so any states the view model emits in reply find all
        // fields already in place.
        boInfoViewModel.onEvent(BoInfoViewModel.Event.OnCreate)
    }

    override fun subscribeState() {
        boInfoViewModel.state.observe(this, Observer {
            // When getEventIfNotHandled returns null, the state is skipped, so the same state is
            // not acted on again.
            it?.getEventIfNotHandled()?.run {
                when (this) {
                    is BoInfoViewModel.State.EnableNext -> formView.btnNext.isEnabled = isEnable
                    is BoInfoViewModel.State.OpenSearch -> handleOpenSearch(requestCode, listAnswer)
                    is BoInfoViewModel.State.ShowBirthDate -> fieldBirthDate.setText(dob)
                    is BoInfoViewModel.State.ShowCitizenship -> fieldCitizenship.setText(citizenship)
                    is BoInfoViewModel.State.ShowGender -> fieldGender.setText(gender)
                    is BoInfoViewModel.State.ShowErrorRequest -> showErrorRequest(errorRequest)
                    is BoInfoViewModel.State.ShowErrorGlobal -> showErrorGlobal(errorCode)
                    is BoInfoViewModel.State.ShowLoading -> showLoading(isShow)
                    // Matched by equality rather than type, so OpenOccupationPage carries no data.
                    BoInfoViewModel.State.OpenOccupationPage -> openOccupationPage()
                    is BoInfoViewModel.State.ShowMaritalStatus -> fieldMaritalStatus.setText(maritalStatus)
                    is BoInfoViewModel.State.ShowBirthPlace -> fieldBirthPlace.setText(birthPlace)
                    is BoInfoViewModel.State.ShowDialogDate -> showDialogDate(selectedDate)
                }
            }
        })
    }

    /**
     * The same requestCode goes into startActivityForResult, so onActivityResult can tell the view
     * model which list the pick belongs to. Any code other than RC_NATIONALITY or RC_GENDER takes
     * the marital status title.
     */
    private fun handleOpenSearch(requestCode: Int, listAnswer: List<String>) {
        val title = when (requestCode) {
            BoInfoViewModel.RC_NATIONALITY -> fieldCitizenship.getHintTitle()
            BoInfoViewModel.RC_GENDER -> fieldGender.getHintTitle()
            else -> fieldMaritalStatus.getHintTitle()
        }
        // Each answer string is turned into a simple answer for the search list. The list order is
        // kept, so the index returned by the search screen lines up with listAnswer.
        val data = listAnswer.map { it.toSimpleAnswer() }
        val argSearch = SearchActivity.withData(
            hintTitle = title,
            hintField = "",
            listData = data
        )
        startActivityForResult<SearchActivity>(requestCode, *argSearch)
    }

    private fun showDialogDate(selectedDate: String) {
        val listenerDate: (year: Int, month: Int, day: Int) -> Unit = { year, month, day ->
            boInfoViewModel.onEvent(BoInfoViewModel.Event.OnDateSet(year, month, day))
        }
        // When no date has been chosen yet, the default is today's day and month with the year
        // shifted by MINIMUM_AGE. Otherwise the picker reopens on the date already chosen.
        val strDate = if (selectedDate.isEmpty()) {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, DateParser.CURRENT_YEAR + MINIMUM_AGE)
            DateParser.sdfLocalLongDate.format(calendar.time)
        } else {
            selectedDate
        }
        // The chosen year, month and day go back to the view model as OnDateSet. The field itself
        // is only updated when a ShowBirthDate state arrives.
        DatePickerDialog.newInstance(
            selectDate = strDate,
            maxDate = MINIMUM_AGE
        )
            .apply { setDateListener(listenerDate) }
            .show(supportFragmentManager, "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // If the result has no ".search_result" extra, -1 is sent. The view model has to
            // handle that case as no selection.
            val indexSelected = data.getIntExtra(".search_result", -1)
            // The requestCode is passed through unchanged, so the view model decides which field
            // the selected index applies to.
            boInfoViewModel.onEvent(BoInfoViewModel.Event.OnSearchResult(requestCode, indexSelected))
        }
    }

    /**
     * Navigation only starts a new activity. This activity stays on the back stack.
     */
    private fun openOccupationPage() {
        startActivity<BoOccupationActivity>()
    }

    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest) {
        }
    }

    private fun showErrorGlobal(errorCode: String) {
        handleErrorGlobal(errorCode) {
        }
    }

}
