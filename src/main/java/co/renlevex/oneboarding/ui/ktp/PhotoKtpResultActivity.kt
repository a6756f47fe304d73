/*
 * Drives the screen where the user reviews and corrects personal data read from a KTP photo: NIK,
 * full name, mother's maiden name, gender and birthday. The overrides supply the titles, hints,
 * field switches and view model that BasePhotoActivity builds the form from. On Next, the text of
 * every form field is sent to PhotoKtpResultVM as one ValidateNik event. The view model then
 * answers through one-shot State events, which subscribeState maps to field errors, full error
 * screens, search or date pickers, or the next page. There is also an OCR routine that reads text
 * blocks from the bitmap and picks out a 16-digit NIK.
 */
package co.renlevex.oneboarding.ui.ktp

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BasePhotoActivity
import co.renlevex.oneboarding.base.BasePhotoViewModel
import co.renlevex.oneboarding.base.BasePhotoViewModel.State
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.ui.additional.AdditionalInfoActivity
import co.renlevex.oneboarding.ui.error.ErrorActivity.ErrorType
import co.renlevex.oneboarding.ui.occupation.UserInputOccupationActivity
import co.renlevex.oneboarding.ui.search.SearchActivity
import co.renlevex.oneboarding.util.ErrorKTP
import co.renlevex.oneboarding.util.ErrorName
import co.renlevex.oneboarding.util.ErrorNik
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.widget.OneTextField
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

open class PhotoKtpResultActivity : BasePhotoActivity() {

    /**
     * The view model is only created the first time it is needed, through the factory's
     * getViewModel. The same instance is also handed to the base class through viewModelPhoto.
     */
    private val viewModel by lazy {
        getViewModel<PhotoKtpResultVM>()
    }

    override val urlPage: String get() = ""
    override val idType: String = "ktp"

    /**
     * javaClass is the runtime class, so an open subclass saves its own simple name, not this
     * class's name, when it moves on.
     */
    override val urlPageAfterSubmit: String = javaClass.simpleName

    override val viewModelPhoto: BasePhotoViewModel get() = viewModel

    override fun createTitle(): String = getString(R.string.ob_looking_good)

    override fun createSubtitle(): String = getString(R.string.on_subtitle_ktp_result)

    override fun createIdNumberTitle(): String = getString(R.string.ob_nik)

    override fun createIdNumberHint(): String = getString(R.string.ob_nik_hint)

    override fun createFullNameTitle(): String = getString(R.string.ob_full_name)

    override fun createFullNameHint(): String = getString(R.string.ob_your_name_hint_field)

    override fun createGenderTitle(): String = getString(R.string.ob_your_gender)

    override fun createMotherNameTitle(): String = getString(R.string.ob_mother_maiden_name)

    override fun createMotherNameHint(): String = getString(R.string.ob_mother_maiden_name_hint)

    override fun createBirthDateTitle(): String = getString(R.string.ob_birthday)

    /**
     * These switches override the base class's field set. Birth date, full name, gender and
     * mother's maiden name are on; last education, marital status and religion are off.
     */
    override val isShowBirthDate: Boolean get() = true

    override val isShowFullName: Boolean get() = true

    override val isShowGender: Boolean get() = true

    override val isShowLastEducation: Boolean get() = false

    override val isShowMaritalStatus: Boolean get() = false

    override val isShowMotherMaidenName: Boolean get() = true

    override val isShowReligion: Boolean get() = false

    /**
     * The text of all eight fields is read, including the ones switched off above, and sent as a
     * single event. The view model's verdict comes back only through the state observed in
     * subscribeState.
     */
    override fun onClickNext() {
        viewModel.onEventReceived(
            PhotoKtpResultVM.Event.ValidateNik(
                findViewById<OneTextField>(R.id.nik_field).text,
                findViewById<OneTextField>(R.id.full_name_field).text,
                findViewById<OneTextField>(R.id.mother_maiden_field).text,
                findViewById<OneTextField>(R.id.religion_field).text,
                findViewById<OneTextField>(R.id.education_field).text,
                findViewById<OneTextField>(R.id.marital_status_field).text,
                findViewById<OneTextField>(R.id.gender_field).text,
                findViewById<OneTextField>(R.id.birthday_field).text
            )
        )
    }

    override val layoutRes: Int get() = R.layout.photo_ktp_result_activity

    @Suppress("CheckResult")
    override fun setupViews() {
        super.setupViews()

        //setup Nik field
        val filterLength: InputFilter = InputFilter.LengthFilter(16)
        findViewById<OneTextField>(R.id.nik_field)?.apply {
            addInputFilter(arrayOf(filterLength))
            setInputType(InputType.TYPE_CLASS_NUMBER)
        }
    }

    /**
     * Looks first at the blocks next to the "NIK" label, then at every remaining block, and
     * returns the first text that parses as a NIK, or an empty string. It mutates arrayText.
     * Example: ["PROVINSI", "NIK", "3201011234567850"] with indexOfNik 1 returns the block at
     * index 2. An indexOfNik of 0 skips the neighbour checks and goes straight to the full scan.
     */
    private fun findNik(arrayText: ArrayList<String>, indexOfNik: Int): String {
        var nik = ""

        //check from Nik detected
        if (indexOfNik > 0) {
            //check from next index
            val nextIndex = indexOfNik + 1
            if (nextIndex < arrayText.size) {
                val nextText = arrayText[nextIndex]
                nik = getNikAndMitigateOcrMistake(nextText)
            }

            // check from previous index
            if (nik.isEmpty()) {
                val previousIndex = indexOfNik - 1
                if (previousIndex >= 0) {

                    // find from previous text
                    if (nextIndex < arrayText.size) {
                        // The following block is removed before the preceding one. Because
                        // previousIndex is lower than nextIndex, this removal leaves previousIndex
                        // pointing at the same element. Dropping both neighbours keeps the full
                        // scan below from trying them again.
                        arrayText.removeAt(nextIndex)
                    }
                    val previousText = arrayText[previousIndex]
                    nik = getNikAndMitigateOcrMistake(previousText)
                    arrayText.removeAt(previousIndex)
                }
            }
        }

        // find from each text
        if (nik.isEmpty()) {
            for (text in arrayText) {
                nik = getNikAndMitigateOcrMistake(text)
                if (nik.isNotEmpty()) break
            }
        }

        return nik
    }

    /**
     * Strips colons, spaces and the "NIK" label, then maps letters OCR often confuses with digits:
     * h/b to 6, s/S to 5, l/i/I to 1, o/a to 0. Example: "NIK : 32010l12345678S0" becomes
     * "3201011234567850", which has 16 digits and is returned. Uppercase O and any other letter
     * stay unmapped, so such text fails the check and an empty string comes back.
     */
    private fun getNikAndMitigateOcrMistake(str: String): String {
        var nik = str.replace(":", "").replace(" ", "").replace(NIK, "")
        nik = nik.replace("[hb]".toRegex(), "6")
        nik = nik.replace("[sS]".toRegex(), "5")
        nik = nik.replace("[liI]".toRegex(), "1")
        nik = nik.replace("[oa]".toRegex(), "0")
        // Both tests are needed: the regex alone would accept an empty string or a digit run of
        // any length.
        if (nik.length == 16 && Regex(REGEX_NUMBER_ONLY).matches(nik)) {
            return nik
        }
        return ""
    }

    override fun subscribeState() {
        // When the wrapper is null, or eventIfNotHandled yields null, the observer returns without
        // touching the UI. Any state not listed below falls into the empty else branch.
        viewModel.state.observe(this, Observer { stateData ->
            val state = stateData?.eventIfNotHandled ?: return@Observer

            // ShowNextPageKtp and ShowNextPage both lead to showNextPage, so a subclass overriding
            // that method changes both paths.
            when (state) {
                is State.ShowNextPageKtp -> showNextPage()

                is State.ShowLoading -> showLoading(
                    state.isShow,
                    this,
                    findViewById<ConstraintLayout>(R.id.root_layout)
                )

                is State.ShowErrorRequest -> showErrorRequest(state.errorRequest)

                is State.ShowErrorGlobal -> showErrorGlobal(state.errorCode, state.statusMessage)

                is State.ShowErrorKtp -> handleErrorKtp(state.errorKtp)

                is State.ShowErrorNik -> handleErrorNik(state.errorNik)

                is State.ShowErrorMotherName -> handleErrorMotherName(state.errorName)

                is State.ShowImageAndExistingData ->
                    handleShowImageAndData(
                        state.path,
                        state.number,
                        state.fullName,
                        state.motherName
                    )

                State.ShowNextPage -> showNextPage()

                is State.OpenSearch -> openSearch(
                    state.hintTitle,
                    state.hintField,
                    state.listOption,
                    state.requestCode
                )

                is State.ShowEducation -> handleShowEducation(state.education)

                is State.ShowReligion -> handleShowReligion(state.religion)

                State.ShowErrorEmptyReligion -> findViewById<OneTextField>(R.id.religion_field)
                    .setErrorText(getString(R.string.ob_error_mandatory_field))

                State.ShowErrorEmptyEducation -> findViewById<OneTextField>(R.id.education_field)
                    .setErrorText(getString(R.string.ob_error_mandatory_field))

                State.HideReligion -> findViewById<OneTextField>(R.id.religion_field).gone()

                State.ShowErrorEmptyFullName -> findViewById<OneTextField>(R.id.full_name_field)
                    .setErrorText(getString(R.string.ob_error_mandatory_field))

                State.ShowErrorEmptyGender -> findViewById<OneTextField>(R.id.gender_field)
                    .setErrorText(getString(R.string.ob_error_mandatory_field))

                State.ShowErrorEmptyBirthDate -> findViewById<OneTextField>(R.id.birthday_field)
                    .setErrorText(getString(R.string.ob_error_mandatory_field))

                is State.ShowMarital -> handleShowMarital(state.marital)

                is State.ShowGender -> handleShowGender(state.gender)

                // Unlike the other empty-field errors, which show the generic mandatory text, this
                // one formats the "required" string with the marital field's own hint title.
                State.ShowErrorEmptyMarital -> findViewById<OneTextField>(R.id.marital_status_field).setErrorText(
                    getString(
                        R.string.required,
                        findViewById<OneTextField>(R.id.marital_status_field).hintTitle
                    )
                )

                State.ShowOccupation -> handleOpenOccupationPage()

                is State.ShowDialogDate -> showDialogDate(state.selectedDate)

                is State.ShowBirthDate -> handleShowBirthDate(state.birthDate)
                else -> {}
            }
        })
    }

    /**
     * SearchActivity.withData builds the extras, and the spread operator passes them as Anko's
     * vararg pairs. The request code is taken unchanged from the state that asked for the search.
     */
    protected fun openSearch(hintTitle: String, hintField: String, listOption: List<Option>, requestCode: Int) {
        startActivityForResult<SearchActivity>(
            requestCode,
            *SearchActivity.withData(
                hintTitle,
                hintField,
                listOption
            )
        )
    }

    /**
     * When the recognizer's dependencies are missing, it only prints a message and leaves the NIK
     * field untouched.
     */
    private fun startOcr() {

        val textRecognizer =
            TextRecognizer.Builder(applicationContext).build()
        if (!textRecognizer.isOperational) {
            // the detector stays unusable until its native libraries are available on the device
            println("Detector dependencies are not yet available")
        } else {
            val arrayText = ArrayList<String>()
            val frame = Frame.Builder().setBitmap(bitmap).build()
            val textBlockSparseArray = textRecognizer.detect(frame)
            val stringBuilder = StringBuilder()
            // The limit starts as the block count and shrinks once the exact "NIK" label is seen.
            // Example: with 10 blocks and the label at index 2, limit becomes 5, so blocks 0 to 4
            // are collected. With the label at index 8, limit would be 11 and is capped back to
            // 10.
            var limit = textBlockSparseArray.size()
            var i = 0
            var indexOfNik = 0

            // read blocks up to two past the "NIK" label
            while (i < limit) {
                val textBlock =
                    textBlockSparseArray.valueAt(i) as TextBlock
                arrayText.add(textBlock.value)
                stringBuilder.append(textBlock.value).append("\n")
                // Only a block whose whole text equals "NIK" moves indexOfNik. If no block
                // matches, it stays 0, and findNik then scans every block.
                if (textBlock.value == NIK) {
                    limit = i + 3
                    if (limit > textBlockSparseArray.size()) {
                        limit = textBlockSparseArray.size()
                    }
                    indexOfNik = i
                }

                i++
            }

            println(stringBuilder)

            if (i == limit) {
                // Whatever findNik returns, an empty string included, replaces the NIK field's
                // text.
                findViewById<OneTextField>(R.id.nik_field)?.setText(findNik(arrayText, indexOfNik))
            }
        }
    }

    /**
     * Turns the view model's name-validation result into a message on the mother's maiden name
     * field. For the Empty case, the "required" string is filled with that field's hint title.
     */
    fun handleErrorMotherName(errorName: ErrorName) {
        val errorText = when (errorName) {
            ErrorName.LetterOnly -> {
                getString(R.string.ob_error_name_letter_only)
            }
            ErrorName.SpecialCharacter -> {
                getString(R.string.ob_error_name_special_character)
            }
            ErrorName.MinCharacter -> {
                getString(R.string.ob_error_mother_name_min)
            }
            ErrorName.Empty -> {
                getString(R.string.required, findViewById<OneTextField>(R.id.mother_maiden_field)?.hintTitle)
            }
        }
        findViewById<OneTextField>(R.id.mother_maiden_field)?.setErrorText(errorText)
    }

    /**
     * NikLength and Empty get different messages, and both are set on the same NIK field that
     * onClickNext read.
     */
    fun handleErrorNik(errorNik: ErrorNik) {
        val errorText = when (errorNik) {
            ErrorNik.NikLength -> {
                getString(R.string.ob_error_nik_length)
            }
            ErrorNik.Empty -> {
                getString(R.string.required, findViewById<OneTextField>(R.id.nik_field).hintTitle)
            }
        }
        findViewById<OneTextField>(R.id.nik_field)?.setErrorText(errorText)
    }

    /**
     * Every KTP error opens a full error screen. In every case except DukcapilTimeout, both
     * buttons run returnToStart and the message is empty.
     */
    fun handleErrorKtp(errorKtp: ErrorKTP) {
        when (errorKtp) {
            ErrorKTP.Blacklist -> {
                showErrorScreen(ErrorType.KTP_BLACKLIST, "",
                    actionFirstBtn= {returnToStart()},
                    actionSecondBtn = {returnToStart()})
            }
            ErrorKTP.ExistingAppliedCC -> {
                showErrorScreen(ErrorType.CC_ALREADY_APPLY, "",
                    actionFirstBtn= {returnToStart()},
                    actionSecondBtn = {returnToStart()})
            }
            ErrorKTP.ExistingAppliedKPR -> {
                showErrorScreen(ErrorType.KPR_ALREADY_APPLY, "",
                    actionFirstBtn= {returnToStart()},
                    actionSecondBtn = {returnToStart()})
            }
            ErrorKTP.ExistingUser -> {
                showErrorScreen(ErrorType.CREATE_ACCOUNT, "",
                    actionFirstBtn= {returnToStart()},
                    actionSecondBtn = {returnToStart()})
            }
            ErrorKTP.InvalidKtp -> {
                showErrorScreen(ErrorType.KTP_NOT_FOUND, "",
                    actionFirstBtn= {returnToStart()},
                    actionSecondBtn = {returnToStart()})
            }
            ErrorKTP.UnableToConnect -> {
                showErrorScreen(ErrorType.UNABLE_TO_CONNECT, "",
                    actionFirstBtn= {returnToStart()},
                    actionSecondBtn = {returnToStart()})
            }
            ErrorKTP.QuotaFull -> {
                showErrorScreen(ErrorType.QUOTA_FULL, "",
                    actionFirstBtn= {returnToStart()},
                    actionSecondBtn = {returnToStart()})
            }
            // This case reuses the INTERNAL_SERVER error type, leaves the message argument at its
            // default and gives the second button a no-op. The first button keeps the default from
            // showErrorScreen.
            ErrorKTP.DukcapilTimeout -> {
                showErrorScreen(ErrorType.INTERNAL_SERVER,
                    actionSecondBtn = {})
            }
            ErrorKTP.KtpNotMatch -> {
                showErrorScreen(ErrorType.KTP_NOT_MATCH, "",
                    actionFirstBtn= {returnToStart()},
                    actionSecondBtn = {returnToStart()})
            }
            ErrorKTP.BoKtpNotMatch -> {
                showErrorScreen(ErrorType.BO_KTP_NOT_MATCH, "",
                    actionFirstBtn= {returnToStart()},
                    actionSecondBtn = {returnToStart()})
            }
        }
    }

    /**
     * The page is saved before the next activity starts, so that the stored page reflects the
     * submitted step. It is open so a subclass can route elsewhere.
     */
    protected open fun showNextPage() {
        saveCurrentPage(urlPageAfterSubmit)
        startActivity<AdditionalInfoActivity>()
    }

    /**
     * This follows the same save-then-navigate order as showNextPage, but the target is the
     * occupation input screen.
     */
    private fun handleOpenOccupationPage() {
        saveCurrentPage(urlPageAfterSubmit)
        startActivity<UserInputOccupationActivity>()
    }

    /**
     * It passes a no-op callback, so after the base handler reacts nothing more happens here.
     * Subclasses may override it to add a follow-up action.
     */
    protected open fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest) {}
    }

    protected open fun showErrorGlobal(errorCode: String, statusMessage: String) {
        handleErrorGlobal(errorCode, statusMessage, {})
    }

    companion object {

        /**
         * NIK is both the label that startOcr looks for and the text removed before digits are
         * checked. REGEX_NUMBER_ONLY matches digit-only text and is used together with the
         * separate length check.
         */
        private const val NIK = "NIK"
        private const val REGEX_NUMBER_ONLY = "^[0-9]*$"

        /**
         * The photo's file path travels as an extra under the ".tempPath" key.
         */
        fun newIntent(context: Context, filePath: String): Intent =
            context.intentFor<PhotoKtpResultActivity>(".tempPath" to filePath)
    }
}
