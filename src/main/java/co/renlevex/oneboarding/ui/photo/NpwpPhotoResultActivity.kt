/*
 * Configures the shared photo-result screen for an NPWP card by hiding the base screen's
 * personal-data fields and keeping only the ID number field, limited to 15 digits. Tapping next
 * sends the typed number to the view model as a validation event. The view model answers through a
 * state stream, which this screen turns into a loading overlay, field or dialog errors, or
 * navigation. Both navigation outcomes save the page name before opening the terms screen or the
 * occupation input screen. Request and global errors offer a retry that asks the view model to
 * repeat its last request.
 */
package co.renlevex.oneboarding.ui.photo

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BasePhotoActivity
import co.renlevex.oneboarding.base.BasePhotoViewModel
import co.renlevex.oneboarding.base.BasePhotoViewModel.State.ShowErrorGlobal
import co.renlevex.oneboarding.base.BasePhotoViewModel.State.ShowErrorNpwp
import co.renlevex.oneboarding.base.BasePhotoViewModel.State.ShowErrorRequest
import co.renlevex.oneboarding.base.BasePhotoViewModel.State.ShowImageAndExistingData
import co.renlevex.oneboarding.base.BasePhotoViewModel.State.ShowLoading
import co.renlevex.oneboarding.base.BasePhotoViewModel.State.ShowNextPage
import co.renlevex.oneboarding.base.BasePhotoViewModel.State.ShowOccupation
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.occupation.UserInputOccupationActivity
import co.renlevex.oneboarding.ui.photo.NpwpPhotoResultVm.Event
import co.renlevex.oneboarding.ui.tnc.TncActivity
import co.renlevex.oneboarding.util.ErrorNpwp
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.widget.OneTextField
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

class NpwpPhotoResultActivity : BasePhotoActivity() {

    companion object {

        /**
         * Attaches the captured image path as the only extra, under the ".tempPath" key.
         */
        fun newIntent(context: Context, filePath: String): Intent =
            context.intentFor<NpwpPhotoResultActivity>(
                ".tempPath" to filePath
            )
    }

    override val idType: String = "npwp"

    /**
     * Lazy, so the view model is resolved on first use rather than at construction; viewModelPhoto
     * hands this same instance to the base class.
     */
    private val viewModel by lazy {
        getViewModel<NpwpPhotoResultVm>()
    }

    override val viewModelPhoto: BasePhotoViewModel
        get() = viewModel

    override fun createTitle(): String = getString(R.string.ob_npwp_looking_good)

    override fun createSubtitle(): String = getString(R.string.ob_help_check_npwp_id)

    override fun createIdNumberTitle(): String = getString(R.string.ob_id_npwp)

    override fun createIdNumberHint(): String = getString(R.string.ob_id_npwp_hint)

    override val urlPage: String get() = javaClass.simpleName

    /**
     * Same value as urlPage, so the page saved after a submit is this screen's own class name.
     */
    override val urlPageAfterSubmit: String
        get() = javaClass.simpleName

    override val isShowFullName: Boolean get() = false

    /**
     * Empty titles and hints pair with the false isShow flags, since those fields are hidden.
     */
    override fun createFullNameTitle(): String = ""

    override fun createFullNameHint(): String = ""

    override val isShowMotherMaidenName: Boolean get() = false

    override fun createMotherNameTitle(): String = ""

    override fun createMotherNameHint(): String = ""

    override val isShowGender: Boolean get() = false

    override fun createGenderTitle(): String = ""

    override val isShowLastEducation: Boolean get() = false

    override val isShowMaritalStatus: Boolean get() = false

    override val isShowReligion: Boolean get() = false

    override val isShowBirthDate: Boolean get() = false

    override fun createBirthDateTitle(): String = ""

    override fun subscribeState() {
        // Each emission is unwrapped through eventIfNotHandled; a null result, or any state not
        // listed below, changes nothing.
        viewModel.state.observe(this, Observer { event ->
            event?.eventIfNotHandled?.let { state ->
                when (state) {
                    is ShowNextPage -> handleOpenNextPage()
                    is ShowImageAndExistingData -> handleShowImageAndData(
                        state.path, state.number, state.fullName, state.motherName
                    )
                    is ShowLoading -> showLoading(state.isShow, this, findViewById<ConstraintLayout>(R.id.root_layout))
                    is ShowErrorRequest -> showErrorRequest(state.errorRequest)
                    is ShowErrorGlobal -> showErrorGlobal(state.errorCode, state.statusMessage)
                    is ShowErrorNpwp -> handleErrorNpwp(state.errorNpwp)
                    // Matched by equality instead of a type check, unlike the other branches.
                    ShowOccupation -> handleOpenOccupationPage()
                    else -> {}
                }
            }
        })
    }

    /**
     * The NPWP number is typed into the field with the nik_field id, and its raw text goes to the
     * view model unvalidated.
     */
    override fun onClickNext() = viewModel.onEventReceived(Event.ValidateNpwp(findViewById<OneTextField>(R.id.nik_field).text))

    private fun handleOpenNextPage() {
        // Saves the page name before starting TncActivity, the same order handleOpenOccupationPage
        // uses.
        saveCurrentPage(urlPageAfterSubmit)
        startActivity<TncActivity>()
    }

    private fun showErrorRequest(errorRequest: ErrorRequest) {
        // The retry listener only sends RetryLastRequest; which request is repeated is decided by
        // the view model.
        handleErrorRequest(errorRequest = errorRequest, listener = {
            viewModel.onEventReceived(Event.RetryLastRequest)
        })
    }

    private fun showErrorGlobal(errorCode: String, statusMessage: String) {
        handleErrorGlobal(errorCode, statusMessage, listener = {
            viewModel.onEventReceived(Event.RetryLastRequest)
        })
    }

    private fun handleErrorNpwp(errorNpwp: ErrorNpwp) {
        // Used as an expression, so each ErrorNpwp value needs a branch here.
        val errorText = when (errorNpwp) {
            ErrorNpwp.Empty -> getString(R.string.required, getString(R.string.ob_id_npwp))
            ErrorNpwp.NpwpLength -> getString(R.string.ob_error_npwp_length)
        }
        // The safe call skips the error text when the layout lacks the field.
        findViewById<OneTextField>(R.id.nik_field)?.setErrorText(errorText)
    }

    private fun handleOpenOccupationPage() {
        saveCurrentPage(urlPageAfterSubmit)
        startActivity<UserInputOccupationActivity>()
    }

    override fun setupViews() {
        // The base setup runs first, so the filter and input type below are applied to the field
        // after it is prepared.
        super.setupViews()
        findViewById<OneTextField>(R.id.nik_field)?.run {
            // Caps the text at 15 characters; for example, a 16th digit typed into a full field is
            // dropped.
            addInputFilter(arrayOf(InputFilter.LengthFilter(15)))
            // Restricts the keyboard to numeric input.
            setInputType(InputType.TYPE_CLASS_NUMBER)
        }
    }
}
