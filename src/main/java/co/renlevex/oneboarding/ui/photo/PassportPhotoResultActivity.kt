/*
 * Shows the screen that follows a passport photo, where the user checks the passport number,
 * gender and birth date before continuing. The activity plugs into BasePhotoActivity by overriding
 * its labels and visibility flags, and it hands all decisions to PassportPhotoResultVm, which the
 * base class reaches through viewModelPhoto. User actions go to the view model as Events through
 * onEventReceived. The view model replies with one-shot State events, and subscribeState turns
 * those into navigation, loading, field values and error text. newIntent is the entry point, and
 * it passes the photo file path as an extra.
 */
package co.renlevex.oneboarding.ui.photo

import android.content.Context
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BasePhotoActivity
import co.renlevex.oneboarding.base.BasePhotoViewModel
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.ui.additional.BoInfoActivity
import co.renlevex.oneboarding.ui.search.SearchActivity
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.widget.OneTextField
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class PassportPhotoResultActivity : BasePhotoActivity() {
    /**
     * Tells the base class that the document kind is "passport".
     */
    override val idType = "passport"
    /**
     * This is the same value as urlPage, so handleOpenNextPage saves this screen's own class name
     * rather than the next screen's.
     */
    override val urlPageAfterSubmit = javaClass.simpleName

    /**
     * lazy delays getViewModel until first use, and viewModelPhoto exposes this same instance to
     * the base class.
     */
    private val viewModel: PassportPhotoResultVm by lazy {
        getViewModel<PassportPhotoResultVm>()
    }

    override val urlPage: String get() = javaClass.simpleName

    override val viewModelPhoto: BasePhotoViewModel get() = viewModel

    override fun subscribeState() {
        viewModel.state.observe(this, Observer {
            if (it != null) {
                // A consumed event yields null here, so when LiveData replays its last value to a
                // new observer, pages and dialogs are not opened again.
                val stateEvent = it.eventIfNotHandled ?: return@Observer

                when (stateEvent) {
                    is BasePhotoViewModel.State.ShowNextPage -> {
                        handleOpenNextPage()
                    }

                    is BasePhotoViewModel.State.ShowLoading -> {
                        showLoading(stateEvent.isShow, this, findViewById<ConstraintLayout>(R.id.root_layout))
                    }

                    is BasePhotoViewModel.State.ShowErrorRequest -> {
                        showErrorRequest(stateEvent.errorRequest)
                    }

                    is BasePhotoViewModel.State.ShowErrorGlobal -> {
                        showErrorGlobal(stateEvent.errorCode, stateEvent.statusMessage)
                    }

                    is BasePhotoViewModel.State.ShowImageAndExistingData -> {
                        // Full name and mother name are forwarded even though this screen hides
                        // both fields.
                        handleShowImageAndData(stateEvent.path,
                                               stateEvent.number,
                                               stateEvent.fullName,
                                               stateEvent.motherName)
                    }

                    is BasePhotoViewModel.State.OpenSearch -> {
                        openSearch(stateEvent.hintTitle,
                                   stateEvent.hintField,
                                   stateEvent.listOption,
                                   stateEvent.requestCode)
                    }

                    is BasePhotoViewModel.State.ShowGender -> {
                        handleShowGender(stateEvent.gender)
                    }

                    is BasePhotoViewModel.State.ShowDialogDate -> {
                        showDialogDate(stateEvent.selectedDate)
                    }

                    is BasePhotoViewModel.State.ShowBirthDate -> {
                        handleShowBirthDate(stateEvent.birthDate)
                    }

                    is BasePhotoViewModel.State.ShowErrorNik -> {
                        // The message names the field with ob_id_passport, the same string used
                        // for the ID number title.
                        findViewById<OneTextField>(R.id.nik_field)?.setErrorText(getString(R.string.required, getString(R.string.ob_id_passport)))
                    }
                    // These states carry no data, so they are matched by equality instead of an is
                    // check.
                    BasePhotoViewModel.State.ShowErrorEmptyGender -> {
                        findViewById<OneTextField>(R.id.gender_field).setErrorText(getString(R.string.ob_error_mandatory_field))
                    }
                    BasePhotoViewModel.State.ShowErrorEmptyBirthDate -> {
                        findViewById<OneTextField>(R.id.birthday_field).setErrorText(getString(R.string.ob_error_mandatory_field))
                    }
                    else -> {}
                }
            }
        })
    }

    override fun createTitle() = getString(R.string.ob_looking_good)

    override fun createSubtitle() = getString(R.string.ob_help_check_passport_id)

    override fun createIdNumberTitle() = getString(R.string.ob_id_passport)

    override fun createIdNumberHint() = getString(R.string.ob_id_passport_hint)

    /**
     * The empty full-name and mother-name labels go with isShowFullName and isShowMotherMaidenName
     * being false.
     */
    override fun createFullNameTitle() = ""

    override fun createFullNameHint() = ""

    override fun createMotherNameTitle() = ""

    override fun createMotherNameHint() = ""

    override fun createGenderTitle() = getString(R.string.ob_their_gender)

    override fun createBirthDateTitle() = getString(R.string.ob_their_birthdate)

    override val isShowFullName get() = false

    /**
     * Apart from the ID number, only gender and birth date are shown on this screen.
     */
    override val isShowGender get() = true

    override val isShowBirthDate get() = true

    override val isShowMotherMaidenName get() = false

    override val isShowMaritalStatus get() = false

    override val isShowReligion get() = false

    override val isShowLastEducation get() = false

    override fun onClickNext() {
        // Sends the current text of the three visible fields. The view model decides the outcome,
        // and each result returns as a State event handled in subscribeState.
        viewModel.onEventReceived(PassportPhotoResultVm.Event.ValidateData(findViewById<OneTextField>(R.id.nik_field).text,
                                                                          findViewById<OneTextField>(R.id.gender_field).text,
                                                                          findViewById<OneTextField>(R.id.birthday_field).text))
    }

    private fun openSearch(hintTitle: String,
                           hintField: String,
                           listOption: List<Option>,
                           requestCode: Int) {
        // The spread operator passes the array from SearchActivity.withData as Anko's vararg
        // extras, and requestCode comes unchanged from the view model's OpenSearch state.
        startActivityForResult<SearchActivity>(requestCode,
                                               *SearchActivity.withData(hintTitle,
                                                                        hintField,
                                                                        listOption))
    }

    private fun handleOpenNextPage() {
        // The page is saved before BoInfoActivity is started, so the stored page is already set
        // when the next screen opens.
        saveCurrentPage(urlPageAfterSubmit)
        startActivity<BoInfoActivity>()
    }

    private fun showErrorRequest(errorRequest: ErrorRequest) {
        // The retry action sends RetryLastRequest back to the view model instead of rebuilding the
        // request here.
        handleErrorRequest(errorRequest) {
            viewModel.onEventReceived(PassportPhotoResultVm.Event.RetryLastRequest)
        }
    }

    private fun showErrorGlobal(errorCode: String, statusMessage: String) {
        // Global errors use the same retry event as request errors.
        handleErrorGlobal(errorCode, statusMessage) {
            viewModel.onEventReceived(PassportPhotoResultVm.Event.RetryLastRequest)
        }
    }

    companion object {

        fun newIntent(context: Context, filePath: String): Intent {
            // The photo path travels as a string extra under ".tempPath", so any code that reads
            // it must use exactly that key.
            return context.intentFor<PassportPhotoResultActivity>(".tempPath" to filePath)
        }

    }

}
