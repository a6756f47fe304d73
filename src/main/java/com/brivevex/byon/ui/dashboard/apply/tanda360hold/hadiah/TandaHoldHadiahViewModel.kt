package com.brivevex.byon.ui.dashboard.apply.tanda360hold.hadiah

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import banklocation.BankLocationEntityType
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.domain.model.BankLocation
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.ProductPackage
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.Tanda360HoldSpec
import com.brivevex.byon.domain.model.Tnc
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * A Tanda360 Hold hadiah: a gift chosen from a category, the hold (amount and term) that earns it,
 * the branch the gift is picked up at and the account the amount is held in; the bank's summary,
 * its terms, then the PIN places the hold.
 */
class TandaHoldHadiahViewModel(
    private val products: ProductRepository,
    private val accounts: AccountRepository
) : ViewModel() {

    sealed class Action {
        class InitSpec(val spec: Tanda360HoldSpec) : Action()
        class LoadTransaction(val transactionId: String, val currencyCode: String) : Action()
        class SelectProduct(val product: ProductPackage) : Action()
        class ShowDetails(val spec: Tanda360HoldSpec) : Action()
        object ChooseBranch : Action()
        class SelectBank(val code: String) : Action()
        class ChooseSource(val title: String) : Action()
        class SelectSource(val account: ResponseAccount) : Action()
        object EditEmail : Action()
        class SubmitEmail(val email: String) : Action()
        object Summarize : Action()
        class ConfirmSpec(val spec: Tanda360HoldSpec) : Action()
        class AgreeTnc(val version: String) : Action()
    }

    sealed class Effect {
        class ShowBankLocations(val locations: List<BankLocation>) : Effect()
        class ShowAdditionalInfo(val spec: Tanda360HoldSpec) : Effect()
        class ShowSof(val currency: String, val title: String) : Effect()
        class ShowSpecDetails(val spec: Tanda360HoldSpec) : Effect()
        class ShowSpecConfirm(val spec: Tanda360HoldSpec) : Effect()
        class ShowTnc(val url: String) : Effect()
        class ShowError(val error: ApiError) : Effect()
        class ShowLoading(val isLoading: Boolean) : Effect()
        object InsufficientBalance : Effect()
        object ShowPin : Effect()
        class ShowCategories(val categories: ArrayList<Option>, val filters: ArrayList<Option>) : Effect()
        object ShowEmailForm : Effect()
    }

    private val mutableState = MutableLiveData<Resource<Effect>>()
    val state: LiveData<Resource<Effect>> = mutableState

    private val mutableSpec = MutableLiveData(Tanda360HoldSpec())

    /** The hold as far as the customer has filled it in (the additional-info screen shows it). */
    val spec: LiveData<Tanda360HoldSpec> = mutableSpec
    private val current: Tanda360HoldSpec get() = mutableSpec.value ?: Tanda360HoldSpec()
    private var branches: List<BankLocation> = emptyList()

    fun dispatch(action: Action) {
        when (action) {
            is Action.InitSpec -> {
                update(action.spec)
                emit(Effect.ShowCategories(ArrayList(action.spec.categories), ArrayList(action.spec.filters)))
            }
            is Action.LoadTransaction -> call({
                val hold = products.tandaHoldHadiahInquiry(action.transactionId, action.currencyCode)
                    .copy(currency = Currency(code = action.currencyCode))
                summarized(hold, products.tandaHoldHadiahSummary(hold))
            }) { update(it); emit(Effect.ShowSpecConfirm(it)) }
            is Action.SelectProduct -> call({ products.tandaHoldHadiahPackage(action.product) }) { pkg ->
                val chosen = pkg.copy(id = action.product.id, title = pkg.title.ifEmpty { action.product.title }, amount = action.product.amount)
                update(current.copy(selectedProductPackage = chosen, productName = chosen.title))
                emit(Effect.ShowSpecDetails(current))
            }
            is Action.ShowDetails -> {
                val tenor = action.spec.selectedProductPackage.selectedProductTenor
                update(action.spec.copy(currency = Currency(code = tenor.amount.currency.code.ifEmpty { RUPIAH })))
                emit(Effect.ShowAdditionalInfo(current))
            }
            Action.ChooseBranch -> call({ accounts.bankLocations().filter { it.type == BankLocationEntityType.BRANCH } }) {
                branches = it
                emit(Effect.ShowBankLocations(it))
            }
            is Action.SelectBank -> branches.firstOrNull { it.id == action.code }?.let { update(current.copy(branch = it)) }
            is Action.ChooseSource -> emit(Effect.ShowSof(current.currency.code.ifEmpty { RUPIAH }, action.title))
            is Action.SelectSource -> update(current.copy(sourceAccount = action.account.toModel()))
            Action.EditEmail -> emit(Effect.ShowEmailForm)
            is Action.SubmitEmail -> update(current.copy(email = action.email))
            // A summary asked for again (the details changed) is checked and agreed to anew.
            Action.Summarize -> call({ summarized(current.copy(onlineSessionId = "", tnc = Tnc()), products.tandaHoldHadiahSummary(current)) }) {
                update(it)
                emit(Effect.ShowSpecConfirm(it))
            }
            is Action.ConfirmSpec -> call({ products.validateTandaHoldHadiah(action.spec) }) { valid ->
                update(action.spec.copy(transactionId = valid.transactionId, onlineSessionId = valid.onlineSessionId, tnc = valid.tnc))
                emit(Effect.ShowTnc(valid.tnc.code))
            }
            is Action.AgreeTnc -> {
                update(current.copy(tnc = current.tnc.copy(version = action.version)))
                emit(Effect.ShowPin)
            }
        }
    }

    /** Places the hold with the PIN's one-time code [otp]; [onPlaced] gets the receipt. */
    fun checkout(otp: String, onPlaced: (Receipt) -> Unit) =
        call({ products.acknowledgeTandaHoldHadiah(current.copy(otp = otp)) }, onPlaced)

    /** [hold] with what the bank's [summary] of it adds. */
    private fun summarized(hold: Tanda360HoldSpec, summary: Tanda360HoldSpec) = hold.copy(
        summaries = summary.summaries,
        message = summary.message,
        info = summary.info,
        transactionId = summary.transactionId.ifEmpty { hold.transactionId }
    )

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            emit(Effect.ShowLoading(true))
            val result = runCatching { withContext(Dispatchers.IO) { work() } }
            emit(Effect.ShowLoading(false))
            result.onSuccess(onDone).onFailure { error ->
                when {
                    error is ApiException && error.error.code == INSUFFICIENT_BALANCE -> emit(Effect.InsufficientBalance)
                    error is ApiException -> emit(Effect.ShowError(error.error))
                    else -> emit(Effect.ShowError(ApiError(NO_CONNECTION, "", error.message.orEmpty())))
                }
            }
        }
    }

    private fun update(spec: Tanda360HoldSpec) {
        mutableSpec.value = spec
    }

    private fun emit(effect: Effect) {
        mutableState.value = Resource(effect)
    }

    private companion object {
        const val RUPIAH = "IDR"
        const val INSUFFICIENT_BALANCE = "402"
        const val NO_CONNECTION = "NO_INTERNET_CONNECTION"
    }
}
