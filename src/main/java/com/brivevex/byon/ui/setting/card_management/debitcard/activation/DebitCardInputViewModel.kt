package com.brivevex.byon.ui.setting.card_management.debitcard.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.domain.model.SuccessData
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.byon.domain.datastate.ErrorInfo
import com.brivevex.byon.domain.model.CardActivationSpec
import com.brivevex.byon.domain.model.CardValidate
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import success.SuccessType

/**
 * Activating a debit card by what is printed on it (DebitCardInputExpiredDateActivity): the last
 * four digits and the expiry date are checked with the bank, the card's terms accepted, and the
 * card activated once the transaction PIN confirms it.
 */
class DebitCardInputViewModel(
    private val accountRepository: AccountRepository,
    private val homeRepository: HomeRepository
) : ViewModel() {

    /** What the screen does next; each result knows how to show itself. */
    sealed class Result {
        abstract fun handle(activity: DebitCardInputExpiredDateActivity)

        class ButtonEnabled(val enabled: Boolean) : Result() {
            override fun handle(activity: DebitCardInputExpiredDateActivity) = activity.setButtonEnabled(enabled)
        }

        object EmptyExpiry : Result() {
            override fun handle(activity: DebitCardInputExpiredDateActivity) = activity.showEmptyExpiryError()
        }

        object IncorrectCard : Result() {
            override fun handle(activity: DebitCardInputExpiredDateActivity) = activity.showIncorrectCardDialog()
        }

        class Error(val info: ErrorInfo) : Result() {
            override fun handle(activity: DebitCardInputExpiredDateActivity) = activity.showError(info)
        }

        class Tnc(val data: CardValidate) : Result() {
            override fun handle(activity: DebitCardInputExpiredDateActivity) = activity.showTncDialog(data)
        }

        class Activated(val data: SuccessData) : Result() {
            override fun handle(activity: DebitCardInputExpiredDateActivity) =
                activity.showSuccessScreen(SuccessType.DYNAMIC_SUCCESS, data.message, data.title)
        }
    }

    private val mutableResult = MutableLiveData<Resource<Result>>()
    val resultLiveData: LiveData<Resource<Result>> = mutableResult

    private var lastFourDigits = ""

    fun onLastFourDigits(digits: String) {
        lastFourDigits = digits
        emit(Result.ButtonEnabled(digits.length == LAST_DIGITS))
    }

    /** Checks the card [pan] with its last four digits typed and its [expiryDate] (MM/yy) chosen. */
    fun validate(pan: String, expiryDate: String) {
        if (expiryDate.isEmpty()) return emit(Result.EmptyExpiry)
        // The bank refuses digits or a date that are not the card's.
        call({ accountRepository.validateDebitCardActivation(pan, lastFourDigits, expiryDate) }, Result::Tnc) {
            Result.IncorrectCard
        }
    }

    /** Activates the validated card, its terms [tncId] accepted and the PIN given. */
    fun activate(data: CardValidate, tncId: String) {
        val spec = data.spec
        call({ homeRepository.activateNtbCard(CardActivationSpec(pan = spec.pan, customerExpiryDate = spec.expiredDate)) }, Result::Activated) {
            Result.Error(ErrorInfo(it.title, it.message))
        }
    }

    private fun <T> call(work: () -> T, done: (T) -> Result, failed: (com.brivevex.byon.domain.datastate.ApiError) -> Result) {
        emit(Result.ButtonEnabled(false))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { work() } }
            emit(Result.ButtonEnabled(true))
            result.onSuccess { emit(done(it)) }.onFailure { error ->
                emit(if (error is ApiException) failed(error.error) else Result.Error(ErrorInfo(message = error.message.orEmpty())))
            }
        }
    }

    private fun emit(result: Result) {
        mutableResult.value = Resource(result)
    }

    private companion object {
        const val LAST_DIGITS = 4
    }
}
