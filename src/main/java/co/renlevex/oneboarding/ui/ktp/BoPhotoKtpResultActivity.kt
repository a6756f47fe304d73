/*
 * Specialises PhotoKtpResultActivity for the BO KTP photo result screen. Next reads the form
 * fields into a ValidateNik event for PhotoBoKtpResultViewModel. subscribeState observes that view
 * model's state and routes each event not yet handled to a UI handler. ShowNextPage and
 * ShowNextPageKtp both end in showNextPage, which saves urlPageAfterSubmit as the current page and
 * opens BoInfoActivity. The visibility flags keep full name, mother's maiden name, gender and
 * birth date and hide religion and last education, while the create methods supply BO-specific
 * labels from string resources.
 */
package co.renlevex.oneboarding.ui.ktp

import android.content.Context
import android.content.Intent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BasePhotoViewModel
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.additional.BoInfoActivity
import co.renlevex.oneboarding.widget.OneTextField

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

class BoPhotoKtpResultActivity : PhotoKtpResultActivity() {
    /**
     * Built on first access through getViewModel, so viewModelPhoto, onClickNext and
     * subscribeState all share one PhotoBoKtpResultViewModel instance.
     */
    private val viewModel by lazy {
        getViewModel<PhotoBoKtpResultViewModel>()
    }

    override val viewModelPhoto: BasePhotoViewModel get() = viewModel

    override val urlPage: String
        get() = javaClass.simpleName

    override val idType: String = "boKtp"

    /**
     * Evaluated once when the activity is constructed, unlike the urlPage getter. Both yield
     * "BoPhotoKtpResultActivity", since this class is final.
     */
    override val urlPageAfterSubmit: String = javaClass.simpleName

    override fun onClickNext() {
        // The event is positional, so each field value must stay in its slot. The three empty
        // strings fill the positions this screen has no fields for.
        viewModel.onEventReceived(
            PhotoKtpResultVM.Event.ValidateNik(
                findViewById<OneTextField>(R.id.nik_field).getText(),
                findViewById<OneTextField>(R.id.full_name_field).getText(),
                findViewById<OneTextField>(R.id.mother_maiden_field).getText(),
                "",
                "",
                "",
                findViewById<OneTextField>(R.id.gender_field).getText(),
                findViewById<OneTextField>(R.id.birthday_field).getText()
            )
        )
    }

    override fun subscribeState() {
        viewModel.state.observe(this, Observer {
            // Only events not yet handled pass through. A null state or an already handled event
            // runs nothing, so the same navigation or error is not repeated when the observer sees
            // the value again.
            it?.getEventIfNotHandled()?.apply {
                when (this) {
                    is BasePhotoViewModel.State.ShowNextPageKtp -> showNextPage()
                    is BasePhotoViewModel.State.ShowLoading -> showLoading(
                        this.isShow,
                        this@BoPhotoKtpResultActivity,
                        findViewById<ConstraintLayout>(R.id.root_layout)
                    )
                    is BasePhotoViewModel.State.ShowErrorRequest -> showErrorRequest(this.errorRequest)
                    is BasePhotoViewModel.State.ShowErrorGlobal -> showErrorGlobal(
                        this.errorCode,
                        this.statusMessage
                    )
                    is BasePhotoViewModel.State.ShowErrorKtp -> handleErrorKtp(this.errorKtp)
                    is BasePhotoViewModel.State.ShowErrorNik -> handleErrorNik(this.errorNik)
                    is BasePhotoViewModel.State.ShowErrorMotherName -> handleErrorMotherName(this.errorName)
                    is BasePhotoViewModel.State.ShowImageAndExistingData -> handleShowImageAndData(
                        this.path,
                        this.number,
                        this.fullName,
                        this.motherName
                    )
                    // This state is compared by equality rather than with is. It leads to the same
                    // showNextPage as ShowNextPageKtp.
                    BasePhotoViewModel.State.ShowNextPage -> showNextPage()
                    is BasePhotoViewModel.State.OpenSearch -> openSearch(
                        this.hintTitle, this.hintField,
                        this.listOption, this.requestCode
                    )
                    // Each empty-field state sets the mandatory-field error on its own field only.
                    // The other fields keep whatever error text they already show.
                    BasePhotoViewModel.State.ShowErrorEmptyFullName -> {
                        findViewById<OneTextField>(R.id.full_name_field).setErrorText(getString(R.string.ob_error_mandatory_field))
                    }
                    BasePhotoViewModel.State.ShowErrorEmptyGender -> {
                        findViewById<OneTextField>(R.id.gender_field).setErrorText(getString(R.string.ob_error_mandatory_field))
                    }
                    BasePhotoViewModel.State.ShowErrorEmptyBirthDate -> {
                        findViewById<OneTextField>(R.id.birthday_field).setErrorText(getString(R.string.ob_error_mandatory_field))
                    }
                    is BasePhotoViewModel.State.ShowGender -> handleShowGender(this.gender)
                    is BasePhotoViewModel.State.ShowDialogDate -> showDialogDate(this.selectedDate)
                    is BasePhotoViewModel.State.ShowBirthDate -> handleShowBirthDate(this.birthDate)
                    else -> {}
                }
            }
        })
    }

    override fun showNextPage() {
        // The page is saved before BoInfoActivity starts. The activity is not finished here, so
        // Back can return to this screen.
        saveCurrentPage(urlPageAfterSubmit)
        startActivity<BoInfoActivity>()
    }

    override val isShowLastEducation: Boolean
        get() = false
    override val isShowReligion: Boolean
        get() = false
    override val isShowBirthDate: Boolean
        get() = true
    override val isShowGender: Boolean
        get() = true
    override val isShowMotherMaidenName: Boolean
        get() = true
    override val isShowFullName: Boolean
        get() = true

    /**
     * Each label is looked up from string resources on every call rather than cached.
     */
    override fun createSubtitle(): String = getString(R.string.ob_bo_subtitle_ktp_result)
    override fun createIdNumberHint(): String = getString(R.string.ob_bo_nik_hint)
    override fun createFullNameTitle(): String = getString(R.string.ob_bo_full_name)
    override fun createFullNameHint(): String = getString(R.string.ob_bo_name_hint_field)
    override fun createIdNumberTitle(): String = getString(R.string.ob_bo_nik)
    override fun createGenderTitle(): String = getString(R.string.ob_their_gender)
    override fun createMotherNameTitle(): String = getString(R.string.ob_bo_mother_maiden_name)
    override fun createMotherNameHint(): String = getString(R.string.ob_bo_mother_maiden_name_hint)
    override fun createBirthDateTitle(): String = getString(R.string.ob_their_birthdate)

    companion object {
        // The photo path travels as a String extra under ".tempPath".
        fun newIntent(context: Context, filePath: String): Intent = context.intentFor<BoPhotoKtpResultActivity>(
            ".tempPath" to filePath
        )
    }
}
