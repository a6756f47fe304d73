/*
 * Loads the answer options for one occupation question and publishes the outcome through the state
 * LiveData. An OnCreate event saves the question code, last answer code and the isBo flag, then
 * starts a request; Retry repeats the request from those saved fields, so a Retry before any
 * OnCreate uses the initial values. Each request posts loading on, then loading off, then one
 * result state. A successful response is mapped to Option values, kept in listOption and posted as
 * ShowAnswers.
 */
package co.renlevex.oneboarding.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.GetOccupationQuestionUseCase
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.request.RequestOccupationQuestion
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingOccupationQuestion
import kotlinx.coroutines.launch

class OccupationSearchVM(private val useCase: GetOccupationQuestionUseCase) : BaseViewModel() {

    /**
     * Holds the options from the latest successful response; it stays empty until the first
     * success and keeps its old value when a later request fails.
     */
    var listOption: List<Option> = listOf()
    private var _isBo = false

    sealed class State {
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowAnswers(val listOption: List<Option>) : State()
        data class ShowErrorGlobal(val errorCode: String) : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
    }

    sealed class Event {
        data class OnCreate(
            val questionCode: String,
            val lastAnswerCode: String,
            val isBo: Boolean
        ) : Event()

        object Retry : Event()
    }

    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    fun onEvent(event: Event) {
        when(event) {
            is Event.OnCreate -> handleOnCreate(event.questionCode, event.lastAnswerCode, event.isBo)
            // Retry carries no data, so it rebuilds the request from the fields saved by
            // handleOnCreate.
            Event.Retry -> requestAnswer(_questionCode, _lastAnswerCode, this._isBo)
        }
    }

    private var _questionCode = ""
    private var _lastAnswerCode = ""

    private fun handleOnCreate(questionCode: String, lastAnswerCode: String, isBo: Boolean) {
        _questionCode = questionCode
        _lastAnswerCode = lastAnswerCode
        _isBo = isBo
        requestAnswer(questionCode, lastAnswerCode, isBo)
    }


    private fun requestAnswer(questionCode: String, lastAnswerCode: String, isBo: Boolean) = launch {
        _state.value = StateWrapper(State.ShowLoading(true))
        val result = useCase.execute { RequestOccupationQuestion(questionCode, lastAnswerCode, isBo) }
        // Loading is hidden before the result is examined, so the view gets the hide state ahead
        // of answers and of either error state.
        _state.value = StateWrapper(State.ShowLoading(false))

        when (result) {
            is ResultCall.Success -> {
                parseResponse(result.data)
            }
            is ResultCall.Error ->
                handleFailed(result.errorRequest)
            is ResultCall.Failed ->
                handleError(result.statusCode)
        }
    }

    private fun handleFailed(errorRequest: ErrorRequest) {
        _state.value = StateWrapper(State.ShowErrorRequest(errorRequest))
    }

    /**
     * A response with an empty lsAnswer still posts ShowAnswers, carrying an empty list.
     */
    private fun parseResponse(response: SAccountOnBoardingOccupationQuestion) {
        val questionBean = response.questionBean

        val answers = questionBean.lsAnswer.map {
            Option(
                key = it.answerCode,
                title = it.answer,
                nextQuestionId = it.nextQuestionId,
                otherFlag = it.isOtherFlag)
        }

        listOption = answers
        _state.value = StateWrapper(State.ShowAnswers(listOption))
    }

    private fun handleError(statusCode: String) {
        _state.value = StateWrapper(State.ShowErrorGlobal(statusCode))
    }
}
