package com.brivevex.byon.ui.setting.card_management.debitcard.detail

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import card.CardStatus
import card.CardType
import cardcredential.CardDetail
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.byon.domain.model.DebitCardSpec
import com.brivevex.byon.remote.api.ApiException
import com.brivevex.byon.ui.setting.card_management.debitcard.primaryaccount.DebitCardChangePrimaryAccountActivity
import com.brivevex.byon.ui.setting.card_management.shared.credential.CredentialCardActivity
import com.brivevex.byon.ui.setting.card_management.shared.transaction_history.CardTransactionHistoryActivity
import com.brivevex.onemobileapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.AmountFormatter
import resource.Resource

/**
 * A debit card's screen (DebitCardDetailActivity): its state as the bank holds it (blocked, locked,
 * PIN blocked, to be replaced) and its limits, blocking and unblocking it, and the screens of its
 * settings, opened with the bank's limit of their use. The
 * screens that take nothing from the bank (its transactions, credentials, primary account) are
 * opened from here.
 */
class DebitCardDetailViewModel(
    private val repository: AccountRepository,
    private val application: Application
) : ViewModel() {

    sealed class Event {
        class Load(val card: BankCard) : Event()
        class BlockCard(val block: Boolean) : Event()
        object OpenDetailCard : Event()
        class OpenLimit(val cardPan: String, val currency: String) : Event()
        class OpenReplace(val card: BankCard) : Event()
        class OpenTransaction(val currency: String, val cardPan: String) : Event()
        class OpenPrimaryAccount(val card: BankCard) : Event()
        object OpenContactless : Event()
        class OpenEcommerce(val card: BankCard) : Event()
    }

    /** The limit panel of the card header: a [title] and the card's limits, each a title and its amount. */
    data class LimitInfo(val title: String = "", val options: List<LimitOption> = emptyList())

    data class LimitOption(val title: String, val description: String)

    sealed class Effect {
        class CardBlocked(val resultChanged: Boolean, val isBlocked: Boolean) : Effect()
        class CardLocked(val resultChanged: Boolean, val isLocked: Boolean) : Effect()
        object BlockFailed : Effect()
        object BlockSuccess : Effect()
        object UnblockSuccess : Effect()
        class ShowError(val t: Throwable) : Effect()
        class ShowMessage(val message: String) : Effect()
        class ShowDialog(val data: String) : Effect()
        class OpenContactless(val spec: DebitCardSpec) : Effect()
        class ShowFailure(val failedModel: ApiError) : Effect()
        class ContactlessMenu(val isSelected: Boolean) : Effect()
        class TransactionLimitMenu(val isSelected: Boolean) : Effect()
        class OpenLimit(val limit: DebitCardSpec) : Effect()
        class EcommerceMenu(val isSelected: Boolean) : Effect()
        class OpenEcommerce(val spec: DebitCardSpec) : Effect()
        class ReplaceEnabled(val resultChanged: Boolean, val shouldEnabled: Boolean) : Effect()
        class OpenReplace(val spec: CreateDebitCardSpec) : Effect()
        class ReplaceMenu(val isSelected: Boolean) : Effect()
        class BlockLoading(val shouldLoading: Boolean) : Effect()
        class PinBlocked(val resultChanged: Boolean, val isBlocked: Boolean) : Effect()
        class ShowLimitInfo(val data: LimitInfo) : Effect()
    }

    private val mutableEffects = MutableLiveData<Resource<Effect>>()
    val effects: LiveData<Resource<Effect>> = mutableEffects

    private var card = BankCard()

    fun dispatch(event: Event) {
        when (event) {
            is Event.Load -> load(event.card)
            is Event.BlockCard -> block(event.block)
            Event.OpenDetailCard -> open(CredentialCardActivity::class.java) {
                putExtra(".card_detail", CardDetail(
                    title = card.name, subTitle = card.linkedInfo.bankAccountNumber, cardNumber = card.number,
                    expiryDate = card.expiration.expireInShortenPeriodFormat, cvv = card.cvv
                )).putExtra(".is_show_phone_number", false)
            }
            is Event.OpenLimit -> call({ limit(event.cardPan, SPENDING) }) { emit(Effect.OpenLimit(it)) }
            is Event.OpenReplace -> emit(Effect.OpenReplace(CreateDebitCardSpec(
                account = BankAccount(accountNo = event.card.linkedInfo.bankAccountNumber), bankCard = event.card
            )))
            is Event.OpenTransaction -> open(CardTransactionHistoryActivity::class.java) { putExtra(".cardNumberKey", event.cardPan) }
            is Event.OpenPrimaryAccount -> open(DebitCardChangePrimaryAccountActivity::class.java) {
                putExtra(".pan", event.card.number).putExtra(".accountNumber", event.card.linkedInfo.bankAccountNumber)
                    .putExtra(".cardNameKey", event.card.name)
            }
            Event.OpenContactless -> call({ limit(card.number, CONTACTLESS) }) { emit(Effect.OpenContactless(it)) }
            is Event.OpenEcommerce -> call({ limit(event.card.number, ECOMMERCE) }) { emit(Effect.OpenEcommerce(it)) }
        }
    }

    /** The card's state as the bank holds it now. */
    private fun load(requested: BankCard) {
        card = requested
        call({ repository.cards().firstOrNull { it.number == requested.number } ?: requested }) { current ->
            card = current
            when {
                current.isPinBlocked -> emit(Effect.PinBlocked(false, true))
                current.status == CardStatus.LOCKED -> emit(Effect.CardLocked(false, true))
                current.status == CardStatus.EXPIRED -> emit(Effect.ReplaceEnabled(false, true))
                else -> {
                    emit(Effect.CardBlocked(false, current.status in BLOCKED))
                    showLimits(current)
                }
            }
        }
    }

    /** The card's limits as the bank holds them: on its switches, and those switched on in the header's panel. */
    private fun showLimits(current: BankCard) {
        val uses = listOfNotNull(SPENDING, CONTACTLESS.takeIf { current.feature.isPaywaveSupport },
            ECOMMERCE.takeIf { current.provider == CardType.MASTERCARD })
        call({ uses.associateWith { limit(current.number, it) } }) { limits ->
            limits[SPENDING]?.let { emit(Effect.TransactionLimitMenu(it.currentAmount.isSelected)) }
            limits[CONTACTLESS]?.let { emit(Effect.ContactlessMenu(it.currentAmount.isSelected)) }
            limits[ECOMMERCE]?.let { emit(Effect.EcommerceMenu(it.currentAmount.isSelected)) }
            emit(Effect.ReplaceMenu(current.status == CardStatus.REPLACING))
            emit(Effect.ShowLimitInfo(LimitInfo(options = limits.filterValues { it.currentAmount.isSelected }.map { (use, spec) ->
                LimitOption(application.getString(TITLES.getValue(use)),
                    AmountFormatter.formatCurrency(spec.currency.code, spec.currentAmount.value.toDouble(), true))
            })))
        }
    }

    /** The card [pan]'s limit of one use as the bank holds it, with its bounds. */
    private fun limit(pan: String, usageCode: String) = repository.debitCardLimit(DebitCardSpec(pan = pan, usageCode = usageCode))

    private fun block(block: Boolean) {
        emit(Effect.BlockLoading(true))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.blockDebitCard(card.number, block) } }
            emit(Effect.BlockLoading(false))
            result.onSuccess {
                card = it
                emit(Effect.CardBlocked(true, block))
                emit(if (block) Effect.BlockSuccess else Effect.UnblockSuccess)
            }.onFailure { if (block) emit(Effect.BlockFailed) else emit(failure(it)) }
        }
    }

    private fun open(screen: Class<*>, extras: Intent.() -> Intent) {
        application.startActivity(Intent(application, screen).extras().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }.onSuccess(onDone).onFailure { emit(failure(it)) }
        }
    }

    private fun failure(error: Throwable): Effect =
        if (error is ApiException) Effect.ShowFailure(error.error) else Effect.ShowError(error)

    private fun emit(effect: Effect) {
        mutableEffects.value = Resource(effect)
    }

    private companion object {
        const val SPENDING = "SPENDING"
        const val CONTACTLESS = "CONTACTLESS"
        const val ECOMMERCE = "ECOMMERCE"
        val TITLES = mapOf(SPENDING to R.string.daily_spending_limit, CONTACTLESS to R.string.contactless_without_pin,
            ECOMMERCE to R.string.ecommerce_transaction)
        val BLOCKED = setOf(CardStatus.BLOCKED_BY_SYSTEM, CardStatus.TEMPORARY_BLOCKED, CardStatus.BLOCKED_REPLACING)
    }
}
