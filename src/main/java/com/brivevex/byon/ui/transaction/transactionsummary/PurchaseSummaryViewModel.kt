package com.brivevex.byon.ui.transaction.transactionsummary

import android.content.res.Resources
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
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.BancassuranceRepository
import com.brivevex.byon.data.repository.FinanceRepository
import com.brivevex.byon.data.repository.PaymentRepository.PurchaseRequest
import com.brivevex.byon.data.repository.PaymentRepository
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.CurrencyExchange
import com.brivevex.byon.domain.model.ErrorMessage
import com.brivevex.byon.domain.model.Field
import com.brivevex.byon.domain.model.PoinSeruInquiry
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.PointSeru
import com.brivevex.byon.domain.model.QrisValidateSpec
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
import com.brivevex.onemobileapp.R
import java.math.BigDecimal

/**
 * The purchase summary's work for one [purchaseType]: it shows the account the purchase is paid
 * from and what is bought (the purchase type's own data), lets the customer pick another account,
 * and once the transaction PIN is given sends the purchase to its own operation. Each step comes
 * to the screen as one [PurchaseSummaryState].
 */
class PurchaseSummaryViewModel(
    private val purchaseType: PurchaseType,
    private val resources: Resources,
    private val accountRepository: AccountRepository,
    private val paymentRepository: PaymentRepository,
    private val financeRepository: FinanceRepository,
    private val bancassuranceRepository: BancassuranceRepository,
) : ViewModel() {

    sealed class Event {
        class Load(val summaryData: PurchaseSummaryData) : Event()
        object ChangeSourceAccount : Event()
        class SelectSourceAccount(val account: ResponseAccount) : Event()
        class ConfirmPin(val listener: PinOtpListener, val otp: String) : Event()
        /** The Poin Seru points to pay with (none: an empty one), as the switch sets them. */
        class UsePoinSeru(val point: PointSeru) : Event()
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
    private var poinSeru = PointSeru()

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
            is Event.UsePoinSeru -> {
                poinSeru = event.point
                post(PurchaseSummaryState.PoinSeruDeduction(event.point))
            }
        }
    }

    /**
     * The summary of [data]: the paying account (the one the purchase names, else the customer's
     * first), then what is bought.
     */
    private fun load(data: PurchaseSummaryData) {
        summaryData = data
        val given = givenAccount(data)
        if (given.isEmpty()) {
            work({ accountRepository.accounts().accounts.firstOrNull() ?: ResponseAccount() }) { account ->
                summaryData.sourceAccount = account
                postAccountHeader(account)
                postPurchase(data)
            }
        } else {
            summaryData.sourceAccount = given
            postAccountHeader(given)
            postPurchase(data)
        }
    }

    /** The account the purchase's own data names to pay from (or, for a sale, to be paid into). */
    private fun givenAccount(data: PurchaseSummaryData): ResponseAccount = when (purchaseType) {
        PurchaseType.GOLD_SAVINGS_BUY, PurchaseType.GOLD_SAVINGS_SELL -> data.goldSavingsData.selectedAccount
        PurchaseType.BANCASSURANCE -> data.bancassuranceData.selectedAccount
        PurchaseType.SELL_MUTUAL_FUND, PurchaseType.SWITCH_MUTUAL_FUND ->
            ResponseAccount.fromModel(data.mfaSummaryData.sourceAccount).takeIf { !it.accountNo.isNullOrEmpty() } ?: data.sourceAccount
        PurchaseType.SBN_RITEL_BUY ->
            ResponseAccount.fromModel(data.sbnRitelData.sourceAccount).takeIf { !it.accountNo.isNullOrEmpty() } ?: data.sourceAccount
        PurchaseType.RON_BONDS -> ResponseAccount.fromModel(data.ronBondsData.recipients).takeIf { !it.accountNo.isNullOrEmpty() } ?: data.sourceAccount
        else -> data.sourceAccount
    }

    private fun postAccountHeader(account: ResponseAccount) {
        post(
            PurchaseSummaryState.ShowAccountHeader(
                account.productName.orEmpty(), account.accountNo.orEmpty(), account.accountType.orEmpty(), account.accountCurrency.orEmpty()
            )
        )
    }

    /** What is bought, from the purchase type's own data: its total and its lines. */
    private fun postPurchase(data: PurchaseSummaryData) {
        val lines = mutableListOf<Description>()
        fun line(title: Int, value: String) {
            if (value.isNotEmpty()) lines.add(Description(resources.getString(title), value))
        }
        fun money(currency: String, amount: BigDecimal) = AmountFormatter.formatCurrency(currency.ifEmpty { "IDR" }, amount.toDouble(), true)
        val total: String = when (purchaseType) {
            PurchaseType.TIME_DEPOSITO, PurchaseType.TIME_DEPOSITO_SHARIA -> {
                val spec = data.timeDepositoData.spec
                line(R.string.product, spec.productName)
                line(R.string.tenor, spec.tenor.title)
                lines.addAll(data.timeDepositoData.summaryData.descriptions.map { Description.fromModel(it) })
                money(spec.currency, spec.amount)
            }
            PurchaseType.TANDA_360_HOLD -> {
                val request = data.tanda360HoldData.requestData.savingPlanCashBackSummaryRequest
                line(R.string.product, request?.productName.orEmpty())
                data.tanda360HoldData.requestData.summaryNotes.orEmpty().forEach { lines.add(Description(it.title, it.value)) }
                money(request?.currencyCode.orEmpty(), request?.initialAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
            }
            PurchaseType.TAKA_MAINTENANCE -> {
                val plan = data.takaMaintenanceData.bankAccount
                line(R.string.product, plan.productName)
                line(R.string.payment_account_plan, plan.accountNo)
                lines.addAll(data.takaMaintenanceData.summary.descriptions.map { Description.fromModel(it) })
                money(plan.accountCurrency, plan.monthlyPayment)
            }
            PurchaseType.GOLD_SAVINGS_BUY, PurchaseType.GOLD_SAVINGS_SELL -> {
                val summary = data.goldSavingsData.transactionSummaryResponse
                lines.addAll(summary.summaries.orEmpty())
                money("IDR", summary.transactionData?.totalAmount ?: BigDecimal.ZERO)
            }
            PurchaseType.MUTUAL_FUND -> {
                val spec = data.mutualFundData.summaryData
                line(R.string.product, spec.productName)
                line(R.string.purchase_risk_profile, spec.productRiskProfile)
                money(spec.productCurrency, spec.totalAmount)
            }
            PurchaseType.SELL_MUTUAL_FUND, PurchaseType.SWITCH_MUTUAL_FUND -> {
                val transaction = data.mfaSummaryData
                line(R.string.product, transaction.mutualFundSourceProduct.productName)
                line(R.string.purchase_switch_to, transaction.mutualFundDestinationProduct.productName)
                line(R.string.purchase_units, AmountFormatter.formatAmount(transaction.totalUnit.toDouble(), true))
                ""
            }
            PurchaseType.SBN_RITEL_BUY -> {
                val product = data.sbnRitelData
                line(R.string.product, product.securityNumber)
                line(R.string.coupon_rate, if (product.couponRate.signum() > 0) "${product.couponRate.toPlainString()}%" else "")
                money(product.currencyCode, product.amount)
            }
            PurchaseType.BUY_BONDS -> {
                val spec = data.buyBondsData.spec
                line(R.string.product, spec.capability.productName)
                line(R.string.purchase_risk_profile, data.buyBondsData.profileRisk)
                lines.addAll(spec.descriptions.map { Description.fromModel(it) })
                // What is debited: the nominal at the bank's price (percent of the nominal), where the bank gave one.
                val price = spec.capability.navAmount.takeIf { it.signum() > 0 }
                money(spec.capability.productCurrency, price?.let { spec.amount.multiply(it).movePointLeft(2) } ?: spec.amount)
            }
            PurchaseType.SELL_BONDS -> {
                val spec = data.sellBondsData.responseData
                line(R.string.product, spec.capability.productName.ifEmpty { data.sellBondsData.productCapabilityData.productName })
                lines.addAll(spec.descriptions.map { Description.fromModel(it) })
                money(spec.capability.productCurrency, spec.amount)
            }
            PurchaseType.RON_BONDS -> {
                val ron = data.ronBondsData.ron
                line(R.string.product, ron.productName)
                lines.addAll(data.ronBondsData.summaryNotes.map { Description.fromModel(it) })
                money(ron.currency, ron.amount)
            }
            PurchaseType.BANCASSURANCE -> {
                val banca = data.bancassuranceData
                val spec = banca.inquirySummaryResponse
                line(R.string.product, banca.selectedProduct.title.orEmpty().ifEmpty { spec.productCategory.title.ifEmpty { spec.category } })
                line(R.string.purchase_package, banca.selectedProductPackage.title.ifEmpty { spec.bancassurancePackage.title })
                lines.addAll(spec.summaries.map { Description.fromModel(it) })
                money("IDR", spec.totalAmount)
            }
            else -> {
                postPayment(data.productData)
                return
            }
        }
        post(PurchaseSummaryState.Descriptions(total, lines, emptyList()))
    }

    private fun postPayment(payment: PaymentData) {
        val invoice = payment.paymentInquiry.invoice
        val total = if (payment.isOpenAmount || invoice.totalAmount.signum() == 0) ""
        else AmountFormatter.formatCurrency("IDR", invoice.totalAmount.toDouble(), true)
        post(PurchaseSummaryState.PaymentReady(total, payment))
        payment.tips?.let { post(PurchaseSummaryState.TipsMessage(it)) }
        // A QRIS payment may be paid in part with the customer's Poin Seru: the bank tells how many points.
        if (purchaseType == PurchaseType.QRIS) work({ paymentRepository.poinSeruInquiry(qrisPaid(payment)) }) {
            post(PurchaseSummaryState.SetupPoinSeru(it))
        }
    }

    /** The scanned QRIS code's inquiry at the amount paid (the one typed for a static code). */
    private fun qrisPaid(payment: PaymentData) = payment.qrisInquiry.copy(
        billAmount = payment.qrisInquiry.billAmount.copy(value = payment.paymentInquiry.invoice.totalAmount, currency = Currency(payment.getCurrency()))
    )

    /** Pays the purchase from the chosen account with the PIN's one-time code; [listener] hears the receipt or the failure. */
    private fun pay(listener: PinOtpListener, otp: String) {
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { purchase(summaryData, otp) } }
            result.onSuccess { listener.onPaid(it) }.onFailure { error ->
                listener.onFailed(
                    if (error is ApiException) FailedResult.fromModel(error.error)
                    else FailedResult("NO_INTERNET_CONNECTION", null, error.message)
                )
            }
        }
    }

    /** The purchase of [data] sent to the operation of its type, each with its own spec; the receipt. */
    private fun purchase(data: PurchaseSummaryData, otp: String): Receipt {
        val account = data.sourceAccount.accountNo.orEmpty()
        return when (purchaseType) {
            PurchaseType.TIME_DEPOSITO, PurchaseType.TIME_DEPOSITO_SHARIA -> data.timeDepositoData.spec.let {
                paymentRepository.purchase(
                    "timedeposit",
                    PurchaseRequest(account, it.depositProductCode.ifEmpty { it.productCode }, it.productName, it.currency, otp, amount = it.amount, tenor = it.tenor.code)
                )
            }
            PurchaseType.TANDA_360_HOLD -> data.tanda360HoldData.requestData.savingPlanCashBackSummaryRequest.let {
                paymentRepository.purchase(
                    "tanda360hold",
                    PurchaseRequest(
                        account, it?.productCode.orEmpty(), it?.productName.orEmpty(), it?.currencyCode.orEmpty(), otp,
                        amount = it?.initialAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO, tenor = it?.tenor.orEmpty(),
                        rate = it?.interestRate?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    )
                )
            }
            PurchaseType.TAKA_MAINTENANCE -> financeRepository.takaMaintenanceAcknowledge(data.takaMaintenanceData.copy(otp = otp))
            PurchaseType.GOLD_SAVINGS_BUY, PurchaseType.GOLD_SAVINGS_SELL -> data.goldSavingsData.transactionSummaryResponse.let {
                paymentRepository.purchase(
                    if (purchaseType == PurchaseType.GOLD_SAVINGS_BUY) "gold/buy" else "gold/sell",
                    PurchaseRequest(account, "GOLD", "", "IDR", otp, amount = it.transactionData?.totalAmount ?: BigDecimal.ZERO)
                )
            }
            PurchaseType.MUTUAL_FUND -> data.mutualFundData.summaryData.let {
                paymentRepository.purchase(
                    if (it.isRecurringPurchase) "mutualfund/recurring" else "mutualfund/buy",
                    PurchaseRequest(
                        account, it.productCode, it.productName, it.productCurrency, otp,
                        amount = if (it.isRecurringPurchase) it.monthlySubscription else it.totalAmount, tenor = it.tenor.toString()
                    )
                )
            }
            PurchaseType.SELL_MUTUAL_FUND, PurchaseType.SWITCH_MUTUAL_FUND -> data.mfaSummaryData.let {
                paymentRepository.purchase(
                    if (purchaseType == PurchaseType.SELL_MUTUAL_FUND) "mutualfund/sell" else "mutualfund/switch",
                    PurchaseRequest(
                        account, it.mutualFundSourceProduct.productCode, it.mutualFundSourceProduct.productName, it.currencyType.orEmpty(), otp,
                        units = it.totalUnit, target = it.mutualFundDestinationProduct.productCode
                    )
                )
            }
            PurchaseType.SBN_RITEL_BUY -> data.sbnRitelData.let {
                paymentRepository.purchase("sbn", PurchaseRequest(account, it.securityNumber, it.securityNumber, it.currencyCode, otp, amount = it.amount))
            }
            PurchaseType.BUY_BONDS -> data.buyBondsData.spec.let {
                paymentRepository.purchase(
                    "bonds/buy",
                    PurchaseRequest(account, it.capability.productCode.ifEmpty { it.capability.productName }, it.capability.productName, it.capability.productCurrency, otp, amount = it.amount)
                )
            }
            PurchaseType.SELL_BONDS -> data.sellBondsData.let {
                val capability = it.responseData.capability.takeIf { c -> c.productName.isNotEmpty() } ?: it.productCapabilityData
                paymentRepository.purchase(
                    "bonds/sell",
                    PurchaseRequest(account, capability.productCode.ifEmpty { capability.productName }, capability.productName, capability.productCurrency, otp, amount = it.responseData.amount)
                )
            }
            PurchaseType.RON_BONDS -> data.ronBondsData.ron.let {
                paymentRepository.purchase("bonds/ron", PurchaseRequest(account, it.productCode.ifEmpty { it.securityNumber }, it.productName, it.currency, otp, amount = it.amount))
            }
            PurchaseType.BANCASSURANCE -> data.bancassuranceData.let {
                bancassuranceRepository.pay(it.inquirySummaryResponse.onlineSessionId, it.selectedProduct.productCode.orEmpty(), account, otp)
            }
            PurchaseType.QRIS -> qrisPaid(data.productData).let {
                paymentRepository.payQris(
                    QrisValidateSpec(
                        transactionType = it.transactionType, qrType = it.qrType, qrcode = it.qrcode, billAmount = it.billAmount,
                        adminFee = it.adminFee, totalAmount = it.billAmount.copy(value = it.billAmount.value.subtract(poinSeru.amount.value)),
                        sourceAccount = data.sourceAccount.toModel(), otp = otp, onlineSessionId = data.productData.id, poinSeruRate = poinSeru
                    )
                )
            }
            else -> paymentRepository.payMultiple(PaymentTransactionData(data.sourceAccount, mutableListOf(data.productData)), otp)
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
