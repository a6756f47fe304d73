package com.brivevex.byon.ui.receipt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.ThematicMenu
import com.brivevex.byon.domain.model.Tips
import config.AppConfig
import resource.Resource
import resource.TransactionStatus
import java.math.BigDecimal

/**
 * The receipt of a transaction (ReceiptTransactionActivity): what the screen shows of the
 * receipt's first transaction, one part at a time, and the share action.
 */
class ReceiptViewModel : ViewModel() {

    sealed class Action {
        class LoadReceipt(val receipt: Receipt) : Action()
        object Share : Action()
    }

    sealed class InstallmentState {
        class ShowTransactionStatus(
            val transactionStatus: TransactionStatus,
            val accountNumber: String,
            val callableNumber: String,
            val callableNumberDescription: String,
            val errorDescription: String,
            val transactionTitle: String,
            val transactionSubtitle: String,
        ) : InstallmentState()
        class ShowTransactionInfo(
            val amountExt: BigDecimal,
            val showFraction: Boolean,
            val transactionType: String,
            val reference: String,
            val time: String,
            val totalAmountDescription: String,
            val footnote: String,
        ) : InstallmentState()
        class ShowSource(
            val userName: String,
            val dashboardVaultBankingModel: String,
            val accountNumber: String,
            val showAccountNumber: String,
            val balance: String,
            val availableBalance: String,
        ) : InstallmentState()
        class ShowDestination(
            val currency: String,
            val bankName: String,
            val accountNumber: String,
            val showAccountNumber: String,
            val availableBalance: String,
            val description: String,
        ) : InstallmentState()
        class HideDestination(val from: String) : InstallmentState()
        object HideTransactionType : InstallmentState()
        class ShowTransactionDetail(val listData: List<Description>) : InstallmentState()
        class ShowHeadline(val headlineInfo: List<Description>) : InstallmentState()
        class ShowTips(val tips: Tips) : InstallmentState()
        class ShowThematicBanner(val data: ThematicMenu, val source: String) : InstallmentState()
        class ShowShareMenu(val showCloseMenu: Boolean) : InstallmentState()
        class ShareReceipt(val imageUrl: String) : InstallmentState()
        class ShowAlert(val messageContent: String) : InstallmentState()
        class ShowNotice(val messageContent: String) : InstallmentState()
        object ShowError : InstallmentState()
        class OpenCardMutation(val account: BankAccount, val bankCard: BankCard) : InstallmentState()
    }

    private val mutableState = MutableLiveData<Resource<InstallmentState>>()
    val state: LiveData<Resource<InstallmentState>> = mutableState

    private var receipt: Receipt? = null

    fun onAction(action: Action) {
        when (action) {
            // The screen asks once it listens and shows, so each part emitted reaches it.
            is Action.LoadReceipt -> load(action.receipt)
            Action.Share -> receipt?.let { emit(InstallmentState.ShareReceipt("receipt_${it.listTransaction.firstOrNull()?.transactionId.orEmpty()}.png")) }
        }
    }

    private fun load(receipt: Receipt) {
        this.receipt = receipt
        val transaction = receipt.listTransaction.firstOrNull()
        if (transaction == null) {
            emit(InstallmentState.ShowError)
            return
        }
        val status = statusOf(transaction.transactionStatus)
        emit(
            InstallmentState.ShowTransactionStatus(
                status, transaction.errorCode, "", "", transaction.errorDesc,
                transaction.transactionStatusTitle, transaction.transactionStatusSubtitle
            )
        )
        emit(
            InstallmentState.ShowTransactionInfo(
                transaction.transactionAmount, transaction.isShowDecimalTrailing, transaction.transactionTitle,
                transaction.transactionId, transaction.transactionDate, transaction.totalAmountDescription,
                transaction.footnote
            )
        )
        val source = receipt.sourceOfFund
        emit(
            InstallmentState.ShowSource(
                AppConfig.user.fullName, source.productName, source.accountNo, source.accountName, "", ""
            )
        )
        val recipient = transaction.recipient
        if (recipient.accountNo.isEmpty()) {
            emit(InstallmentState.HideDestination(source.productName))
        } else {
            emit(
                InstallmentState.ShowDestination(
                    recipient.accountName, recipient.bankName, recipient.accountNo, recipient.productName, "",
                    recipient.description
                )
            )
        }
        if (transaction.headlines.isNotEmpty()) emit(InstallmentState.ShowHeadline(transaction.headlines))
        emit(InstallmentState.ShowTransactionDetail(transaction.descriptions.filter { it.isVisible || it.value.isNotEmpty() }))
        if (transaction.tips.title.isNotEmpty() || transaction.tips.description.isNotEmpty()) {
            emit(InstallmentState.ShowTips(transaction.tips))
        }
        emit(InstallmentState.ShowThematicBanner(transaction.thematicMenu, transaction.productCategoryTypeId))
        emit(InstallmentState.ShowShareMenu(status == TransactionStatus.Success))
    }

    private fun statusOf(status: String): TransactionStatus = when (status.uppercase()) {
        "SUCCESS", "SUCCEED", "S" -> TransactionStatus.Success
        "PENDING" -> TransactionStatus.Pending
        "WAITING" -> TransactionStatus.Waiting
        "PROCESSING", "IN_PROGRESS" -> TransactionStatus.Processing
        else -> TransactionStatus.Failed
    }

    private fun emit(state: InstallmentState) {
        mutableState.value = Resource(state)
    }
}
