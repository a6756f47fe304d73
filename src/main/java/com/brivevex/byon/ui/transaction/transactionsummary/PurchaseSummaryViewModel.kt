package com.brivevex.byon.ui.transaction.transactionsummary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.local.PaymentTransactionData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.PaymentRepository
import com.brivevex.byon.domain.model.CurrencyExchange
import com.brivevex.byon.domain.model.ErrorMessage
import com.brivevex.byon.domain.model.Field
import com.brivevex.byon.domain.model.PoinSeruInquiry
import com.brivevex.byon.domain.model.PointSeru
import com.brivevex.byon.domain.model.SbnRetailOrderProduct
import com.brivevex.byon.domain.model.SbnRetailRedeemSpec
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.PinOtpListener
import producttype.ProductType
import resource.AmountFormatter
import resource.Resource
import java.math.BigDecimal

/**
 * The purchase summary's work: it shows the account the purchase is paid from and what is paid,
 * lets the customer pick another account, and pays once the transaction PIN is given. Each step
 * comes to the screen as one [PurchaseSummaryState].
 */
class PurchaseSummaryViewModel(
    private val accountRepository: AccountRepository,
    private val paymentRepository: PaymentRepository,
) : ViewModel() {

    sealed class Event {
        class Load(val summaryData: PurchaseSummaryData) : Event()
        object ChangeSourceAccount : Event()
        class SelectSourceAccount(val account: ResponseAccount) : Event()
        class ConfirmPin(val listener: PinOtpListener, val otp: String) : Event()
    }

    sealed class PurchaseSummaryState {
        object Idle : PurchaseSummaryState()
        class ShowAccountHeader(val title: String, val accountNo: String, val subtitle: String, val currency: String) : PurchaseSummaryState()
        class NameMatchResult(val matched: Boolean, val name: String, val prefix: String, val category: String, val currency: String) : PurchaseSummaryState()
        class DestinationInfo(val name: String, val bank: String, val amount: String) : PurchaseSummaryState()
        class Descriptions(val title: String, val subtitle: List<Description>, val fields: List<Field>) : PurchaseSummaryState()
        class TotalInfo(
            val amount: String,
            val total: String,
            val tip: Description,
            val adminFee: String,
            val descriptions: List<Description>,
            val error: ErrorMessage,
        ) : PurchaseSummaryState()
        class RdbMatured(val isMatured: Boolean) : PurchaseSummaryState()
        class CardNumber(val number: String, val descriptions: List<Description>, val title: String) : PurchaseSummaryState()
        class CardChange(val newNumber: String, val maskedNumber: String, val oldNumber: String, val extra: List<Description>, val total: String) : PurchaseSummaryState()
        class ShowError(val message: String) : PurchaseSummaryState()
        class ShowMessageDialog(val message: String) : PurchaseSummaryState()
        class ShowErrorDialog(val message: String) : PurchaseSummaryState()
        class SourceOfFundsReady(val list: List<ResponseAccount>, val account: ResponseAccount) : PurchaseSummaryState()
        class ShowErrorMessage(val message: String) : PurchaseSummaryState()
        class OpenTnc(val product: ProductType) : PurchaseSummaryState()
        class OpenTncList(val productType: ProductType, val code: String) : PurchaseSummaryState()
        class AccountSwitchVisibility(val visible: Boolean) : PurchaseSummaryState()
        class InsuranceRejected(val isRejected: Boolean) : PurchaseSummaryState()
        class AccountLoaded(val account: ResponseAccount) : PurchaseSummaryState()
        class SourceOfFundsUpdated(val list: List<ResponseAccount>, val account: ResponseAccount) : PurchaseSummaryState()
        class ActionChangeVisibility(val visible: Boolean) : PurchaseSummaryState()
        class AccountDisplay(val matched: Boolean, val top: String, val middle: String, val bottomName: String) : PurchaseSummaryState()
        class DestinationByAccount(val accountNo: String, val name: String, val bank: String) : PurchaseSummaryState()
        class DestinationWithStatus(val matched: Boolean, val accountNo: String, val name: String, val status: String) : PurchaseSummaryState()
        class DescriptionList(val items: List<com.brivevex.byon.domain.model.Description>) : PurchaseSummaryState()
        class SbnPurchase(val product: SbnRetailOrderProduct, val amount: String, val balance: String) : PurchaseSummaryState()
        class InsufficientFund(val amount: BigDecimal) : PurchaseSummaryState()
        class ExchangeRate(val amount: Double, val exchange: CurrencyExchange) : PurchaseSummaryState()
        class RedeemSummary(val product: SbnRetailOrderProduct, val redeemSpec: SbnRetailRedeemSpec, val title: String) : PurchaseSummaryState()
        class PaymentReady(val title: String, val data: PaymentData) : PurchaseSummaryState()
        class DestinationDetail(val name: String, val bank: String, val amount: String) : PurchaseSummaryState()
        class TotalVisibility(val visible: Boolean) : PurchaseSummaryState()
        class TipsMessage(val tips: Tips) : PurchaseSummaryState()
        object ExceedWarning : PurchaseSummaryState()
        class ShowErrorText(val message: String) : PurchaseSummaryState()
        class ChangeSourceOfFund(val current: com.brivevex.byon.domain.model.BankAccount, val newAccount: com.brivevex.byon.domain.model.BankAccount) : PurchaseSummaryState()
        class TncRequest(val code: String) : PurchaseSummaryState()
        class SetupPoinSeru(val inquiry: PoinSeruInquiry) : PurchaseSummaryState()
        class PoinSeruLoading(val isLoading: Boolean) : PurchaseSummaryState()
        class PoinSeruDeduction(val point: PointSeru) : PurchaseSummaryState()
        class AccountHeaderVisibility(val visible: Boolean) : PurchaseSummaryState()
        class RemainingTime(val time: String) : PurchaseSummaryState()
        object TimeoutError : PurchaseSummaryState()
    }

    private val mutableState = MutableLiveData<Resource<PurchaseSummaryState>>()
    val state: LiveData<Resource<PurchaseSummaryState>> = mutableState

    private var summaryData = PurchaseSummaryData()

    fun dispatch(event: Event) {
        when (event) {
            is Event.Load -> load(event.summaryData)
            Event.ChangeSourceAccount -> work({ accountRepository.accounts().accounts }) { accounts ->
                post(PurchaseSummaryState.SourceOfFundsReady(accounts, summaryData.sourceAccount))
            }
            is Event.SelectSourceAccount -> {
                summaryData.sourceAccount = event.account
                postAccountHeader(event.account)
            }
            is Event.ConfirmPin -> pay(event.listener, event.otp)
        }
    }

    /** The summary of [data]: the paying account (the customer's first when none is given), then what is paid. */
    private fun load(data: PurchaseSummaryData) {
        summaryData = data
        val given = data.sourceAccount
        if (given.isEmpty()) {
            work({ accountRepository.accounts().accounts.firstOrNull() ?: ResponseAccount() }) { account ->
                summaryData.sourceAccount = account
                postAccountHeader(account)
                postPayment(data.productData)
            }
        } else viewModelScope.launch {
            postAccountHeader(given)
            postPayment(data.productData)
        }
    }

    private fun postAccountHeader(account: ResponseAccount) {
        post(
            PurchaseSummaryState.ShowAccountHeader(
                account.productName.orEmpty(), account.accountNo.orEmpty(), account.accountType.orEmpty(), account.accountCurrency.orEmpty()
            )
        )
    }

    private fun postPayment(payment: PaymentData) {
        val invoice = payment.paymentInquiry.invoice
        val total = if (payment.isOpenAmount || invoice.totalAmount.signum() == 0) ""
        else AmountFormatter.formatCurrency("IDR", invoice.totalAmount.toDouble(), true)
        post(PurchaseSummaryState.PaymentReady(total, payment))
        payment.tips?.let { post(PurchaseSummaryState.TipsMessage(it)) }
    }

    /** Pays the purchase from the chosen account with the PIN's one-time code; [listener] hears the receipt or the failure. */
    private fun pay(listener: PinOtpListener, otp: String) {
        val payment = PaymentTransactionData(summaryData.sourceAccount, mutableListOf(summaryData.productData))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { paymentRepository.payMultiple(payment, otp) } }
            result.onSuccess { listener.onPaid(it) }.onFailure { error ->
                listener.onFailed(
                    if (error is ApiException) FailedResult.fromModel(error.error)
                    else FailedResult("NO_INTERNET_CONNECTION", null, error.message)
                )
            }
        }
    }

    private fun <T> work(call: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { call() } }
            result.onSuccess(onDone).onFailure { error ->
                post(PurchaseSummaryState.ShowErrorMessage(if (error is ApiException) error.error.message else error.message.orEmpty()))
            }
        }
    }

    private fun post(state: PurchaseSummaryState) {
        mutableState.value = Resource(state)
    }
}
