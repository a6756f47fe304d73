/*
 * Runs a form screen that collects a name, an email and a phone number and passes them to
 * RegisterVM when the next button is pressed. setupForm reads the page type from the ".pageKey"
 * extra, builds the form and then sends OnCreate. subscribeState turns each state the view model
 * emits into field errors, dialogs, prefilled fields, a loading indicator or navigation to another
 * screen. The three lazy fields are built on first use in setupForm and are then shared by the
 * form and the state handlers. The page type picks the title, subtitle, button text and urlPage
 * value.
 */
package co.renlevex.oneboarding.ui.register

import android.text.InputFilter
import android.text.InputType.TYPE_CLASS_NUMBER
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
import android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.AppViewModelFactory
import co.renlevex.oneboarding.model.UserInfo
import co.renlevex.oneboarding.ui.calculator.LoanCalculatorActivity
import co.renlevex.oneboarding.ui.otp.OtpActivity
import co.renlevex.oneboarding.ui.photo.PhotoKtpIntroActivity
import co.renlevex.oneboarding.ui.summary.SummaryActivity
import co.renlevex.oneboarding.util.ErrorEmail
import co.renlevex.oneboarding.util.ErrorName
import co.renlevex.oneboarding.util.ErrorPhone
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.hideKeyboard
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title
import org.jetbrains.anko.startActivity

class RegisterActivity : FormActivity() {

    /**
     * Built lazily through AppViewModelFactory. ViewModelProvider hands back the same RegisterVM
     * for this activity while it stays in scope, so events and state observation reach one
     * instance.
     */
    private val registerViewModel by lazy {
        ViewModelProvider(
            this,
            AppViewModelFactory(this)
        )[RegisterVM::class.java]
    }
    /**
     * Used by the LengthFilter on the phone field, so typing stops at 13 characters. The shorter
     * or longer length errors come from the view model, not from here.
     */
    private val MAX_PHONE_NUMBER = 13
    /**
     * Each field clears its error text on every edit, so an error shown after a failed submit
     * disappears once the user types.
     */
    private val fieldName by lazy {
        OneTextField(this).apply {
            hintTitle = getString(R.string.ob_full_name)
            hintField = getString(R.string.ob_your_name_hint_field)
            inputType = TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PERSON_NAME
            afterTextChanged {
                errorText = ""
            }
        }
    }
    private val fieldEmail by lazy {
        OneTextField(this).apply {
            hintTitle = getString(R.string.ob_your_email)
            hintField = getString(R.string.ob_your_email_hint_field)
            inputType = TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            afterTextChanged {
                errorText = ""
            }
        }
    }
    private val fieldPhoneNumber by lazy {
        OneTextField(this).apply {
            hintTitle = getString(R.string.ob_your_phone)
            hintField =
                getString(R.string.ob_your_phone_hint_field)
            // The filter only caps the input length. With TYPE_CLASS_NUMBER the keyboard is
            // numeric.
            addInputFilter(
                arrayOf(InputFilter.LengthFilter(MAX_PHONE_NUMBER))
            )
            inputType = TYPE_CLASS_NUMBER
            afterTextChanged {
                errorText = ""
            }
        }
    }

    companion object {
        /**
         * Builds the extras for starting this screen. The ".pageKey" key must match the one read
         * in setupForm and checkPageType. For example, withData(PageType.CREATE) yields
         * arrayOf(".pageKey" to CREATE), which callers spread into startActivity.
         */
        fun withData(pageType: PageType): Array<Pair<String, *>> {
            val keyProperties = ".pageKey" to pageType
            return arrayOf(keyProperties)
        }
    }

    /**
     * Recomputed on every read, so it follows the intent's current page type.
     */
    override val urlPage: String
        get() {
            return checkPageType()
        }

    override fun setupForm(formView: FormViewGroup) {
        // A missing extra, or one that is not a PageType, falls back to CREATE.
        val pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        formView.composeForm {
            imgBack.setOnClickListener {
                onBackPressed()
            }
            title(createTitle(pageType))
            subtitle(createSubtitle(pageType))
            field(fieldName, top = getDimensionPx(R.dimen.space_x3))
            field(fieldEmail, top = getDimensionPx(R.dimen.space_x2))
            field(fieldPhoneNumber, top = getDimensionPx(R.dimen.space_x2))
            buttonNext {
                text = getButtonNextText(pageType)
                setOnClickListener {
                    hideKeyboard(it)
                    // Sends the raw text of all three fields. Validation happens in the view
                    // model, which replies with error states or a navigation state.
                    registerViewModel.onEventReceived(
                        RegisterVM.Event.OnClickNext(
                            fieldName.text,
                            fieldEmail.text,
                            fieldPhoneNumber.text
                        )
                    )
                }
            }
        }
        // Set after composeForm has placed the field, and applies only to the name field.
        fieldName.maxLength = 40
        // Sent last, so the fields already exist when states such as ShowCacheUserInfo fill them.
        registerViewModel.onEventReceived(RegisterVM.Event.OnCreate(pageType))
    }

    override fun subscribeState() {
        // A state is acted on only when getEventIfNotHandled returns it. A null wrapper or a null
        // result is ignored.
        registerViewModel.state.observe(this, Observer { wrapper ->
            wrapper?.getEventIfNotHandled()?.let { state ->
                when (state) {
                    is RegisterVM.State.ShowErrorEmail -> showErrorEmail(state.errorEmail)
                    is RegisterVM.State.ShowErrorName -> showNameError(state.errorName)
                    is RegisterVM.State.ShowErrorPhoneNumber -> showPhoneError(state.errorPhone)
                    is RegisterVM.State.OpenOtpPage -> openOtpPage(state.pageType, state.userInfo)
                    is RegisterVM.State.ShowErrorRequest -> showErrorRequest(state.errorRequest)
                    is RegisterVM.State.ShowLoading -> showLoading(state.isShow)
                    is RegisterVM.State.ShowCacheUserInfo -> showCacheUserInfo(
                        state.name,
                        state.email,
                        state.phoneNumber
                    )
                    RegisterVM.State.OpenSummaryPage -> openSummaryPage()
                    RegisterVM.State.OpenKtpPage -> openKtpPage()
                    is RegisterVM.State.ShowErrorGlobal -> handleErrorGlobal(state.statusCode, state.statusMessage) {}
                    RegisterVM.State.ShowErrorEmailExist -> handleErrorEmailExist()
                    RegisterVM.State.OpenLoanCalculatorPage -> openLoanCalculatorPage()
                }
            }
        })
    }

    private fun handleErrorEmailExist() {
        val title = getString(R.string.ob_error_title_email_exist_msg)
        val message = getString(R.string.ob_error_email_exist_msg)
        val textButton = getString(R.string.ob_ok)
        // Not cancelable, so the dialog closes only through its OK button.
        showOneDialog(title, message, buttonText = textButton, cancelable = false)
    }

    private fun openSummaryPage() {
        startActivity<SummaryActivity>()
    }

    private fun openKtpPage() {
        startActivity<PhotoKtpIntroActivity>()
    }

    private fun openOtpPage(pageType: PageType, userInfo: UserInfo) {
        startActivity<OtpActivity>(
            *OtpActivity.withData(
                pageType, userInfo
            )
        )
    }

    private fun openLoanCalculatorPage() {
        startActivity<LoanCalculatorActivity>()
    }

    /**
     * Overwrites whatever the user has typed with the values supplied by the view model.
     */
    private fun showCacheUserInfo(name: String, email: String, phoneNumber: String) {
        fieldName.text = name
        fieldEmail.text = email
        fieldPhoneNumber.text = phoneNumber
    }

    private fun showErrorEmail(errorEmail: ErrorEmail) {
        val textError = when (errorEmail) {
            // The "required" message is formatted with the field's own hint title, so it names the
            // field.
            ErrorEmail.Empty -> getString(R.string.required, fieldEmail.hintTitle)
            ErrorEmail.InvalidFormat -> getString(R.string.error_email_invalid)
        }
        fieldEmail.errorText = textError
    }

    private fun showNameError(errorName: ErrorName) {
        val textError = when (errorName) {
            // Each ErrorName value maps to its own message, and the result replaces the name
            // field's error text.
            ErrorName.Empty -> getString(R.string.required, fieldName.hintTitle)
            ErrorName.MinCharacter -> getString(R.string.error_name_min_character)
            ErrorName.LetterOnly -> getString(R.string.ob_error_name_letter_only)
            ErrorName.SpecialCharacter -> getString(R.string.ob_error_name_special_character)
        }
        fieldName.errorText = textError
    }

    private fun showPhoneError(errorPhone: ErrorPhone) {
        // A number that is already in use is shown as a blocking dialog. The early return leaves
        // the field's error text unchanged.
        if (errorPhone == ErrorPhone.PhoneNumberUsed) {
            showOneDialog(
                getString(R.string.ob_error_title_phone_exist),
                getString(R.string.ob_error_phone_exist),
                cancelable = false
            )
            return
        }
        val textError = when (errorPhone) {
            ErrorPhone.StartIdNumber -> getString(R.string.error_phone_id_number)
            ErrorPhone.MinCharacter -> getString(R.string.error_phone_min_character)
            ErrorPhone.MaxCharacter -> getString(R.string.error_phone_max_character)
            ErrorPhone.Empty -> getString(R.string.required, fieldPhoneNumber.hintTitle)
            ErrorPhone.InvalidPhoneOtp -> getString(R.string.error_invalid_phone_max_attempt)
            else -> ""
        }
        fieldPhoneNumber.errorText = textError
    }

    private fun createTitle(pageType: PageType): String {
        // Only CREATE gets the register title. Every other page type gets the edit title.
        return if (pageType == PageType.CREATE) getString(R.string.ob_title_register)
        else getString(R.string.ob_edit_personal_information)
    }

    private fun createSubtitle(pageType: PageType): String {
        return if (pageType == PageType.CREATE) getString(R.string.ob_subtitle_register)
        else getString(R.string.ob_make_sure_information_correct)
    }

    /**
     * Reads "next" in the create flow and "save" in any other flow.
     */
    private fun getButtonNextText(pageType: PageType): String {
        return if (pageType == PageType.CREATE) getString(R.string.ob_next)
        else getString(R.string.ob_save)
    }

    /**
     * Hands the error to handleErrorRequest without mapping it first.
     */
    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest)
    }

    // Only the create flow reports a page name; the edit flow reports an empty one.
    private fun checkPageType(): String {
        val pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE
        return (if (pageType == PageType.CREATE) {
            // Gives the simple class name, RegisterActivity, as the page name.
            this::class.java.simpleName
        } else {
            ""
        })
    }
}
