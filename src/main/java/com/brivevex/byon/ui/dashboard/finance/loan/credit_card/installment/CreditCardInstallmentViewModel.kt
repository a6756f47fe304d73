package com.brivevex.byon.ui.dashboard.finance.loan.credit_card.installment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.dashboard.CreditCardTransaction
import com.brivevex.byon.data.repository.FinanceRepository
import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.domain.model.InstallmentSpec
import com.brivevex.byon.domain.model.InstallmentSpecList
import com.brivevex.byon.domain.model.TransactionCreditCardHistories
import com.brivevex.byon.domain.model.TransactionInstallment
import com.brivevex.byon.domain.model.TransactionInstallmentList
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * Converting credit card transactions into installments: one transaction (with its tenors) or
 * several eligible ones from the card's history, each at a chosen tenor; the PIN authorises the
 * conversion and the bank's answer ends the screen.
 */
class CreditCardInstallmentViewModel(private val repository: FinanceRepository) : ViewModel() {

    sealed class CreditCardInstallmentAction {
        class Init(
            val transaction: CreditCardTransaction,
            val installmentList: TransactionInstallmentList,
            val transactionId: String,
            val transactionHistories: TransactionCreditCardHistories,
        ) : CreditCardInstallmentAction()

        class InstallmentSpecsLoaded(val installmentSpecs: List<InstallmentSpec>) : CreditCardInstallmentAction()
        class InstallmentSelected(val selected: InstallmentSpec, val list: List<InstallmentSpec>) : CreditCardInstallmentAction()
        object ConvertCancelled : CreditCardInstallmentAction()
        class TransactionInstallmentSelected(val selected: TransactionInstallment) : CreditCardInstallmentAction()
        class TransactionHistoriesSelected(val transactionHistories: TransactionCreditCardHistories) : CreditCardInstallmentAction()

        /** The PIN was accepted ([otp]): the conversion goes to the bank. */
        class Authenticated(val otp: String) : CreditCardInstallmentAction()
    }

    sealed class CreditCardInstallmentState {
        class Error(val errorData: String) : CreditCardInstallmentState()
        class Message(val message: String) : CreditCardInstallmentState()
        object RequestPin : CreditCardInstallmentState()
        class ShowTransaction(val fragment: BaseFragment) : CreditCardInstallmentState()
        class ShowInstallment(val fragment: BaseFragment) : CreditCardInstallmentState()
        class ShowTenor(val value: CreditCardTransaction, val installmentList: TransactionInstallmentList) : CreditCardInstallmentState()
        class ShowResult(val value: ApiError?) : CreditCardInstallmentState()
        class ShowHistories(val value: TransactionCreditCardHistories) : CreditCardInstallmentState()
        class ShowSpecs(val value: InstallmentSpecList) : CreditCardInstallmentState()
    }

    private val mutableState = MutableLiveData<Resource<CreditCardInstallmentState>>()
    val state: LiveData<Resource<CreditCardInstallmentState>> = mutableState

    /** The transactions to convert, each with its tenor. */
    private var specs: List<InstallmentSpec> = emptyList()

    /** The one whose tenor is being chosen. */
    private var editing = 0

    /** Several transactions from the history (a list of specs) rather than one. */
    private var fromHistories = false

    fun handle(action: CreditCardInstallmentAction) {
        when (action) {
            is CreditCardInstallmentAction.Init -> init(action)
            is CreditCardInstallmentAction.InstallmentSpecsLoaded -> {
                specs = action.installmentSpecs
                emit(CreditCardInstallmentState.RequestPin)
            }
            is CreditCardInstallmentAction.InstallmentSelected -> {
                specs = action.list
                editing = action.list.indexOf(action.selected).coerceAtLeast(0)
                emit(CreditCardInstallmentState.ShowTenor(transactionOf(action.selected), TransactionInstallmentList(options(action.selected))))
            }
            CreditCardInstallmentAction.ConvertCancelled -> if (!fromHistories) emit(CreditCardInstallmentState.ShowResult(null))
            is CreditCardInstallmentAction.TransactionInstallmentSelected -> {
                specs = specs.mapIndexed { i, spec -> if (i == editing) spec.copy(transactionInstallment = action.selected) else spec }
                emit(if (fromHistories) CreditCardInstallmentState.ShowSpecs(InstallmentSpecList(specs)) else CreditCardInstallmentState.RequestPin)
            }
            is CreditCardInstallmentAction.TransactionHistoriesSelected -> {
                specs = action.transactionHistories.transactionList.map { history ->
                    InstallmentSpec(
                        authenticationCode = history.authenticationCode,
                        transactionDateInIso = history.transactionDateInIso,
                        description = history.transactionDescription,
                        amount = history.amount,
                        transactionInstallment = history.installments.first(),
                        currencyCode = history.currencyCode,
                    )
                }
                emit(CreditCardInstallmentState.ShowSpecs(InstallmentSpecList(specs)))
            }
            is CreditCardInstallmentAction.Authenticated -> convert(action.otp)
        }
    }

    private var tenorOptions: Map<String, List<TransactionInstallment>> = emptyMap()

    private fun options(spec: InstallmentSpec) = tenorOptions[spec.authenticationCode].orEmpty()

    private fun transactionOf(spec: InstallmentSpec) =
        CreditCardTransaction(description = spec.description, amount = spec.amount, currencyCode = spec.currencyCode, authCode = spec.authenticationCode)

    private fun init(action: CreditCardInstallmentAction.Init) {
        val eligible = action.transactionHistories.transactionList.filter { it.installments.isNotEmpty() }
        tenorOptions = eligible.associate { it.authenticationCode to it.installments }
        val transaction = action.transaction
        if (action.installmentList.installments.isNotEmpty()) {
            val spec = InstallmentSpec(
                authenticationCode = transaction.authCode.orEmpty().ifEmpty { action.transactionId },
                transactionDateInIso = transaction.transactionDate.orEmpty(),
                description = transaction.description.orEmpty(),
                amount = transaction.amount ?: java.math.BigDecimal.ZERO,
                currencyCode = transaction.currencyCode.orEmpty(),
            )
            specs = listOf(spec)
            tenorOptions = tenorOptions + (spec.authenticationCode to action.installmentList.installments)
            emit(CreditCardInstallmentState.ShowTenor(transaction, action.installmentList))
        } else if (eligible.isNotEmpty()) {
            fromHistories = true
            emit(CreditCardInstallmentState.ShowHistories(TransactionCreditCardHistories(eligible)))
        } else {
            emit(CreditCardInstallmentState.Message(NO_ELIGIBLE_TRANSACTION))
        }
    }

    private fun convert(otp: String) {
        val list = InstallmentSpecList(specs)
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { repository.convertToInstallment(list, otp) } }
                .onSuccess { emit(CreditCardInstallmentState.ShowResult(it)) }
                .onFailure { emit(CreditCardInstallmentState.Error(if (it is ApiException) it.error.message else it.message.orEmpty())) }
        }
    }

    private fun emit(value: CreditCardInstallmentState) {
        mutableState.value = Resource(value)
    }

    companion object {
        const val NO_ELIGIBLE_TRANSACTION = "No transaction can be converted to an installment"
    }
}
