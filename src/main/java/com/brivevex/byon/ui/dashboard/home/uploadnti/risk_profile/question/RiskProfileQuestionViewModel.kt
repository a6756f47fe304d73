package com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.question

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.remote.mutual_fund.Question
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.domain.model.RiskProfileInquiry
import com.brivevex.byon.domain.model.RiskProfileSpec
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.AccountHoldingStateProvider

/**
 * The risk profile questionnaire: the questions (one a page), the answers given so far, and, once
 * the last page is answered, the profile those answers give.
 */
class RiskProfileQuestionViewModel(private val repository: InvestorRepository) : ViewModel(), AccountHoldingStateProvider {

    sealed class Event {
        class Start(val referenceNumber: String) : Event()
        class Back(val page: Int) : Event()
        class Answer(val question: Question) : Event()
        object FinishLayout : Event()
    }

    abstract class State {
        class NavigateToResultState(val riskProfileData: RiskProfileInquiry, val answerData: RiskProfileSpec) : State()
        class MessageState(val message: String) : State()
        class ErrorState(val throwable: Throwable) : State()
    }

    private val mutableState = MutableLiveData<Result<State>>()
    val state: LiveData<Result<State>> = mutableState

    private val mutableQuestions = MutableLiveData<List<Question>>()
    /** The questionnaire's questions, in page order. */
    val questions: LiveData<List<Question>> = mutableQuestions

    private var referenceNumber = ""
    /** The answered questions, in the order answered. */
    private val answered = mutableListOf<Question>()

    fun onEvent(event: Event) {
        when (event) {
            is Event.Start -> start(event.referenceNumber)
            // Leaving a page takes back the answer given on the page before it.
            is Event.Back -> if (answered.isNotEmpty()) answered.removeAt(answered.size - 1)
            is Event.Answer -> {
                answered.removeAll { it.code == event.question.code }
                answered.add(event.question)
            }
            Event.FinishLayout -> finish()
        }
    }

    override fun onRetry() = start(referenceNumber)

    private fun start(reference: String) {
        referenceNumber = reference
        answered.clear()
        call({ repository.riskQuestions(reference) }) { mutableQuestions.value = it }
    }

    private fun finish() {
        val answers = answered.associate { question -> question.code to question.answers.first { it.isSelected }.code }
        val spec = RiskProfileSpec(referenceNumber, answered.map { it.toModel() })
        call({ repository.riskResult(referenceNumber, answers) }) {
            mutableState.value = Result.success(State.NavigateToResultState(RiskProfileInquiry(it), spec))
        }
    }

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess(onDone)
                .onFailure {
                    mutableState.value = Result.success(
                        if (it is ApiException) State.MessageState(it.error.message) else State.ErrorState(it)
                    )
                }
        }
    }
}
