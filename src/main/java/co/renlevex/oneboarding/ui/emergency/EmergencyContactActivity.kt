/*
 * Collects an emergency contact's name, phone number, relationship and address, and hands every
 * user action to EmergencyContactViewModel as an event. The view model replies through the
 * observed state, which fills fields, shows errors, opens screens or moves on. Intent extras
 * prefill the form, and the contact picker and relationship search return through
 * onActivityResult, which passes their data back to the view model. The page type taken from the
 * intent picks the title, subtitle and button text, and decides whether moving on finishes this
 * screen (EDIT) or opens the next one. setupForm sends SetRelation before it builds the form and
 * OnCreate after it.
 */
package co.renlevex.oneboarding.ui.emergency

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.text.InputFilter
import android.text.InputType
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.ui.address.EmergencyContactAddressActivity
import co.renlevex.oneboarding.ui.search.SearchActivity
import co.renlevex.oneboarding.ui.summary.SummaryActivity
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.ErrorName
import co.renlevex.oneboarding.util.ErrorPhone
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.visible
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class EmergencyContactActivity : FormActivity() {

    /**
     * Created on first access, so the same view model instance is used by the fields, setupForm
     * and subscribeState.
     */
    private val emergencyContactViewModel by lazy {
        getViewModel<EmergencyContactViewModel>()
    }

    /**
     * Stays CREATE until setupForm reads the ".pageKey" extra, so any code that reads it before
     * then sees CREATE.
     */
    private var pageType: PageType = PageType.CREATE

    /**
     * Built on first use and prefilled from the ".name" extra, with the cursor placed after the
     * last character. The icon opens the device contact picker.
     */
    private val fieldName by lazy {
        val field = OneTextField(this).apply {
            setHintTitle(getString(co.renlevex.oneboarding.R.string.emc_name_label))
            setHintField(getString(co.renlevex.oneboarding.R.string.emc_name_hint))
            setMaxLength(Constant.MAX_NAME_LENGTH)
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            setIconField(
                ContextCompat.getDrawable(
                    context,
                    co.renlevex.oneboarding.R.drawable.ic_contact_number
                )
            )
            // The picker opens right away only when checkPermission returns true. Otherwise a
            // later grant arrives in onRequestPermissionsResult with
            // REQUEST_CODE_CONTACT_PERMISSION (98), which opens it there.
            setIconClickListener {
                if (checkPermission(
                        this@EmergencyContactActivity,
                        Manifest.permission.READ_CONTACTS,
                        REQUEST_CODE_CONTACT_PERMISSION
                    )
                ) {
                    callContactIntent()
                }
            }
        }

        field.text = intent?.getStringExtra(".name") ?: ""
        field.setSelection(field.text.length)

        // Any edit clears the error shown under the field, so a validation message from an earlier
        // Next tap does not stay on screen.
        field.afterTextChanged {
            field.setErrorText("")
        }

        return@lazy field
    }

    /**
     * A tap sends OnClickRelations, and the view model answers with OpenSearchRelations and the
     * list to choose from.
     */
    private val fieldRelations by lazy {
        val field = OneTextField(this).apply {
            setHintTitle(this@EmergencyContactActivity.getString(R.string.your_relationship))
            setHintField(this@EmergencyContactActivity.getString(R.string.tap_to_search))
            setFieldType(OneTextField.FieldType.DROP_DOWN)
            setClickListener {
                emergencyContactViewModel.onEventReceived(EmergencyContactViewModel.Event.OnClickRelations)
            }
        }
        // Reading relationshipName here may be what first initialises it. setupForm sends the same
        // value to the view model as SetRelation.
        field.text = relationshipName

        return@lazy field
    }

    private val relationshipName by lazy {
        intent?.getStringExtra(".relationship") ?: ""
    }

    /**
     * Numeric keyboard, and input is capped at MAX_PHONE_NUMBER (13) characters by a LengthFilter.
     * The field is prefilled from the ".phone" extra with the cursor at the end.
     */
    private val fieldPhoneNumber by lazy {
        val field = OneTextField(this).apply {
            setHintTitle(getString(R.string.phone_number))
            setHintField(getString(R.string.emc_phone_hint))
            addInputFilter(arrayOf(InputFilter.LengthFilter(MAX_PHONE_NUMBER)))
            setInputType(InputType.TYPE_CLASS_NUMBER)
            afterTextChanged {
                setErrorText("")
            }
        }

        val phone = intent?.getStringExtra(".phone") ?: ""
        field.text = phone
        field.setSelection(field.text.length)

        return@lazy field
    }

    /**
     * Starts empty. Only SetInitialData fills it, and IsShowAddress decides whether it is shown.
     */
    private val fieldAddress by lazy {
        val field = OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_their_address))
            setHintField(getString(R.string.ob_placeholder_address_emergency))
            setInputType(InputType.TYPE_CLASS_TEXT)
            afterTextChanged {
                setErrorText("")
            }
        }

        return@lazy field
    }

    /**
     * Computed on every access from the intent, so it does not depend on setupForm having run.
     */
    override val urlPage: String get() = checkPageType()

    private fun callContactIntent() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        startActivityForResult(intent, PICK_CONTACT)
    }

    /**
     * The picker opens only for this request code when the first result is a grant. An empty
     * results array, as from a cancelled request, is ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_CONTACT_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callContactIntent()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or a null Intent is dropped for both request codes, so nothing
        // reaches the view model.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                PICK_CONTACT -> {
                    handleResultContact(data)
                }
                RC_SEARCH_RELATIONS -> handleResultRelations(data)
            }
        }
    }

    override fun setupForm(formView: FormViewGroup) {
        // A missing extra, or a value that isn't a PageType, falls back to CREATE.
        pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        emergencyContactViewModel.onEventReceived(EmergencyContactViewModel.Event.SetRelation(relationshipName))

        formView.composeForm {
            imgBack.setOnClickListener {
                onBackPressed()
            }
            title(getTitleText(pageType))
            subtitle(getSubtitleText(pageType))
            field(fieldName, top = getDimensionPx(R.dimen.space_x3))
            field(fieldPhoneNumber, top = getDimensionPx(R.dimen.space_x2))
            field(fieldRelations, top = getDimensionPx(R.dimen.space_x2))
            field(fieldAddress, top = getDimensionPx(R.dimen.space_x2))
            buttonNext {
                text = getNextTitle(pageType)
                // Only the three typed texts are sent. The relationship reaches the view model
                // separately, through SetRelation and OnResultRelations.
                setOnClickListener {
                    emergencyContactViewModel.onEventReceived(
                        EmergencyContactViewModel.Event.OnClickNext(
                            fieldName.text,
                            fieldPhoneNumber.text,
                            fieldAddress.text
                        )
                    )
                }
            }
        }

        // Sent last, after every field has been added to the form.
        emergencyContactViewModel.onEventReceived(EmergencyContactViewModel.Event.OnCreate(pageType))
    }

    override fun subscribeState() {
        emergencyContactViewModel.state.observe(this, Observer {
            // When either the wrapper or eventIfNotHandled is null, the observer returns without
            // acting on any state.
            val state = it?.eventIfNotHandled ?: return@Observer
            when (state) {
                is EmergencyContactViewModel.State.ShowContactData -> setFieldTexts(state.name, state.phoneNumber)
                is EmergencyContactViewModel.State.ShowErrorName -> showNameError(state.errorName)
                is EmergencyContactViewModel.State.ShowErrorPhoneNumber -> showPhoneError(state.errorPhone)
                is EmergencyContactViewModel.State.ShowErrorRelationship -> showRelationshipError()
                is EmergencyContactViewModel.State.ShowLoading -> showLoading(state.isShow)
                is EmergencyContactViewModel.State.OpenSearchRelations -> openSearchRelations(state.listOption)
                is EmergencyContactViewModel.State.ShowRelations -> showRelations(state.relationName)
                is EmergencyContactViewModel.State.OpenNextPage -> openNextPage()
                is EmergencyContactViewModel.State.ShowErrorRequest -> showErrorRequest(state.errorRequest)
                is EmergencyContactViewModel.State.ShowErrorGlobal -> showErrorGlobal(state.errorCode)
                is EmergencyContactViewModel.State.SetInitialData -> setInitialData(
                    state.name,
                    state.phoneNumber,
                    state.relationship,
                    state.address
                )
                is EmergencyContactViewModel.State.IsShowAddress -> handleShowAddress(state.isShow)
                is EmergencyContactViewModel.State.OpenSummaryPage -> openSummaryPage()
            }
        })
    }

    /**
     * gone() removes the address field from the layout, and visible() brings it back.
     */
    private fun handleShowAddress(show: Boolean) {
        if (show) {
            fieldAddress.visible()
        } else {
            fieldAddress.gone()
        }
    }

    private fun setInitialData(
        name: String,
        phone: String,
        relationship: String,
        address: String
    ) {
        fieldName.text = name
        fieldPhoneNumber.text = phone
        fieldRelations.text = relationship
        fieldAddress.text = address
    }

    private fun showRelations(relationName: String) {
        fieldRelations.setErrorText("")
        fieldRelations.text = relationName
    }

    /**
     * In EDIT mode the screen just closes and returns to whoever opened it. In any other mode the
     * address screen opens on top of this one.
     */
    private fun openNextPage() {
        if (pageType == PageType.EDIT) finish()
        else startActivity<EmergencyContactAddressActivity>()
    }

    /**
     * Follows the same rule as openNextPage, but the destination outside EDIT is the summary
     * screen.
     */
    private fun openSummaryPage() {
        if (pageType == PageType.EDIT) finish()
        else startActivity<SummaryActivity>()
    }

    /**
     * Started with RC_SEARCH_RELATIONS (1), so the chosen index comes back through
     * onActivityResult to handleResultRelations.
     */
    private fun openSearchRelations(listOption: List<Option>) {
        startActivityForResult<SearchActivity>(
            RC_SEARCH_RELATIONS,
            *SearchActivity.withData(
                getString(R.string.your_relationship),
                getString(R.string.tap_to_search),
                listOption
            )
        )
    }

    private fun setFieldTexts(name: String, phoneNumber: String) {
        fieldName.text = name
        fieldPhoneNumber.text = phoneNumber
    }

    /**
     * The Empty message is formatted with the field's hint title. The when is an expression, so
     * each new ErrorName value needs its own branch here.
     */
    private fun showNameError(errorName: ErrorName) {
        val errorString = when (errorName) {
            ErrorName.Empty -> getString(R.string.required, fieldName.hintTitle)
            ErrorName.MinCharacter -> getString(R.string.error_name_min_character)
            ErrorName.LetterOnly -> getString(R.string.ob_error_name_letter_only)
            ErrorName.SpecialCharacter -> getString(R.string.ob_error_name_special_character)
        }
        fieldName.setErrorText(errorString)
    }

    /**
     * Each ErrorPhone value maps to one message. Empty reuses the generic "required" text with the
     * phone field's title.
     */
    private fun showPhoneError(errorPhone: ErrorPhone) {
        val errorString = when (errorPhone) {
            ErrorPhone.StartIdNumber -> getString(R.string.error_phone_id_number)
            ErrorPhone.MinCharacter -> getString(R.string.error_phone_min_character)
            ErrorPhone.MaxCharacter -> getString(R.string.error_phone_max_character)
            ErrorPhone.Empty -> getString(R.string.required, fieldPhoneNumber.hintTitle)
            ErrorPhone.PhoneNumberUsed -> getString(R.string.error_phone_number_used)
            ErrorPhone.InvalidPhoneOtp -> getString(R.string.error_invalid_phone_max_attempt)
            ErrorPhone.SamePhoneNumber -> getString(R.string.ob_error_phone_emergency_contact)
        }
        fieldPhoneNumber.setErrorText(errorString)
    }

    private fun showRelationshipError() {
        fieldRelations.setErrorText(getString(R.string.error_field_required, fieldRelations.hintTitle))
    }

    /**
     * Reads the picked contact's _ID and display name, then queries the phone table for rows whose
     * CONTACT_ID equals that id. For example, a contact with two numbers yields its name and only
     * the first number. A contact with no number still sends OnGetContact, but with an empty
     * phone. A missing URI, a null cursor or an empty first cursor sends nothing.
     */
    private fun handleResultContact(data: Intent) {
        var name = ""
        var phoneNum = ""
        val contactUri = data.data ?: return

        val cursor = contentResolver.query(contactUri, null, null, null, null) ?: return
        if (cursor.moveToFirst()) {
            val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) ?: ""

            val phoneCursor = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                arrayOf(id),
                null
            )

            if (phoneCursor != null) {
                // A new cursor starts before the first row, so this moveToNext lands on the first
                // matching number.
                if (phoneCursor.moveToNext()) {
                    phoneNum = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                }
                phoneCursor.close()
            }

            emergencyContactViewModel.onEventReceived(EmergencyContactViewModel.Event.OnGetContact(name, phoneNum))
        }
        cursor.close()
    }

    private fun handleResultRelations(data: Intent) {
        // Defaults to -1 when the search screen returned no ".search_result". The view model gets
        // the raw index either way.
        val result = data.getIntExtra(".search_result", -1)
        emergencyContactViewModel.onEventReceived(EmergencyContactViewModel.Event.OnResultRelations(result))
    }

    /**
     * Any page type other than CREATE gets the edit wording. The same rule holds for the subtitle
     * and the button text below.
     */
    private fun getTitleText(pageType: PageType): String {
        return if (pageType == PageType.CREATE) getString(R.string.emc)
        else getString(R.string.ob_edit_emergency_contact_info)
    }

    private fun getSubtitleText(pageType: PageType): String {
        return if (pageType == PageType.CREATE) getString(R.string.emc_subtitle)
        else getString(R.string.ob_make_sure_information_correct)
    }

    private fun getNextTitle(pageType: PageType): String {
        return if (pageType == PageType.CREATE) getString(R.string.ob_next)
        else getString(R.string.ob_save)
    }

    /**
     * Error display is delegated to FormActivity's handler, whose retry action sends Retry so the
     * view model can repeat its last request.
     */
    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest) {
            emergencyContactViewModel.onEventReceived(EmergencyContactViewModel.Event.Retry)
        }
    }

    private fun showErrorGlobal(errorCode: String) {
        handleErrorGlobal(errorCode) {
            emergencyContactViewModel.onEventReceived(EmergencyContactViewModel.Event.Retry)
        }
    }

    /**
     * Reads the extra again instead of the pageType field, so it gives the same answer before
     * setupForm runs. CREATE returns the class's simple name, and any other page type returns an
     * empty string.
     */
    private fun checkPageType(): String {
        val page = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        return if (page == PageType.CREATE) {
            javaClass.simpleName
        } else ""
    }

    /**
     * The three request codes (99, 1, 98) are distinct, so onActivityResult and
     * onRequestPermissionsResult can tell the picker, the search screen and the permission request
     * apart.
     */
    companion object {
        private const val PICK_CONTACT = 99
        private const val MAX_PHONE_NUMBER = 13
        private const val RC_SEARCH_RELATIONS = 1
        private const val REQUEST_CODE_CONTACT_PERMISSION = 98

        /**
         * Builds the extras that a caller passes when starting this activity. The keys match the
         * ones read above: ".pageKey" for setupForm and urlPage, ".name" and ".phone" for their
         * fields, and ".relationship" for relationshipName.
         */
        fun withData(
            pageType: PageType,
            name: String,
            phone: String,
            relationName: String
        ): Array<Pair<String, *>> {
            return arrayOf(
                ".pageKey" to pageType,
                ".name" to name,
                ".phone" to phone,
                ".relationship" to relationName
            )
        }
    }
}
