/*
 * Shows the user's name and KTP address as read-only fields, with a domicile checkbox that starts
 * hidden, and leaves decisions to KtpDataVM. setupForm builds the form and then sends OnCreate
 * with the KTP data. The view model replies through state events, which subscribeState turns into
 * filled fields, a visible checkbox, error handling or a new screen. Pressing next sends the
 * checkbox state back to the view model, which picks the next screen. Subclasses can change the
 * title, the KTP data source and the next-click action.
 */
package co.renlevex.oneboarding.ui.ktp

import android.text.InputFilter
import android.text.InputType
import android.widget.CheckBox

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.domain.local.BasicDataSource
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.ui.address.DomicileAddressActivity
import co.renlevex.oneboarding.ui.occupation.UserInputOccupationActivity
import co.renlevex.oneboarding.ui.photo.NpwpPhotoIntroActivity
import co.renlevex.oneboarding.ui.signature.IntroSignatureActivity
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.FlowHelper
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.preventTwoClick
import co.renlevex.oneboarding.util.setTextStyle
import co.renlevex.oneboarding.util.visible
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.fieldBottom
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title

import org.jetbrains.anko.startActivity

open class KtpDataActivity : FormActivity() {

    /**
     * Read on first access from BasicDataSource for the flow that FlowHelper reports as current.
     * Only the default userKtpInfo2 reads it, so an override of that property leaves this lookup
     * unused.
     */
    private val _userKtpInfo: KtpData          by lazy { BasicDataSource(FlowHelper(this).getCurrentFlow()).userKtpInfo }

    /**
     * Display only: the name comes from the ShowName state, and the user cannot edit it.
     */
    private val fieldName                      by lazy {
        OneTextField(this).apply {
            showLine(false)
            setHintTitle(getString(R.string.your_name))
            allowEdit(false)
        }
    }

    //checkBox Domicile
    private val fieldDomicileAddress           by lazy {
        // Starts gone and becomes visible only on ShowCheckBoxDomicile. Whether or not it is
        // shown, its isChecked value goes into OnClickNext, so a hidden box sends false unless it
        // was checked earlier.
        CheckBox(this).apply {
            text = getString(R.string.ob_domicile_address_check)
            setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.checkbox_selector_with_empty))
            setTextStyle(R.style.BodyText_Bold)
            setPadding(getDimensionPx(R.dimen.space_x2), getDimensionPx(R.dimen.space_x2), getDimensionPx(R.dimen.space_x2), getDimensionPx(R.dimen.space_x2))
            gone()
        }
    }
    private val fieldAddressFromKtp            by lazy {
        OneTextField(this).apply {
            setInputType(InputType.TYPE_CLASS_TEXT)
            // A LengthFilter limits the address text to Constant.SUM_ADDRESS_LENGTH_FIELD
            // characters.
            inputFilterResetFirst(arrayOf<InputFilter>(InputFilter.LengthFilter(Constant.SUM_ADDRESS_LENGTH_FIELD)))
            setHintTitle(getString(R.string.ob_address_from_ktp))
            multiline()
            showLine(false)
            allowEdit(false)
        }
    }

    /**
     * Created on first use, which is the OnCreate event at the end of setupForm.
     */
    private val ktpDataViewModel : KtpDataVM    by lazy { getViewModel<KtpDataVM>() }

    /**
     * Uses the runtime class name, so each subclass reports its own page name.
     */
    override val urlPage: String get() = javaClass.simpleName

    override fun setupForm(formView: FormViewGroup) {
        formView.composeForm {
            // Title
            imgBack.setOnClickListener { onBackPressed() }
            title(getFormTitle())

            // Sub Title
            subtitle(getString(R.string.ob_data_subtitle_fix_dukcapil))


            // Form Field //
            field(fieldName, top = this@composeForm.getDimensionPx(R.dimen.space_x3))
            field(fieldAddressFromKtp)
            fieldBottom(fieldDomicileAddress, true)

            // Next Button
            buttonNext {
                text = getString(R.string.ob_next)
                setOnClickListener {
                    // The double-click guard runs before the event, so one tap sends one
                    // OnClickNext.
                    preventTwoClick(it)
                    onNextClicked()
                }
            }
        }
        // Sent after the fields are placed in the form, so ShowName and ShowAddress fill views
        // that are already on screen. It passes userKtpInfo2, so a subclass's data source is the
        // one used.
        ktpDataViewModel.onEvent(KtpDataVM.Event.OnCreate(userKtpInfo2))
    }

    override fun subscribeState() {
        ktpDataViewModel.state.observe(this, Observer {
            // A null result from getEventIfNotHandled skips the whole when block, so an event that
            // was already handled is not acted on again.
            it?.getEventIfNotHandled()?.let { state ->
                when (state) {

                    is KtpDataVM.State.ShowName -> fieldName.text = state.name

                    is KtpDataVM.State.ShowAddress -> fieldAddressFromKtp.text = state.address

                    is KtpDataVM.State.ShowErrorRequest -> showErrorRequest(state.errorRequest)

                    is KtpDataVM.State.ShowErrorGlobal -> showErrorGlobal(state.errorCode, state.statusMessage)

                    // Navigation states only start the next screen; this activity stays on the
                    // back stack.
                    KtpDataVM.State.OpenDomicileAddress -> startActivity<DomicileAddressActivity>()

                    KtpDataVM.State.OpenInputDataOccupation -> startActivity<UserInputOccupationActivity>()

                    KtpDataVM.State.ShowCheckBoxDomicile -> fieldDomicileAddress.visible()

                    KtpDataVM.State.OpenSignature -> startActivity<IntroSignatureActivity>()

                    KtpDataVM.State.OpenNpwp -> startActivity<NpwpPhotoIntroActivity>()

                    else -> {}
                }
            }
        })
    }

    // Action
    protected open fun onNextClicked() {
        // Only the checkbox state is sent; the view model decides between domicile, occupation,
        // signature or NPWP screens.
        ktpDataViewModel.onEvent(KtpDataVM.Event.OnClickNext(fieldDomicileAddress.isChecked))
    }

    // method get data
    protected open val userKtpInfo2: KtpData get() = _userKtpInfo

    // Show error
    private fun showErrorRequest(errorRequest: ErrorRequest) {
        // The empty listener means nothing further happens after the error is handled.
        handleErrorRequest(errorRequest, listener = {})
    }
    /**
     * errorCode and statusMessage are passed through unchanged from the ShowErrorGlobal state.
     */
    private fun showErrorGlobal(errorCode: String, statusMessage: String) {
        handleErrorGlobal(errorCode, statusMessage, listener = {})
    }

    // method change title
    protected open fun getFormTitle(): String = getString(R.string.ob_data_from_your_ktp)

}
