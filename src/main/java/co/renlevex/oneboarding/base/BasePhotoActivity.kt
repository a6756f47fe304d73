/*
 * Abstract screen that shows a captured identity-document photo with its extracted fields so the
 * user can review and edit them. Subclasses choose which fields are visible, supply the labels and
 * define the next step. setupViews binds the views and turns field taps into BasePhotoViewModel
 * events, and results come back through the open handleShow* methods and showDialogDate. Retaking
 * the photo, either from the link or by confirming on back, clears the view model's cache, starts
 * CameraActivity and finishes this screen.
 */
package co.renlevex.oneboarding.base

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.ui.camera.CameraActivity
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.DateParser
import co.renlevex.oneboarding.util.bold
import co.renlevex.oneboarding.util.color
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.hideKeyboard
import co.renlevex.oneboarding.util.onClick
import co.renlevex.oneboarding.util.underline
import co.renlevex.oneboarding.util.visible
import co.renlevex.oneboarding.widget.DatePickerDialog
import co.renlevex.oneboarding.widget.OneTextField

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

// Views of photo_ktp_result_activity, looked up by id (in place of the kotlinx.android.synthetic properties)
private val BasePhotoActivity.birthday_field: OneTextField get() = findViewById(R.id.birthday_field)
/**
 * Each getter calls findViewById again on every access instead of caching the view.
 */
private val BasePhotoActivity.education_field: OneTextField get() = findViewById(R.id.education_field)
private val BasePhotoActivity.full_name_field: OneTextField get() = findViewById(R.id.full_name_field)
private val BasePhotoActivity.gender_field: OneTextField get() = findViewById(R.id.gender_field)
private val BasePhotoActivity.marital_status_field: OneTextField get() = findViewById(R.id.marital_status_field)
private val BasePhotoActivity.mother_maiden_field: OneTextField get() = findViewById(R.id.mother_maiden_field)
private val BasePhotoActivity.nik_field: OneTextField get() = findViewById(R.id.nik_field)
private val BasePhotoActivity.religion_field: OneTextField get() = findViewById(R.id.religion_field)
private val BasePhotoActivity.img_back: ImageView get() = findViewById(R.id.img_back)
private val BasePhotoActivity.ktp_next_btn: Button get() = findViewById(R.id.ktp_next_btn)
private val BasePhotoActivity.ktp_result_img: ImageView get() = findViewById(R.id.ktp_result_img)
private val BasePhotoActivity.subtitle_ktp_result_txt: TextView get() = findViewById(R.id.subtitle_ktp_result_txt)
private val BasePhotoActivity.title_ktp_result_txt: TextView get() = findViewById(R.id.title_ktp_result_txt)
private val BasePhotoActivity.unclear_photo_txt: TextView get() = findViewById(R.id.unclear_photo_txt)

abstract class BasePhotoActivity : BaseActivity() {

    // Every user action on this screen reaches the view model as a BasePhotoViewModel.Event
    // through this instance.
    abstract val viewModelPhoto: BasePhotoViewModel

    // The value "npwp" selects the NPWP wording in the back-confirm dialog, and any other value
    // gets the KTP wording; it is also passed to CameraActivity when retaking.
    abstract val idType: String

    // Each isShow flag sets its field to visible or gone in setupViews; a hidden field still keeps
    // its click listener.
    abstract val isShowFullName: Boolean

    abstract val isShowMotherMaidenName: Boolean

    abstract val isShowLastEducation: Boolean

    abstract val isShowReligion: Boolean

    abstract val isShowBirthDate: Boolean

    abstract val isShowGender: Boolean

    abstract val isShowMaritalStatus: Boolean

    // onResume drops the "Activity" suffix, lowercases the first letter and appends a comma, so
    // "PersonalDataActivity" is matched as "personalData,".
    abstract val urlPageAfterSubmit: String

    abstract fun createTitle(): String

    abstract fun createSubtitle(): String

    abstract fun createIdNumberTitle(): String

    abstract fun createIdNumberHint(): String

    abstract fun createFullNameTitle(): String

    abstract fun createFullNameHint(): String

    abstract fun createMotherNameTitle(): String

    abstract fun createMotherNameHint(): String

    abstract fun onClickNext()

    abstract fun createBirthDateTitle(): String

    abstract fun createGenderTitle(): String

    // Read on first use, which is the OnCreate event in setupViews; a missing extra or null intent
    // gives an empty string.
    private val tempPath by lazy { intent?.getStringExtra(".tempPath") ?: "" }

    // Set only when the image file exists; otherwise it stays null or keeps its previous bitmap.
    internal var bitmap: Bitmap? = null

    override val layoutRes: Int get() = R.layout.photo_ktp_result_activity

    override fun setupViews() {
        img_back?.setOnClickListener {
            onBackPressed()
        }

        val target = getString(R.string.ob_retake_photo)
        val blurry_photo = getString(R.string.ob_blurry_photo)
        // Only the retake segment after the space gets styled and becomes tappable.
        val fullString = SpannableStringBuilder("$blurry_photo $target")

        unclear_photo_txt?.text = fullString
            .underline(target)
            .bold(target)
            .onClick(target) { startCameraActivity() }
            .color(this, R.color.ocbcNewRed, target)
        // Without LinkMovementMethod the clickable span would not receive taps.
        unclear_photo_txt?.movementMethod = LinkMovementMethod.getInstance()

        viewModelPhoto.onEvent(BasePhotoViewModel.Event.OnCreate(tempPath))

        title_ktp_result_txt?.text = createTitle()
        subtitle_ktp_result_txt?.text = createSubtitle()

        nik_field?.setHintTitle(createIdNumberTitle())
        nik_field?.setHintField(createIdNumberHint())
        // The keyboard is hidden using the tapped view before the subclass's onClickNext runs.
        ktp_next_btn?.setOnClickListener {
            hideKeyboard(it)
            onClickNext()
        }

        full_name_field?.setHintTitle(createFullNameTitle())
        full_name_field?.setHintField(createFullNameHint())
        full_name_field?.setMaxLength(Constant.MAX_NAME_LENGTH)
        full_name_field?.visibility = if (isShowFullName) View.VISIBLE else View.GONE

        mother_maiden_field?.setHintTitle(createMotherNameTitle())
        mother_maiden_field?.setHintField(createMotherNameHint())
        mother_maiden_field?.setMaxLength(Constant.MAX_NAME_LENGTH)
        mother_maiden_field?.visibility = if (!isShowMotherMaidenName) View.GONE else View.VISIBLE

        education_field?.removeOneTextFieldCharInputFilter()
        education_field?.let { field ->
            if (isShowLastEducation) field.visible() else field.gone()
            // The field's current hint title and hint text go to the view model, which handles the
            // selection.
            field.setClickListener {
                viewModelPhoto.onEvent(BasePhotoViewModel.Event.OnClickEducation(field.getHintTitle(), field.getHintField()))
            }
        }
        religion_field?.let { field ->
            if (isShowReligion) field.visible() else field.gone()
            field.setClickListener {
                viewModelPhoto.onEvent(BasePhotoViewModel.Event.OnClickReligion(field.getHintTitle(), field.getHintField()))
            }
        }

        gender_field?.let { field ->
            field.setHintTitle(createGenderTitle())
            field.setHintField(getString(R.string.tap_to_select))
            if (isShowGender) field.visible() else field.gone()
            field.setClickListener {
                viewModelPhoto.onEvent(BasePhotoViewModel.Event.OnClickGender(field.getHintTitle(), field.getHintField()))
            }
        }

        birthday_field?.let { field ->
            field.setHintTitle(createBirthDateTitle())
            field.setHintField(getString(R.string.ob_birthday_hint))
            field.removeOneTextFieldCharInputFilter()
            if (isShowBirthDate) field.visible() else field.gone()
            field.setClickListener {
                // Assumes the clicked view is an AppCompatEditText; its current text, possibly
                // empty, is sent as the selected date.
                val editText = it as AppCompatEditText
                viewModelPhoto.onEvent(BasePhotoViewModel.Event.OnClickDate(editText.text.toString()))
            }
        }

        marital_status_field!!.let { field ->
            if (isShowMaritalStatus) field.visible() else field.gone()
            field.setClickListener {
                viewModelPhoto.onEvent(BasePhotoViewModel.Event.OnClickMarital(field.getHintTitle(), field.getHintField()))
            }
        }
    }

    // Back never leaves directly. Confirming the dialog relaunches the camera, and the other
    // button does nothing.
    override fun onBackPressed() {
        val title = getString(R.string.ob_message_sure_question)
        val message = when (idType) {
            "npwp" -> getString(R.string.ob_message_back_confirm_reupload_npwp)
            else -> getString(R.string.ob_message_back_confirm_reupload_ktp)
        }
        val textButtonYes = getString(R.string.ob_message_sure)
        showOneDialog(
            this,
            title,
            message,
            textButtonYes,
            false,
            { startCameraActivity() },
            { /* don't do anything */ }
        )
    }

    // The cache is cleared before the camera starts, and finish removes this screen from the back
    // stack.
    private fun startCameraActivity() {
        viewModelPhoto.onEvent(BasePhotoViewModel.Event.ClearCache)
        startActivity(CameraActivity.newIntent(this, idType))
        finish()
    }

    open fun handleShowImageAndData(
        path: String,
        idNumber: String,
        fullName: String,
        motherName: String
    ) {
        // The image is decoded only when the file exists, but the three text fields are filled
        // either way.
        val file = File(path)
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.absolutePath)
            ktp_result_img?.setImageBitmap(bitmap)
        }
        nik_field?.setText(idNumber)
        full_name_field?.setText(fullName)
        mother_maiden_field?.setText(motherName)
    }

    override fun onResume() {
        super.onResume()
        // With pagePath "a/b/personalData," and urlPageAfterSubmit "PersonalDataActivity", the
        // last segment matches and every "/personalData," is removed, leaving "a/b". If there is
        // no "/" the whole path is compared, and replace then finds nothing to remove.
        val splitUrl = baseLocalDataSource.pagePath.substringAfterLast("/")
        if (splitUrl == urlPageAfterSubmit.removeSuffix("Activity").decapitalize() + ","){
            baseLocalDataSource.pagePath = baseLocalDataSource.pagePath.replace("/$splitUrl", "")
        }
    }

    // These open setters write values chosen in the view model back into their fields, and
    // subclasses may override them.
    open fun handleShowReligion(religion: String) {
        religion_field!!.setText(religion)
    }

    open fun handleShowEducation(education: String) {
        education_field!!.setText(education)
    }

    open fun handleShowMarital(marital: String) {
        marital_status_field!!.setText(marital)
    }

    open fun handleShowGender(gender: String) {
        gender_field!!.setText(gender)
    }

    open fun handleShowBirthDate(birthDate: String) {
        birthday_field!!.setText(birthDate)
    }

    open fun showDialogDate(selectedDate: String) {
        // The picker's year, month and day are forwarded unchanged to the view model as OnDateSet.
        val dateListener = { year: Int, month: Int, dayOfMonth: Int ->
            viewModelPhoto.onEvent(BasePhotoViewModel.Event.OnDateSet(year, month, dayOfMonth))
        }
        // With no date, the picker opens on today's day and month shifted 17 years back, since
        // MINIMUM_AGE is added to the current year. Otherwise the "dd/MM/yyyy" text is parsed with
        // the default locale and reformatted, and text in any other shape throws a ParseException.
        val selectedDateCal = if (selectedDate.isEmpty()) {
            Calendar.getInstance().apply {
                set(Calendar.YEAR, DateParser.CURRENT_YEAR + MINIMUM_AGE)
            }.run { DateParser.sdfLocalLongDate.format(time) }
        } else {
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(selectedDate)
                .run { DateParser.sdfLocalLongDate.format(this) }
        }

        DatePickerDialog
            .newInstance(selectedDateCal, maxDate = MINIMUM_AGE)
            .apply {
                setDateListener(dateListener)
            }
            .show(supportFragmentManager, "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored. A missing ".search_result" extra
        // yields index -1, and requestCode tells the view model which selection the index belongs
        // to.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val resultIndex = data.getIntExtra(".search_result", -1)
            viewModelPhoto.onEvent(BasePhotoViewModel.Event.OnSearchResult(requestCode, resultIndex))
        }
    }

    companion object {
        /**
         * The value is negative, so adding it to a year moves 17 years back.
         */
        private const val MINIMUM_AGE = -17
    }
}
