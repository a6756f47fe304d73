/*
 * Lets the user pick an occupation option from a searchable list and returns it to the calling
 * screen. The caller starts the screen with the extras from withData. setupForm reads them, builds
 * a form of a search field above a list and sends OnCreate to the view model. subscribeState turns
 * view model states into loading, list data or error handling, and errors offer a Retry event.
 * Typing passes the text to the adapter, and tapping a row finishes with the chosen option as the
 * result.
 */
package co.renlevex.oneboarding.ui.search

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field

class OccupationSearchActivity : FormActivity() {
    companion object {
        /**
         * Intent extra keys. OCCUPATION_SEARCH_RESULT is only used as the key of the result
         * intent.
         */
        val HINT_KEY = ".hintkey"
        val FIELD_KEY = ".fieldKey"
        val LAST_ANSWER = ".lastAnswer"
        val QUESTION_CODE = ".question"
        val OCCUPATION_SEARCH_RESULT = ".searchResult"
        val IS_BO = ".isBo"

        // Intent extras needed to start this screen
        fun withData(
            hintTitle: String,
            hintField: String,
            lastAnswerCode: String,
            questionCode: String,
            isBo: Boolean
        ) = arrayOf(
            HINT_KEY to hintTitle,
            FIELD_KEY to hintField,
            LAST_ANSWER to lastAnswerCode,
            QUESTION_CODE to questionCode,
            IS_BO to isBo
        )
    }
    override val urlPage get() = ""

    val occupationSearchViewModel: OccupationSearchVM by lazy {
        getViewModel<OccupationSearchVM>()
    }

    /**
     * Declared for DisplayableData, but showAnswers fills it with Option items.
     */
    val searchAdapter = SearchAdapter<DisplayableData>()

    private val searchField: OneTextField by lazy {
        OneTextField(this).apply {
            setFieldType(OneTextField.FieldType.SEARCH)
        }
    }

    private val recyclerView: RecyclerView by lazy {
        RecyclerView(this).apply {
            isNestedScrollingEnabled = false
        }
    }

    override fun setupForm(formView: FormViewGroup) {

        val hintTitle = intent.getStringExtra(HINT_KEY)
        val hintField = intent.getStringExtra(FIELD_KEY)
        val questionCode = intent.getStringExtra(QUESTION_CODE)
        val lastAnswerCode = intent.getStringExtra(LAST_ANSWER)
        // Defaults to false when the caller did not pass IS_BO.
        val isBo = intent.getBooleanExtra(IS_BO, false)

        // The hint extras are passed on as read, even if they are absent.
        searchField.setHintTitle(hintTitle)
        searchField.setHintField(hintField)

        formView.composeForm {
            imgBack.setOnClickListener {
                onBackPressed()
            }
            field(searchField)
            field(recyclerView)
        }

        setupView()

        // The non-null assertions throw if QUESTION_CODE or LAST_ANSWER is missing. withData
        // always supplies both. The adapter and listeners are set up before this first event is
        // sent.
        occupationSearchViewModel.onEvent(OccupationSearchVM.Event.OnCreate(questionCode!!, lastAnswerCode!!, isBo))
    }

    private fun setupView() {
        searchAdapter.setItemListener {
            // Uses the position from the adapter's click callback as an index into the view
            // model's listOption.
            val option = occupationSearchViewModel.listOption[it]
            // The cast throws if the option is not Parcelable, so callers read the result with
            // that type.
            val intent = Intent().putExtra(OCCUPATION_SEARCH_RESULT, option as Parcelable)
            setResult(RESULT_OK, intent)
            finish()
        }
        val linearLayoutManager = LinearLayoutManager(this)

        recyclerView.adapter = searchAdapter
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, RecyclerView.VERTICAL))

        // Each text change only calls the adapter's searchData. The view model is not asked for
        // new data.
        searchField.afterTextChanged {
            searchAdapter.searchData(it)
        }
    }

    override fun subscribeState() {
        occupationSearchViewModel.state.observe(this, Observer {
            // Nothing happens when the wrapper is null or eventIfNotHandled gives null.
            it?.eventIfNotHandled?.let {
                when (it) {
                    is OccupationSearchVM.State.ShowLoading -> {
                        showLoading(it.isShow)
                    }

                    is OccupationSearchVM.State.ShowAnswers -> {
                        showAnswers(it.listOption)
                    }

                    is OccupationSearchVM.State.ShowErrorRequest -> {
                        showErrorRequest(it.errorRequest)
                    }

                    is OccupationSearchVM.State.ShowErrorGlobal -> {
                        showErrorGlobal(it.errorCode)
                    }

                }
            }
        })
    }

    private fun showAnswers(listOption: List<Option>) {
        // Replaces the adapter's whole data list with the new answers.
        searchAdapter.listData = listOption
    }

    private fun showErrorRequest(errorRequest: ErrorRequest) {
        // The retry action sends Retry to the view model. It is the same action used for global
        // errors.
        handleErrorRequest(errorRequest) {
            occupationSearchViewModel.onEvent(OccupationSearchVM.Event.Retry)
        }
    }

    private fun showErrorGlobal(errorCode: String) {
        handleErrorGlobal(errorCode) {
            occupationSearchViewModel.onEvent(OccupationSearchVM.Event.Retry)
        }
    }

}
