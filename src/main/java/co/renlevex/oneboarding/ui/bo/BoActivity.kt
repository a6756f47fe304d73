/*
 * Shows a form screen that collects a BO's citizenship status, your relation with them and, when
 * it is made visible, their full name. Every user action goes to BoViewModel as an Event. The view
 * model answers through an observed state of one-shot wrappers, which this activity renders as
 * field texts, full-name visibility, the Next button's enabled flag, loading, errors and
 * navigation. Each dropdown opens SearchActivity for a result, and the picked position comes back
 * with its request code so the view model can tell which list it belongs to.
 */
package co.renlevex.oneboarding.ui.bo

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.SimpleAnswer
import co.renlevex.oneboarding.ui.photo.BoPhotoKtpIntroActivity
import co.renlevex.oneboarding.ui.photo.PassportPhotoIntroActivity
import co.renlevex.oneboarding.ui.search.SearchActivity
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class BoActivity : FormActivity() {

    /**
     * Created lazily on first access, so the field listeners, the Next button and the state
     * observer all share one instance.
     */
    val viewModel: BoViewModel by lazy {
        getViewModel<BoViewModel>()
    }

    private val citizenField by lazy {
        OneTextField(this).apply {
            hintTitle = getString(R.string.ob_their_citizenship_status)
            fieldType = OneTextField.FieldType.DROP_DOWN
            // Passes the field's current hint texts so the view model can send them back in
            // OpenSearch to label the search screen.
            clickListener = {
                viewModel.onEventReceived(BoViewModel.Event.OnClickCitizen(hintTitle, hintField))
            }
        }
    }

    private val relationField by lazy {
        OneTextField(this).apply {
            hintTitle = getString(R.string.ob_your_relation_with_them)
            hintField = getString(R.string.ob_your_relation_with_them_hint)
            fieldType = OneTextField.FieldType.DROP_DOWN
            clickListener = {
                viewModel.onEventReceived(BoViewModel.Event.OnClickRelations(hintTitle, hintField))
            }
        }
    }

    private val fullNameField by lazy {
        OneTextField(this).apply {
            fieldType = OneTextField.FieldType.TEXT
            // Starts hidden and becomes visible only when a ShowBoField state arrives with isShow
            // true.
            visibility = View.GONE
            hintTitle = getString(R.string.ob_their_full_name)
            // Each text change is sent to the view model with the new text.
            afterTextChanged {
                viewModel.onEventReceived(BoViewModel.Event.OnChangedName(it))
            }
        }
    }

    /**
     * Resolves to this class's simple name, "BoActivity".
     */
    override val urlPage: String
        get() = javaClass.simpleName

    override fun setupForm(formView: FormViewGroup) {
        formView.composeForm {
            imgBack.setOnClickListener { onBackPressed() }
            title(getString(R.string.ob_tell_bo_info_title))
            subtitle(getString(R.string.ob_bo_subtitle))
            field(citizenField, top = getDimensionPx(R.dimen.space_x3))
            field(relationField)
            field(fullNameField)
            buttonNext {
                // Next starts disabled, and only an EnableNext state changes it.
                isEnabled = false
                text = getString(R.string.ob_next)
                setOnClickListener {
                    viewModel.onEventReceived(BoViewModel.Event.OnNextClick)
                }
            }
        }

        // Sent after the form is composed, so any state it triggers finds the fields and the Next
        // button already in place.
        viewModel.onEventReceived(BoViewModel.Event.OnCreate)
    }

    override fun subscribeState() {
        // A wrapper whose event is already handled yields null and falls to the empty else branch,
        // so each one-shot state is rendered at most once.
        viewModel.state.observe(this, Observer { stateWrapper ->
            when (val state = stateWrapper?.eventIfNotHandled) {
                is BoViewModel.State.OpenSearch -> openSearch(state.requestCode, state.hintTitle, state.hintField, state.list)
                is BoViewModel.State.ShowLoading -> formView.showLoading(state.isShow)
                is BoViewModel.State.ShowBoField -> fullNameField.visibility = if (state.isShow) View.VISIBLE else View.GONE
                is BoViewModel.State.ShowCitizen -> citizenField.text = state.name
                is BoViewModel.State.ShowRelations -> relationField.text = state.relations
                is BoViewModel.State.EnableNext -> formView.btnNext.isEnabled = state.isEnable
                is BoViewModel.State.OpenNextPage -> openNextPage(state.accountType)
                is BoViewModel.State.ShowErrorRequest -> showErrorRequest(state.errorRequest)
                is BoViewModel.State.ShowErrorGlobal -> showErrorGlobal(state.errorCode)
                is BoViewModel.State.ShowBoName -> fullNameField.text = state.name
                else -> {}
            }
        })
    }

    private fun openNextPage(accountType: AccountType) {
        // BO_INDONESIA leads to the KTP photo intro, and every other account type leads to the
        // passport photo intro.
        if(accountType == AccountType.BO_INDONESIA) {
            startActivity<BoPhotoKtpIntroActivity>()
        } else {
            startActivity<PassportPhotoIntroActivity>()
        }
    }

    private fun openSearch(requestCode: Int, hintTitle: String, hintField: String, listData: List<SimpleAnswer>) {
        // The spread operator passes the pairs returned by withData as the intent extras.
        startActivityForResult<SearchActivity>(
            requestCode,
            *SearchActivity.withData(hintTitle, hintField, listData)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled searches and results with no data send no event, so the fields keep their
        // previous values.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Defaults to -1 when the extra is missing, and that value is still forwarded to the
            // view model as the position.
            val position = data.getIntExtra(".search_result", -1)
            viewModel.onEventReceived(BoViewModel.Event.OnSearchResult(requestCode, position))
        }
    }

    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest) {

        }
    }

    private fun showErrorGlobal(errorCode: String) {
        handleErrorGlobal(errorCode) {

        }
    }

}
