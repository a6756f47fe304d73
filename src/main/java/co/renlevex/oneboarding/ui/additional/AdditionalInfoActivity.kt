/*
 * Runs an Android form screen that collects birth place, marital status, religion and latest
 * education, with AdditionalInfoVM deciding what happens through events sent in and one-shot
 * states sent back. setupForm lays out the fields and the next button, then sends OnCreate;
 * subscribeState turns each State into a field update, a search launch, a loading toggle, an error
 * or navigation. Each dropdown field asks the view model for options, the view model replies with
 * OpenSearch, and the SearchActivity result returns through onActivityResult as OnSearchResult,
 * which the view model answers with ShowMarital, ShowReligion or ShowEducation. The page type read
 * from the launching intent sets the title, subtitle, button text, urlPage and where the screen
 * goes after a successful next.
 */
package co.renlevex.oneboarding.ui.additional

import android.app.Activity
import android.content.Intent
import android.text.InputType
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.ui.address.KtpAddressActivity
import co.renlevex.oneboarding.ui.search.SearchActivity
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
import org.jetbrains.anko.startActivityForResult

/**
 * Open so that a subclass can override createTitle and navigateNext while keeping the same form
 * and state handling.
 */
open class AdditionalInfoActivity : FormActivity() {

    /**
     * Built on first access, which happens inside setupForm or a field click, so the view model
     * exists before any event is sent.
     */
    private val additionalInfoViewModel by lazy {
        getViewModel<AdditionalInfoVM>()
    }

    private var pageType = PageType.CREATE

    /**
     * Free-text field; any edit clears the mandatory-field error that ShowErrorEmptyBirthPlace
     * puts on it.
     */
    private val fieldBirthPlace by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_your_birth_place))
            setHintField(getString(R.string.ob_your_general_field))
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            afterTextChanged {
                setErrorText("")
            }
        }
    }

    /**
     * Dropdown field: a click sends the field's own hint title and hint so the view model can hand
     * them back in OpenSearch for the search screen.
     */
    private val fieldMaritalStatus by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_your_marital))
            setHintField(getString(R.string.tap_to_search))
            setFieldType(OneTextField.FieldType.DROP_DOWN)
            setClickListener {
                additionalInfoViewModel.onEventReceived(AdditionalInfoVM.Event.OnClickMarital(hintTitle, hintField))
            }
        }
    }

    private val fieldReligion by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_your_religion))
            setHintField(getString(R.string.tap_to_search))
            setFieldType(OneTextField.FieldType.DROP_DOWN)
            setClickListener {
                additionalInfoViewModel.onEventReceived(AdditionalInfoVM.Event.OnClickReligion(hintTitle, hintField))
            }
        }
    }

    private val fieldLatestEducation by lazy {
        OneTextField(this).apply {
            setHintTitle(getString(R.string.ob_last_education))
            setHintField(getString(R.string.ob_tap_to_answer))
            setFieldType(OneTextField.FieldType.DROP_DOWN)
            setClickListener {
                additionalInfoViewModel.onEventReceived(AdditionalInfoVM.Event.OnClickEducation(hintTitle, hintField))
            }
        }
    }

    /**
     * A getter, so the intent is read again on each access: the class simple name in create mode,
     * an empty string for any other page type.
     */
    override val urlPage: String get() = checkPageType()

    override fun setupForm(formView: FormViewGroup) {
        formView.composeForm {
            imgBack.setOnClickListener {
                onBackPressed()
            }
            title(createTitle())
            subtitle(createSubtitle())
            field(fieldBirthPlace, bottom = getDimensionPx(R.dimen.space_x3))
            field(fieldMaritalStatus, bottom = getDimensionPx(R.dimen.space_x2))
            field(fieldReligion, bottom = getDimensionPx(R.dimen.space_x2))
            field(fieldLatestEducation, bottom = getDimensionPx(R.dimen.space_x2))
            buttonNext {
                text = getButtonNextText()
                setOnClickListener {
                    hideKeyboard(it)
                    additionalInfoViewModel.onEventReceived(
                        AdditionalInfoVM.Event.OnClickNext(
                            fieldBirthPlace.text,
                            fieldMaritalStatus.text,
                            fieldReligion.text,
                            fieldLatestEducation.text
                        )
                    )
                }
            }
        }
        // Sent only after the form is composed, so states such as ShowCacheUserInfo land on fields
        // that are already laid out.
        additionalInfoViewModel.onEventReceived(AdditionalInfoVM.Event.OnCreate)
    }

    override fun subscribeState() {
        additionalInfoViewModel.state.observe(this, Observer {
            // When getEventIfNotHandled returns null, the safe call skips the whole when, so no
            // field is changed.
            it?.getEventIfNotHandled()?.let {
                when (it) {
                    // Each empty-field state marks only its own field with the mandatory message;
                    // the birth place error clears on typing, while the dropdown errors stay until
                    // the view model sends something else.
                    AdditionalInfoVM.State.ShowErrorEmptyReligion -> fieldReligion.setErrorText(getString(R.string.ob_error_mandatory_field))
                    AdditionalInfoVM.State.ShowErrorEmptyEducation -> fieldLatestEducation.setErrorText(getString(R.string.ob_error_mandatory_field))
                    AdditionalInfoVM.State.ShowErrorEmptyMarital -> fieldMaritalStatus.setErrorText(getString(R.string.ob_error_mandatory_field))
                    AdditionalInfoVM.State.ShowErrorEmptyBirthPlace -> fieldBirthPlace.setErrorText(getString(R.string.ob_error_mandatory_field))
                    AdditionalInfoVM.State.ShowNextPage -> navigateNext()
                    is AdditionalInfoVM.State.ShowEducation -> fieldLatestEducation.setText(it.education)
                    is AdditionalInfoVM.State.ShowReligion -> fieldReligion.setText(it.religion)
                    is AdditionalInfoVM.State.ShowMarital -> fieldMaritalStatus.setText(it.marital)
                    is AdditionalInfoVM.State.OpenSearch -> openSearch(it.hintTitle, it.hintField, it.listOption, it.requestCode)
                    is AdditionalInfoVM.State.ShowLoading -> showLoading(it.isShow)
                    is AdditionalInfoVM.State.ShowCacheUserInfo -> showCacheUserInfo(it.birthPlace, it.maritalStatus, it.religion, it.latestEducation)
                    is AdditionalInfoVM.State.ShowErrorRequest -> showErrorRequest(it.errorRequest)
                    is AdditionalInfoVM.State.ShowErrorGlobal -> showErrorGlobal(it.errorCode)
                }
            }
        })
    }

    private fun openSearch(
        hintTitle: String,
        hintField: String,
        listOption: List<Option>,
        requestCode: Int
    ) {
        // The spread turns the pairs from SearchActivity.withData into intent extras; the request
        // code is what later tells onActivityResult which dropdown the chosen option belongs to.
        startActivityForResult<SearchActivity>(requestCode, *SearchActivity.withData(
            hintTitle,
            hintField,
            listOption
        ))
    }

    /**
     * Overwrites all four fields at once with the cached values from the view model, dropdowns
     * included.
     */
    private fun showCacheUserInfo(
        birthPlace: String,
        maritalStatus: String,
        religion: String,
        latestEducation: String
    ) {
        fieldBirthPlace.setText(birthPlace)
        fieldMaritalStatus.setText(maritalStatus)
        fieldReligion.setText(religion)
        fieldLatestEducation.setText(latestEducation)
    }

    /**
     * A missing extra, or one that is not a PageType, counts as CREATE: launched with no extras or
     * with withData(PageType.CREATE) the title is "complete your info", and any other page type
     * gives the edit title.
     */
    protected open fun createTitle() =
            if ((intent.getSerializableExtra(PAGE_KEY) as? PageType
                            ?: PageType.CREATE).also {
                                pageType = it
                            } == PageType.CREATE) {
                getString(R.string.ob_title_complete_your_info)

            } else {
                getString(R.string.ob_edit_additional_information)
            }

    /**
     * Same page-type test as createTitle: the register subtitle in create mode, the
     * check-information subtitle otherwise.
     */
    private fun createSubtitle() =
            if ((intent.getSerializableExtra(PAGE_KEY) as? PageType
                            ?: PageType.CREATE).also {
                                pageType = it
                            } == PageType.CREATE) {
                getString(R.string.ob_subtitle_register)
            } else {
                getString(R.string.ob_check_information)
            }

    /**
     * The button reads next in create mode and save in edit mode, matching navigateNext, which
     * moves on or finishes.
     */
    private fun getButtonNextText() =
            if ((intent.getSerializableExtra(PAGE_KEY) as? PageType
                            ?: PageType.CREATE).also {
                                pageType = it
                            } == PageType.CREATE) {
                getString(R.string.ob_next)
            } else {
                getString(R.string.ob_save)
            }

    private fun checkPageType() =
            if ((intent.getSerializableExtra(PAGE_KEY) as? PageType
                            ?: PageType.CREATE).also {
                                pageType = it
                            } == PageType.CREATE) {
        this::class.java.simpleName
    } else {
        ""
    }

    /**
     * Only an OK result that carries data is forwarded; without a ".search_result" extra the index
     * arrives as -1, paired with the original request code so the view model can tell which
     * dropdown it is for.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.getIntExtra(".search_result", -1).let {
                additionalInfoViewModel.onEventReceived(
                    AdditionalInfoVM.Event.OnSearchResult(
                        requestCode,
                        it
                    )
                )
            }
        }
    }

    /**
     * In create mode the flow goes on to the KTP address screen; any other page type finishes this
     * screen and returns to the caller.
     */
    protected open fun navigateNext() {
        if ((intent.getSerializableExtra(PAGE_KEY) as? PageType
                        ?: PageType.CREATE).also {
                            pageType = it
                        } == PageType.CREATE) {
            startActivity<KtpAddressActivity>()
        } else {
            finish()
        }
    }

    /**
     * The error is handed to the base class with an empty trailing callback, so nothing extra runs
     * afterwards here.
     */
    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest)
        {}
    }

    private fun showErrorGlobal(errorCode: String) {
        handleErrorGlobal(errorCode)
        {}
    }

    companion object {
        /**
         * Extra key written by withData and read by every page-type check in this class.
         */
        private const val PAGE_KEY = ".pageKey"
        /**
         * Gives the pairs that Anko's startActivity spreads into extras, e.g.
         * startActivity<AdditionalInfoActivity>(*withData(PageType.CREATE)) opens the screen in
         * create mode.
         */
        fun withData(
            pageType: PageType
        ): Array<Pair<String, *>> = arrayOf(PAGE_KEY to pageType)
    }
}
