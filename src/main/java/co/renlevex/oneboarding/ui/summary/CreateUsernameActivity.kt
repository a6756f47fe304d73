/*
 * Shows a one-field username form, sends the typed name to CreateUserNameVM as an OnClickNext
 * event and reacts to the states the view model emits. Depending on the state, it shows or hides
 * loading, puts a username error on the field, opens WaitingActivity, or hands request and global
 * errors to the base class handlers. The loading state also sets canBack, which decides whether
 * onBackPressed lets the user leave.
 */
package co.renlevex.oneboarding.ui.summary

import android.text.InputFilter
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.waiting.WaitingActivity
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.ErrorUserName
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

class CreateUsernameActivity : FormActivity() {

    val viewModel: CreateUserNameVM by lazy {
        getViewModel<CreateUserNameVM>()
    }

    private val fieldUserName: OneTextField by lazy {
        OneTextField(this).apply {
            fieldType = OneTextField.FieldType.TEXT
            // Input is capped at 12 characters by the filter, so longer text never reaches the
            // view model.
            addInputFilter(arrayOf<InputFilter>(InputFilter.LengthFilter(12)))
            hintTitle = getString(R.string.ob_your_user_name)
            hintField = getString(R.string.ob_your_user_name_hint)
            afterTextChanged { }
        }
    }

    // Back navigation is blocked while a request is loading
    private var canBack: Boolean = true

    override fun setupForm(formView: FormViewGroup) {
        formView.composeForm {
            title(getString(R.string.ob_title_create_your_username))
            subtitle(getString(R.string.ob_create_a_cool_one))
            field(fieldUserName, bottom = getDimensionPx(R.dimen.space_x3))
            buttonNext {
                setOnClickListener { view ->
                    hideKeyboard(view)
                    // The text is read at click time, so the view model always gets the field's
                    // current contents.
                    viewModel.onEvent(CreateUserNameVM.Event.OnClickNext(fieldUserName.text))
                }
            }
        }
    }

    override fun subscribeState() {
        viewModel.state.observe(this, Observer {
            // If the wrapper is null or eventIfNotHandled gives null, the callback returns and no
            // state is acted on.
            val state = it?.eventIfNotHandled ?: return@Observer
            when (state) {
                is CreateUserNameVM.State.ShowLoading -> handleShowLoading(state.isShow)
                is CreateUserNameVM.State.ShowErrorUserName -> handleErrorUserName(state.errorUserName)
                is CreateUserNameVM.State.OpenNextPage -> openSuccessScreen()
                is CreateUserNameVM.State.ShowErrorRequest -> showErrorRequest(state.errorRequest)
                is CreateUserNameVM.State.ShowErrorGlobal -> showErrorGlobal(
                    state.errorCode,
                    state.message
                )
            }
        })
    }

    private fun handleShowLoading(isShow: Boolean) {
        showLoading(isShow)
        // This is the inverse of the loading flag: while loading is shown (isShow true), canBack
        // is false and back presses are ignored.
        canBack = !isShow
    }

    private fun handleErrorUserName(errorUserName: ErrorUserName) {
        // This when is used as an expression with no else, so every ErrorUserName case must be
        // mapped here; a new case will not compile until it gets a message.
        val errorMessage = when (errorUserName) {
            ErrorUserName.InvalidCharacter -> getString(R.string.ob_error_username_special_character)
            ErrorUserName.InvalidFormat -> getString(R.string.ob_error_username_min_numerical)
            ErrorUserName.AlreadyTaken -> getString(R.string.ob_error_username_already_taken)
            ErrorUserName.MinLength -> getString(R.string.ob_error_username_min_length)
        }
        // The message goes on the field itself, not in a dialog, so the user sees it next to the
        // input.
        fieldUserName.errorText = errorMessage
    }

    private fun openSuccessScreen() {
        // The username screen is not finished, so it stays on the back stack under
        // WaitingActivity.
        startActivity<WaitingActivity>()
    }

    override val urlPage: String get() = ""

    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest) {
        }
    }

    private fun showErrorGlobal(errorCode: String, message: String) {
        handleErrorGlobal(errorCode, message) {
        }
    }

    /**
     * Calling super only when canBack is true drops back presses during a request instead of
     * queuing them.
     */
    override fun onBackPressed() {
        if (canBack) {
            super.onBackPressed()
        }
    }
}
