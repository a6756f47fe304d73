/*
 * Drives an address form: user actions become AddressViewModel events, and the view model's states
 * are drawn back onto a dynamic form. Subclasses supply the KTP data, the view model, the
 * address-field setup, whether the domicile checkbox is shown and where each navigation goes.
 * Setup sends OnCreate with the KTP data. The view model then pushes states such as
 * ShowNextQuestion, which adds a field to the adapter and routes that field's text changes back as
 * events. Search fields open SearchActivity for a result, and the picked value comes back through
 * onActivityResult as OnSearchResult together with the adapter's current form list.
 */
package co.renlevex.oneboarding.ui.address

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormData
import co.renlevex.oneboarding.base.FormDynamicActivity
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.ui.search.DisplayableData
import co.renlevex.oneboarding.ui.search.SearchActivity
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.setTextStyle
import org.jetbrains.anko.internals.AnkoInternals

abstract class AddressActivity : FormDynamicActivity() {

    /**
     * Read once, in setupView, where it is handed to the view model inside OnCreate.
     */
    abstract val ktpData: KtpData

    /**
     * Called from showNextQuestion only for a field tagged "address field". It runs before that
     * field is added to the adapter, so hints set here show on first display.
     */
    abstract fun setAddressField(formData: FormData)

    abstract val viewModel: AddressViewModel

    override fun getButtonNextTitle(): String = getString(R.string.ob_next)

    /**
     * Decides both whether getBottomView returns the checkbox and whether SetCheckBox states are
     * applied. When false, the checkbox is never built and SetCheckBox states have no effect.
     */
    abstract val isShowDomicileAddressOption: Boolean

    override fun getBottomView(): View? {
        return if (isShowDomicileAddressOption) {
            fieldDomicileAddress
        } else {
            null
        }
    }

    /**
     * Built lazily, so it exists only once getBottomView or setCheckBox reaches it while the
     * option is shown. Every toggle, whether by the user or by code, is reported as
     * OnDomicileAddressChanged.
     */
    private val fieldDomicileAddress by lazy {
        CheckBox(this).apply {
            text = getString(R.string.ob_domicile_address_check)
            buttonDrawable = ContextCompat.getDrawable(context, R.drawable.checkbox_selector_with_empty)
            setTextStyle(R.style.BodyText_Bold)
            setPadding(
                getDimensionPx(R.dimen.space_x2),
                getDimensionPx(R.dimen.space_x2),
                getDimensionPx(R.dimen.space_x2),
                getDimensionPx(R.dimen.space_x2)
            )
            setOnCheckedChangeListener { _, isChecked ->
                viewModel.onEventReceived(
                    AddressViewModel.Event.OnDomicileAddressChanged(isChecked)
                )
            }
        }
    }

    /**
     * Sends the adapter's whole current list, so the view model checks the values as the screen
     * holds them rather than its own copy.
     */
    override fun onNextButton() {
        viewModel.onEventReceived(
            AddressViewModel.Event.OnClickNext(fieldAdapter.listFormData)
        )
    }

    /**
     * The field click listener is registered before OnCreate is sent, so the first fields the view
     * model emits already report taps as OnClickField.
     */
    override fun setupView() {
        fieldAdapter.setFormClickListener {
            viewModel.onEventReceived(AddressViewModel.Event.OnClickField(it))
        }
        viewModel.onEventReceived(AddressViewModel.Event.OnCreate(ktpData))
    }

    override fun updateAllData(listForm: List<FormData>) {
        fieldAdapter.addAllFormData(listForm)
    }

    override fun subscribeState() {
        // A null wrapper, or one whose event was already handled, makes the observer return
        // without acting, so each state is applied at most once.
        viewModel.state.observe(this, Observer { wrapper ->
            val state = wrapper?.getEventIfNotHandled() ?: return@Observer
            when (state) {
                is AddressViewModel.State.ShowNextQuestion -> showNextQuestion(state.formData)
                is AddressViewModel.State.UpdateAnswer -> fieldAdapter.addAllFormData(state.listForm)
                is AddressViewModel.State.OpenSearch -> openSearch(
                    requestCode = state.requestCode,
                    hintTitle = getTitleFromResource(state.requestCode),
                    hintField = getString(R.string.tap_to_search),
                    listData = state.listData
                )
                is AddressViewModel.State.ShowAnswer -> fieldAdapter.updateFormData(state.formData)
                is AddressViewModel.State.ShowLoading -> formView.showLoading(state.isShow)
                is AddressViewModel.State.SetCheckBox -> setCheckBox(state.isChecked)
                is AddressViewModel.State.EnableNext -> {
                    formView.btnNext.isEnabled = state.isEnabled
                }
                AddressViewModel.State.OpenNextPage -> openNextPage()
                AddressViewModel.State.OpenDomicileAddress -> openDomicileAddressPage()
                AddressViewModel.State.OpenDeliveryAddressPage -> openDeliveryAddressPage()
                is AddressViewModel.State.ShowErrorGlobal -> showErrorGlobal(state.errorCode, state.needRetry)
                is AddressViewModel.State.ShowErrorRequest -> showErrorRequest(state.errorRequest, state.needRetry)
                is AddressViewModel.State.ShowErrorFormData -> showFormDataError(
                    state.formData,
                    state.addressType,
                    state.value,
                    state.fieldName
                )
                AddressViewModel.State.OpenNpwpPage -> openNpwpPage()
                AddressViewModel.State.OpenEmergencyContact -> openEmergencyContact()
                is AddressViewModel.State.UpdateListAfterValidate -> updateAllData(state.listForm)
            }
        })
    }

    abstract fun openDeliveryAddressPage()

    abstract fun openDomicileAddressPage()

    abstract fun openNextPage()

    abstract fun openNpwpPage()

    abstract fun openEmergencyContact()

    private fun showFormDataError(formData: FormData, addressType: String, value: String, fieldName: String) {
        // Every branch uses the generic empty-field message with fieldName, except a telephone
        // value other than "EMPTY". For example, a telephone value "12" gives the phone-format
        // error, while "empty" in any letter case gives the empty-field message.
        val errorMessage: String = when (addressType) {
            "address field" -> getString(R.string.ob_work_empty_field_error, fieldName)
            "rw field" -> getString(R.string.ob_work_empty_field_error, fieldName)
            "rt field" -> getString(R.string.ob_work_empty_field_error, fieldName)
            "telephone field" -> {
                if (value.equals("EMPTY", ignoreCase = true)) {
                    getString(R.string.ob_work_empty_field_error, fieldName)
                } else {
                    getString(R.string.ob_work_phone_error)
                }
            }
            else -> getString(R.string.ob_work_empty_field_error, fieldName)
        }
        // The error is placed on a copy of the form data, and the adapter's matching entry is
        // replaced with that copy.
        val newFormData = formData.copy(
            errorText = errorMessage
        )
        fieldAdapter.updateFormData(newFormData)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search or a result without an intent is ignored, and the view model hears
        // nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Defaults to 0 when the extra is missing. The value is passed on as-is with the
            // request code, so the view model can tell which search it answers.
            val result = data.getIntExtra(".search_result", 0)
            viewModel.onEventReceived(AddressViewModel.Event.OnSearchResult(requestCode, result, fieldAdapter.listFormData))
        }
    }

    private fun openSearch(
        requestCode: Int,
        hintTitle: String,
        hintField: String,
        listData: List<DisplayableData>
    ) {
        // An empty option list opens nothing, so tapping such a field has no visible effect.
        if (listData.isNotEmpty()) {
            AnkoInternals.internalStartActivityForResult(
                this,
                SearchActivity::class.java,
                requestCode,
                SearchActivity.withData(hintTitle, hintField, listData)
            )
        }
    }

    private fun showNextQuestion(formData: FormData) {
        // String tags mark free-text fields. Any other tag must be an AddressViewModel.TagAddress,
        // or the cast in the else branch throws ClassCastException.
        when (formData.tag as? String) {
            "telephone field" -> setTelephoneField(formData)
            "rw field" -> setRWField(formData)
            "rt field" -> setRTField(formData)
            "address field" -> setAddressField(formData)
            else -> {
                val tag = formData.tag as AddressViewModel.TagAddress
                formData.apply {
                    // Uses the same request-code-to-title mapping as the search screen's title, so
                    // a field and its search page share a label.
                    hintTitle = getTitleFromResource(tag.requestCode)
                    hintField = getString(R.string.tap_to_search)
                }
            }
        }
        fieldAdapter.addFormData(formData)
        // Registered again each time a question is shown. The handler routes only by the four
        // string tags, and search fields, whose tags are not strings, send no text events.
        fieldAdapter.afterTextChanged { formData: FormData, s: String ->
            when (formData.tag as? String) {
                "telephone field" -> viewModel.onEventReceived(
                    AddressViewModel.Event.OnTelephoneChanged(s)
                )
                "rw field" -> viewModel.onEventReceived(
                    AddressViewModel.Event.OnRWChanged(s)
                )
                "rt field" -> viewModel.onEventReceived(
                    AddressViewModel.Event.OnRTChanged(s)
                )
                "address field" -> viewModel.onEventReceived(
                    AddressViewModel.Event.OnAddressChanged(s)
                )
            }
        }
    }

    private fun showErrorRequest(errorRequest: ErrorRequest, needRetry: Boolean) {
        handleErrorRequest(errorRequest) {
            // Retry is sent only when the state asked for it. Otherwise the handler just shows the
            // error.
            if (needRetry) viewModel.onEventReceived(AddressViewModel.Event.Retry)
        }
    }

    private fun showErrorGlobal(errorCode: String, needRetry: Boolean) {
        handleErrorGlobal(errorCode) {
            if (needRetry) viewModel.onEventReceived(AddressViewModel.Event.Retry)
        }
    }

    /**
     * Any request code outside the five known ones falls back to the generic address title.
     */
    private fun getTitleFromResource(requestCode: Int): String {
        return when (requestCode) {
            AddressViewModel.RC_PROVINCE -> getString(R.string.province)
            AddressViewModel.RC_CITY -> getString(R.string.city)
            AddressViewModel.RC_DISTRICT -> getString(R.string.district)
            AddressViewModel.RC_SUB_DISTRICT -> getString(R.string.subdistrict)
            AddressViewModel.RC_POSTAL_CODE -> getString(R.string.postcode)
            else -> getString(R.string.address)
        }
    }

    private fun setRTField(formData: FormData) {
        formData.hintTitle = getString(R.string.rt)
        formData.hintField = getString(R.string.rt_hint)
    }

    private fun setRWField(formData: FormData) {
        formData.hintTitle = getString(R.string.rw)
        formData.hintField = getString(R.string.rw_hint)
    }

    private fun setTelephoneField(formData: FormData) {
        formData.hintTitle = getString(R.string.ob_telephone)
        formData.hintField = getString(R.string.ob_tap_input_telephone)
    }

    private fun setCheckBox(isChecked: Boolean) {
        if (isShowDomicileAddressOption) {
            // Setting isChecked from code also fires the change listener when the value actually
            // changes, so this sends OnDomicileAddressChanged back to the view model.
            fieldDomicileAddress.isChecked = isChecked
        }
    }


}
