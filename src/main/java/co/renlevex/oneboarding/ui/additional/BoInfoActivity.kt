/*
 * Shows a form that collects a beneficial owner's birthplace, citizenship, marital status,
 * religion and latest education, and forwards every user action as an event to BoInfoViewModel.
 * The activity draws no conclusions itself: the view model answers with states that fill fields,
 * hide fields, enable Next, open SearchActivity for a pick list or move to the next page. Picks
 * come back through onActivityResult tagged with the same request code that opened the search. The
 * page mode is read again from the launching intent's ".pageKey" extra each time it is needed, and
 * it switches titles, button text and where Next leads.
 */
package co.renlevex.oneboarding.ui.additional

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.ui.address.BoAddressActivity
import co.renlevex.oneboarding.ui.address.BoForeignAddressActivity
import co.renlevex.oneboarding.ui.search.SearchActivity
import co.renlevex.oneboarding.util.BoType
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.toSimpleAnswer
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class BoInfoActivity : FormActivity() {

    companion object {
        /**
         * Builds the launch extras; callers spread the array into startActivity so the ".pageKey"
         * extra is there when this screen reads it back.
         */
        fun withData(pageType: PageType): Array<Pair<String, *>> = arrayOf(
            ".pageKey" to pageType
        )
    }

    /**
     * Read from LocalCache under ".boInfo", falling back to an empty BoInfoData(); here only its
     * type is used, to pick the birthplace hint.
     */
    private var boInfo by LocalCache(".boInfo", BoInfoData())
    /**
     * Starts as CREATE and is overwritten from the intent by every helper that checks the mode, so
     * its value is never trusted between calls.
     */
    private var pageType = PageType.CREATE

    /**
     * Created lazily on first use in setupForm; the hint is fixed at that moment from boInfo.type,
     * and each keystroke pushes the current text to the view model.
     */
    private val fieldBirthPlace by lazy {
        OneTextField(this).also {
            it.hintTitle = getString(R.string.ob_their_birthplace)
            it.hintField = createBirthPlaceHint()
            it.fieldType = OneTextField.FieldType.TEXT
            it.afterTextChanged {
                boInfoViewModel.onEvent(BoInfoViewModel.Event.OnChangedBirthPlace(it))
            }
        }
    }

    /**
     * Tapping this drop-down only sends an event; the view model decides whether to answer with an
     * OpenSearch state.
     */
    private val fieldCitizenship by lazy {
        OneTextField(this).also {
            it.hintTitle = getString(R.string.ob_their_citizenship)
            it.hintField = getString(R.string.tap_to_search)
            it.fieldType = OneTextField.FieldType.DROP_DOWN
            it.clickListener = {
                boInfoViewModel.onEvent(BoInfoViewModel.Event.OnClickCitizenship)
            }
        }
    }

    private val fieldMaritalStatus by lazy {
        OneTextField(this).also {
            it.hintTitle = getString(R.string.ob_their_marital)
            it.hintField = getString(R.string.tap_to_search)
            it.fieldType = OneTextField.FieldType.DROP_DOWN
            it.clickListener = {
                boInfoViewModel.onEvent(BoInfoViewModel.Event.OnClickMaritalStatus)
            }
        }
    }

    private val fieldReligion by lazy {
        OneTextField(this).also {
            it.hintTitle = getString(R.string.ob_bo_religion)
            it.hintField = getString(R.string.tap_to_search)
            it.fieldType = OneTextField.FieldType.DROP_DOWN
            it.clickListener = {
                boInfoViewModel.onEvent(BoInfoViewModel.Event.OnClickReligion)
            }
        }
    }

    private val fieldLatestEducation by lazy {
        OneTextField(this).also {
            it.hintTitle = getString(R.string.ob_bo_latest_education)
            it.hintField = getString(R.string.tap_to_search)
            it.fieldType = OneTextField.FieldType.DROP_DOWN
            it.clickListener = {
                boInfoViewModel.onEvent(BoInfoViewModel.Event.OnClickEducation)
            }
        }
    }

    /**
     * The field lambdas read this lazily too, so the view model is only fetched on the first
     * event, which at the latest is OnCreate at the end of setupForm.
     */
    private val boInfoViewModel by lazy {
        getViewModel<BoInfoViewModel>()
    }

    override val urlPage: String
        get() = checkPageType()

    /**
     * Next starts disabled and stays so until the view model posts EnableNext with true.
     */
    override fun setupForm(formView: FormViewGroup) {
        formView.composeForm {
            title(createTitle())
            subtitle(createSubtitle())
            field(fieldBirthPlace, top = getDimensionPx(R.dimen.space_x2))
            field(fieldCitizenship)
            field(fieldMaritalStatus)
            field(fieldReligion)
            field(fieldLatestEducation)
            buttonNext {
                text = getButtonNextText()
                isEnabled = false
                setOnClickListener {
                    boInfoViewModel.onEvent(BoInfoViewModel.Event.OnClickNext)
                }
            }
        }

        // Sent only after the form is composed, so the Show and Hide states it triggers find every
        // field already built.
        boInfoViewModel.onEvent(BoInfoViewModel.Event.OnCreate)
    }

    override fun subscribeState() {
        // Only values whose eventIfNotHandled is non-null reach the when; because the when is a
        // statement, an unlisted state is simply ignored.
        boInfoViewModel.state.observe(this, Observer {
            it?.eventIfNotHandled?.also {
                when (it) {
                    is BoInfoViewModel.State.OpenSearch -> {
                        handleOpenSearch(it.requestCode, it.listAnswer)
                    }
                    is BoInfoViewModel.State.OpenNextPage -> {
                        openNextPage(it.type)
                    }
                    is BoInfoViewModel.State.EnableNext -> {
                        formView.btnNext.isEnabled = it.isEnable
                    }
                    is BoInfoViewModel.State.ShowBirthPlace -> {
                        fieldBirthPlace.text = it.birthPlace
                    }
                    is BoInfoViewModel.State.ShowMaritalStatus -> {
                        fieldMaritalStatus.text = it.maritalStatus
                    }
                    is BoInfoViewModel.State.ShowReligion -> {
                        fieldReligion.text = it.religion
                    }
                    is BoInfoViewModel.State.ShowEducation -> {
                        fieldLatestEducation.text = it.education
                    }
                    is BoInfoViewModel.State.ShowCitizenship -> {
                        fieldCitizenship.text = it.citizenship
                    }
                    is BoInfoViewModel.State.ShowErrorRequest -> showErrorRequest(it.errorRequest)
                    is BoInfoViewModel.State.ShowErrorGlobal -> showErrorGlobal(it.errorCode)
                    is BoInfoViewModel.State.ShowLoading -> showLoading(it.isShow)
                    // The Hide states carry no data and are matched by equality rather than by
                    // type, so the branches need no is check.
                    BoInfoViewModel.State.HideReligion -> fieldReligion.gone()
                    BoInfoViewModel.State.HideCitizenship -> fieldCitizenship.gone()
                    BoInfoViewModel.State.HideEducation -> fieldLatestEducation.gone()
                }
            }
        })
    }

    /**
     * The request code chooses which field's title becomes the search title, and it goes into
     * startActivityForResult unchanged so the pick can be routed back to the right field.
     */
    private fun handleOpenSearch(requestCode: Int, listAnswer: List<String>) {
        // Request code 2 is religion, 3 is education, anything else is marital status
        val hint = when (requestCode) {
            BoInfoViewModel.RC_RELIGION -> fieldReligion.hintTitle
            BoInfoViewModel.RC_EDUCATION -> fieldLatestEducation.hintTitle
            else -> fieldMaritalStatus.hintTitle
        }
        val wording = ""
        // Each raw answer string becomes one list row; the row position is what SearchActivity
        // hands back.
        val listData = listAnswer.map { answer ->
            answer.toSimpleAnswer()
        }
        val params = SearchActivity.withData(hintTitle = hint, hintField = wording, listData = listData)
        startActivityForResult<SearchActivity>(requestCode, *params)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search or a result with no Intent is dropped, so the field keeps its earlier
        // value.
        if (resultCode != Activity.RESULT_OK || data == null) return
        // If the ".search_result" extra is absent the position becomes -1, and that value still
        // goes to the view model.
        val position = data.getIntExtra(".search_result", -1)
        boInfoViewModel.onEvent(BoInfoViewModel.Event.OnSearchResult(requestCode, position))
    }

    /**
     * In CREATE mode the address screen depends on the owner type, for example INDONESIA opens
     * BoAddressActivity and any other type opens BoForeignAddressActivity; in any other mode the
     * screen closes and control returns to the caller.
     */
    private fun openNextPage(type: BoType) {
        pageType = (intent.getSerializableExtra(".pageKey") as? PageType) ?: PageType.CREATE
        if (pageType == PageType.CREATE) {
            if (type == BoType.INDONESIA) {
                startActivity<BoAddressActivity>()
            } else {
                startActivity<BoForeignAddressActivity>()
            }
        } else {
            finish()
        }
    }

    /**
     * Hands the error to the FormActivity handler with an empty callback.
     */
    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest) {
        }
    }

    /**
     * Like showErrorRequest, this passes the code to the base handler with an empty callback.
     */
    private fun showErrorGlobal(errorCode: String) {
        handleErrorGlobal(errorCode) {
        }
    }

    private fun createTitle(): String {
        // A missing extra, or one that is not a PageType, falls back to CREATE, so a plain launch
        // with no extras shows the create title.
        pageType = (intent.getSerializableExtra(".pageKey") as? PageType) ?: PageType.CREATE
        return if (pageType == PageType.CREATE) getString(R.string.ob_tell_bo_info_title)
        else getString(R.string.ob_edit_bo_additional_information)
    }

    private fun createSubtitle(): String {
        pageType = (intent.getSerializableExtra(".pageKey") as? PageType) ?: PageType.CREATE
        return if (pageType == PageType.CREATE) getString(R.string.ob_tell_bo_info_subtitle)
        else getString(R.string.ob_check_information)
    }

    private fun getButtonNextText(): String {
        // The same lookup chooses between Next in CREATE mode and Save otherwise.
        pageType = (intent.getSerializableExtra(".pageKey") as? PageType) ?: PageType.CREATE
        return if (pageType == PageType.CREATE) return getString(R.string.ob_next)
        else getString(R.string.ob_save)
    }

    private fun createBirthPlaceHint(): String {
        // Any type other than INDONESIA, including the default of a fresh BoInfoData, gets the
        // foreign birthplace hint.
        return if (boInfo.type == BoType.INDONESIA) {
            getString(R.string.ob_their_birthplace_hint)
        } else {
            getString(R.string.ob_their_foreign_birthplace_hint)
        }
    }

    // Only the create flow reports a page name
    private fun checkPageType(): String {
        pageType = (intent.getSerializableExtra(".pageKey") as? PageType) ?: PageType.CREATE
        // In CREATE mode this gives the class's simple name, "BoInfoActivity"; in any other mode
        // urlPage is an empty string.
        return if (pageType == PageType.CREATE) javaClass.simpleName
        else ""
    }
}
