/*
 * Base view model for a form shown one question at a time, where subclasses load questions, handle
 * search results and validate fields while this class routes screen events and publishes screen
 * states. The screen passes each Event to onEvent, which starts question loading on OnCreate,
 * remembers the tapped field on OnClickField and hands OnSearchResult to the subclass. Output
 * reaches the screen as State values wrapped in StateWrapper on the state LiveData.
 */
package co.renlevex.oneboarding.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.ui.search.DisplayableData
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.widget.OneTextField

abstract class FormDynamicViewModel : BaseViewModel() {

    /**
     * Inputs from the screen; OnSearchResult carries the request code that opened the search and
     * the picked position.
     */
    sealed class Event {
        object OnCreate : Event()
        data class OnClickField(val formData: FormData) : Event()
        data class OnSearchResult(
            val requestCode: Int,
            val position: Int
        ) :
            Event()
    }

    /**
     * Outputs observed by the screen, each emitted inside a StateWrapper.
     */
    sealed class State {
        data class ShowNextQuestion(val formData: FormData) : State()
        data class UpdateAnswer(val listForm: List<FormData>): State()
        data class ShowAnswer(val formData: FormData): State()
        data class OpenSearch(
            val requestCode: Int,
            val hintTitle: String,
            val hintField: String,
            val listData: List<DisplayableData>
        ) : State()
        data class ShowLoading(val isShow: Boolean) : State()
        data class EnableNext(val isEnable: Boolean) : State()
    }

    /**
     * Pairs a request code with the options it offers.
     */
    sealed class TagForm(open val requestCode: Int, open val listOption: List<Option>)

    private val _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>>
        get() = _state

    private val _listFormData = mutableListOf<FormData>()

    /**
     * Placeholder until the first OnClickField replaces it.
     */
    private var _currentFormData = FormData(tag = "", type = OneTextField.FieldType.DROP_DOWN)

    fun onEvent(event: Event) {
        when (event) {
            is Event.OnCreate -> handleOnCreate()
            is Event.OnClickField -> handleOnClickField(formData = event.formData)
            is Event.OnSearchResult -> handleSearchResult(
                requestCode = event.requestCode,
                position = event.position
            )
        }
    }

    /**
     * Receives the request code and position from OnSearchResult.
     */
    abstract fun handleSearchResult(requestCode: Int, position: Int)

    private fun handleOnClickField(formData: FormData) {
        _currentFormData = formData
    }

    private fun handleOnCreate() {
        requestQuestion()
    }

    abstract fun requestQuestion()

    abstract fun isValidField(): Boolean

    private fun loadNextQuestion(
        hintTitle: String,
        hintField: String,
        tagForm: TagForm,
        fieldType: OneTextField.FieldType
    ) {
        val formData = FormData(
            hintTitle = hintTitle,
            hintField = hintField,
            tag = tagForm,
            type = fieldType
        )
        _listFormData.add(formData)
        // Assigning value is the main-thread LiveData setter, so this must run on the main thread.
        _state.value =
            StateWrapper(
                State.ShowNextQuestion(
                    formData = formData
                )
            )
    }
}
