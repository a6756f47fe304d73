package com.brivevex.byon.data.repository

import com.brivevex.byon.core.model.remote.sof.RequestPostGetDefaultAccount
import com.brivevex.byon.core.model.remote.sof.RequestPostSetDefaultAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.core.model.remote.sof.ResponseDefaultAccount
import com.brivevex.byon.core.model.remote.sof.ResponseSetAccount
import config.AppConfig
import com.brivevex.byon.remote.model.RemoteBankAccountList
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.BankLocation
import com.brivevex.byon.domain.model.GoldBalanceInfoDashboard
import com.brivevex.byon.domain.model.OnboardingCatalog
import com.brivevex.byon.remote.model.ResponseOnBoardingCatalog
import com.brivevex.byon.remote.model.RemoteGoldBalanceInfoDashboard
import com.brivevex.byon.domain.model.VirtualDebitCardParameter
import com.brivevex.byon.remote.model.RemoteBankVirtualDebitCard
import com.brivevex.byon.remote.model.RemoteDebitCardList
import com.brivevex.byon.remote.model.RemoteDebitCardSpec
import com.brivevex.byon.remote.model.RemoteCardValidate
import com.brivevex.byon.domain.model.CardValidate
import com.brivevex.byon.data.entity.DebitCardSpecEntity
import com.brivevex.byon.domain.model.DebitCardSpec
import com.brivevex.byon.remote.model.RemoteVirtualDebitCardParameter
import com.brivevex.byon.domain.model.TncAgreement
import com.brivevex.byon.domain.model.TransactionHistory
import com.brivevex.byon.remote.model.responses.dashboard.ResponseTransactionHistory
import com.brivevex.byon.remote.model.RemoteBankLocationList
import com.brivevex.byon.domain.model.TransactionReminderSpec
import com.brivevex.byon.remote.model.RemoteTncAgreement
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.domain.model.Addresses
import com.brivevex.byon.remote.model.requests.card.RequestAckCreateDebitCard
import com.brivevex.byon.remote.model.requests.card.RequestGetCreateDebitCardList
import com.brivevex.byon.remote.model.requests.card.RequestSummaryCreateDebitCard
import com.brivevex.byon.remote.model.requests.card.debit.RequestAckInstantDebitActivation
import com.brivevex.byon.remote.model.requests.card.debit.RequestSummaryInstantDebitActivation
import com.brivevex.byon.remote.model.responses.card.ResponseGetDebitCardAddresses
import com.brivevex.byon.remote.model.responses.card.ResponseGetDebitCardList
import com.brivevex.byon.remote.model.responses.card.debit.ResponseSummaryInstantDebitActivation
import com.brivevex.byon.data.entity.ChangePinDebitCardSpecEntity
import com.brivevex.byon.domain.model.ChangePinDebitCardSpec
import com.brivevex.byon.remote.model.requests.card.debit.RequestAckChangePinDebitCard
import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.byon.remote.model.RemoteBankDebitCard
import com.brivevex.byon.remote.model.requests.card.debit.RequestAckReplaceDebitCard
import com.brivevex.byon.remote.model.requests.card.debit.RequestApplyReplaceDebitCard
import com.brivevex.byon.remote.model.requests.card.debit.RequestGetReplaceDebitCardSummary
import com.brivevex.byon.remote.model.responses.card.debit.ResponseApplyReplaceDebitCard
import com.brivevex.byon.data.entity.OnlineTransactionFilterEntity
import com.brivevex.byon.domain.model.OnlineTransactionFilter
import com.brivevex.byon.domain.model.OnlineTransactionList
import com.brivevex.byon.remote.model.requests.history.RequestOnlineTransaction
import com.brivevex.byon.remote.model.responses.history.ResponseOnlineTransactionList
import com.brivevex.byon.data.entity.DebitCardPrimaryAccountSpecEntity
import com.brivevex.byon.domain.model.DebitCardPrimaryAccountSpec
import com.brivevex.byon.domain.model.DebitCardSummaryData
import com.brivevex.byon.domain.model.SuccessData
import com.brivevex.byon.remote.model.requests.card.debit.RequestAckDebitPrimaryAccount
import com.brivevex.byon.remote.model.requests.card.debit.RequestSummaryDebitPrimaryAccount
import com.brivevex.byon.remote.model.responses.card.ResponseSummaryDebitCard
import com.brivevex.byon.remote.model.responses.dashboard.ResponseInquiryTransactionReminder

/**
 * The logged-in customer's accounts, with their balances.
 */
class AccountRepository(private val api: ApiClient) {

    fun accounts(): ResponseAccountSof = api.post("/account/list", null)

    /** The customer's main source of funds, when the bank keeps one. */
    fun defaultAccount(): ResponseDefaultAccount = api.post("/account/default", RequestPostGetDefaultAccount(AppConfig.user.userName))

    /** Makes [account] the customer's main source of funds. */
    fun setDefaultAccount(account: ResponseAccount): ResponseSetAccount = api.post("/account/default/set", RequestPostSetDefaultAccount(
        account.productCode, account.productName, account.accountNo, account.accountType, account.accountName, account.accountCcy,
        accountBalances = account.accountBalances))

    /** The same accounts as the bank holds them, with a deposit's or plan's maturity. */
    fun bankAccounts(): List<BankAccount> =
        api.post<RemoteBankAccountList>("/account/list", null).toEntity().toModel().accounts

    /** The terms and conditions of the product [code]. */
    fun tnc(code: String): TncAgreement =
        api.post<RemoteTncAgreement>("/tnc", TncRequest(code)).toEntity().toModel()

    private class TncRequest(val tacCode: String)

    /** The bank's branches and ATMs. */
    fun bankLocations(): List<BankLocation> =
        api.post<RemoteBankLocationList>("/location/list", null).toEntity().toModel().bankLocations

    /** The customer's cards. */
    fun cards(): List<BankCard> = api.post<RemoteDebitCardList>("/card/list", null).toEntity().toModel().cards

    /** The debit card's limit of one use (the spec's pan and usage code), with its bounds. */
    fun debitCardLimit(spec: DebitCardSpec): DebitCardSpec =
        api.post<RemoteDebitCardSpec>("/card/debit/limit", RemoteDebitCardSpec.fromEntity(DebitCardSpecEntity.fromModel(spec)))
            .toEntity().toModel()

    /** Sets the debit card's limit of one use to the spec's new amount (or switches it off). */
    fun changeDebitCardLimit(spec: DebitCardSpec): DebitCardSpec =
        api.post<RemoteDebitCardSpec>("/card/debit/limit/change", RemoteDebitCardSpec.fromEntity(DebitCardSpecEntity.fromModel(spec)))
            .toEntity().toModel()

    /**
     * Checks that the debit card [pan] waiting for activation ends with [lastFourDigits] and expires
     * on [expiryDate] (MM/yy); answers the card with the terms to accept.
     */
    fun validateDebitCardActivation(pan: String, lastFourDigits: String, expiryDate: String): CardValidate =
        api.post<RemoteCardValidate>("/card/debit/activation/validate", ActivationCheck(pan, lastFourDigits, expiryDate))
            .toEntity().toModel()

    private class ActivationCheck(val pan: String, val lastFourDigits: String, val expiryDate: String)

    /** What an online debit card would be: its terms and the card the server proposes. */
    fun onlineDebitCardParameter(): VirtualDebitCardParameter =
        api.post<RemoteVirtualDebitCardParameter>("/card/odc/parameter", null).toEntity().toModel()

    /** Creates the online debit card the server proposed. */
    fun createOnlineDebitCard(): BankCard =
        api.post<RemoteBankVirtualDebitCard>("/card/odc/create", null).toEntity().toModel()

    /** A new online debit card in place of the card [pan] (its replacement fee debited); answers the new card. */
    fun replaceOnlineDebitCard(pan: String): BankCard =
        api.post<RemoteBankVirtualDebitCard>("/card/odc/replace", Replacement(pan)).toEntity().toModel()

    private class Replacement(val pan: String)

    /** The customer's gold savings account and its balance. */
    fun goldDashboard(): GoldBalanceInfoDashboard =
        api.post<RemoteGoldBalanceInfoDashboard>("/gold/dashboard", null).toEntity().toModel()

    /** The latest transactions of the account or card [number] (most recent first). */
    fun history(number: String): List<TransactionHistory> =
        api.post<ResponseTransactionHistory>("/account/history", HistoryRequest(number)).transactionHistories.orEmpty()
            .map { it.toEntity().toModel() }

    private class HistoryRequest(val accountNo: String)

    /** The customer's online transactions, by account, in the accounts and the period of [filter]. */
    fun onlineTransactions(filter: OnlineTransactionFilter): OnlineTransactionList =
        api.post<ResponseOnlineTransactionList>("/history/online", RequestOnlineTransaction.fromEntity(OnlineTransactionFilterEntity.fromModel(filter)))
            .toEntity().toModel()

    /** The products a new customer can open, the featured one first. */
    fun onboardingCatalog(): OnboardingCatalog =
        api.post<ResponseOnBoardingCatalog>("/onboarding/catalog", null).toEntity().toModel()

    /** The payments the customer asked to be reminded of. */
    fun transactionReminders(): TransactionReminderSpec =
        api.post<ResponseInquiryTransactionReminder>("/transaction/reminder", null).toEntity().toModel()

    /** The summary of moving the debit card [spec]'s pan from its current account to its new one. */
    fun debitPrimaryAccountSummary(spec: DebitCardPrimaryAccountSpec): DebitCardSummaryData =
        api.post<ResponseSummaryDebitCard>("/card/debit/primary/summary",
            RequestSummaryDebitPrimaryAccount.fromEntity(DebitCardPrimaryAccountSpecEntity.fromModel(spec))).toEntity().toModel()

    /** Links the debit card [spec]'s pan to its new account, the PIN's one-time code [spec] otp given. */
    fun changeDebitPrimaryAccount(spec: DebitCardPrimaryAccountSpec): SuccessData =
        api.post("/card/debit/primary/change", RequestAckDebitPrimaryAccount.fromEntity(DebitCardPrimaryAccountSpecEntity.fromModel(spec)))

    /** Blocks ([block]) or unblocks the customer's debit card [pan]; answers the card as it is now. */
    fun blockDebitCard(pan: String, block: Boolean): BankCard =
        api.post<RemoteBankDebitCard>("/card/debit/block", BlockRequest(pan, block)).toEntity().toModel()

    private class BlockRequest(val pan: String, val block: Boolean)

    /** Why the debit card of [spec] may be replaced (each reason with its fee), and its account. */
    fun replaceDebitCardReasons(spec: CreateDebitCardSpec): CreateDebitCardSpec =
        api.post<ResponseApplyReplaceDebitCard>("/card/debit/replace/apply",
            RequestApplyReplaceDebitCard.fromEntity(CreateDebitCardSpecEntity.fromModel(spec))).toEntity().toModel()

    /** The bank's summary of replacing the debit card of [spec] for its reason, and where the new card goes. */
    fun replaceDebitCardSummary(spec: CreateDebitCardSpec): DebitCardSummaryData =
        api.post<ResponseSummaryDebitCard>("/card/debit/replace/summary",
            RequestGetReplaceDebitCardSummary.fromEntity(CreateDebitCardSpecEntity.fromModel(spec))).toEntity().toModel()

    /** Replaces the debit card of [spec], its terms accepted and the PIN's one-time code given. */
    fun replaceDebitCard(spec: CreateDebitCardSpec): SuccessData =
        api.post("/card/debit/replace/ack", RequestAckReplaceDebitCard.fromEntity(CreateDebitCardSpecEntity.fromModel(spec)))

    /** Sets the debit card's new PIN of [spec], the transaction PIN's one-time code given. */
    fun changeDebitCardPin(spec: ChangePinDebitCardSpec): SuccessData =
        api.post("/card/debit/pin/change", RequestAckChangePinDebitCard.fromEntity(ChangePinDebitCardSpecEntity.fromModel(spec)))

    /** The instant card of [spec] (its pan and expiry) put on the spec's account: the bank's summary, with its terms. */
    fun instantDebitCardSummary(spec: CreateDebitCardSpec): DebitCardSummaryData =
        api.post<ResponseSummaryInstantDebitActivation>("/card/debit/instant/summary",
            RequestSummaryInstantDebitActivation.fromEntity(CreateDebitCardSpecEntity.fromModel(spec))).toEntity().toModel()

    /** Activates the instant card of [spec] on its account, the PIN's one-time code given. */
    fun activateInstantDebitCard(spec: CreateDebitCardSpec): SuccessData =
        api.post("/card/debit/instant/ack", RequestAckInstantDebitActivation.fromEntity(CreateDebitCardSpecEntity.fromModel(spec)))

    /** The debit cards the bank offers for the spec's account. */
    fun debitCardsToCreate(spec: CreateDebitCardSpec): List<BankCard> =
        api.post<ResponseGetDebitCardList>("/card/debit/create/list",
            RequestGetCreateDebitCardList.fromEntity(CreateDebitCardSpecEntity.fromModel(spec))).toEntity().toModel().cards

    /** The customer's addresses a new card may be sent to. */
    fun debitCardAddresses(): Addresses =
        api.post<ResponseGetDebitCardAddresses>("/card/debit/create/addresses", null).toEntity().toModel()

    /** The bank's summary of the new card of [spec], with its terms. */
    fun createDebitCardSummary(spec: CreateDebitCardSpec): DebitCardSummaryData =
        api.post<ResponseSummaryDebitCard>("/card/debit/create/summary",
            RequestSummaryCreateDebitCard.fromEntity(CreateDebitCardSpecEntity.fromModel(spec))).toEntity().toModel()

    /** Asks for the new card of [spec], the PIN's one-time code given. */
    fun createDebitCard(spec: CreateDebitCardSpec): SuccessData =
        api.post("/card/debit/create/ack", RequestAckCreateDebitCard.fromEntity(CreateDebitCardSpecEntity.fromModel(spec)))
}
