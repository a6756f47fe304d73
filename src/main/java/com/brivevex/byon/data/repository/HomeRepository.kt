package com.brivevex.byon.data.repository

import com.brivevex.byon.core.model.remote.azure.ResponsePromotion
import com.brivevex.byon.core.model.local.SuccessData as WithdrawalSuccess
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.domain.model.CardActivationSpec
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.SuccessData
import com.brivevex.byon.remote.model.responses.account.card.ResponseValidateNtbCardActivation
import com.brivevex.byon.domain.model.MenuSection
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.data.entity.RaihSpecEntity
import com.brivevex.byon.domain.model.ReferFriend
import com.brivevex.byon.remote.model.responses.etc.ResponseReferFriend
import com.brivevex.byon.domain.model.RaihSpec
import com.brivevex.byon.remote.model.requests.dashboard.RequestInquirySummaryTravelMiles
import com.brivevex.byon.remote.model.requests.dashboard.RequestValidateTravelMiles
import com.brivevex.byon.remote.model.responses.dashboard.ResponseInquiryRaihSummary
import com.brivevex.byon.remote.model.responses.dashboard.ResponseValidateTravelMiles
import document.DocumentType
import com.brivevex.byon.remote.model.RemoteMenu
import com.brivevex.byon.remote.model.RemoteMenuSection
import com.brivevex.byon.domain.model.EWalletList
import com.brivevex.byon.domain.model.TaskList
import com.brivevex.byon.remote.model.RemoteEWalletList
import com.brivevex.byon.remote.model.requests.dashboard.RequestAckTravelMiles
import com.brivevex.byon.remote.model.responses.dashboard.ResponseAckTravelMiles
import com.brivevex.byon.remote.model.responses.dashboard.ResponseTaskListInquiry

/** What the dashboard's home tab offers besides the accounts: promotions, links and tasks. */
class HomeRepository(private val api: ApiClient) {

    fun promotions(): List<ResponsePromotion> = api.post("/promo/list", null)

    fun promotion(promoId: String): ResponsePromotion = api.post("/promo/detail", PromoRequest(promoId))

    private class PromoRequest(val promoId: String)

    /** The customer's invitation: their referral code, the steps, the terms, and what the invite link is made of. */
    fun referFriend(): ReferFriend = api.post<ResponseReferFriend>("/referral/info", null).toEntity().toModel()

    /** Whether the customer may invite now, and the name the invitation goes out under. */
    fun invite(): Invitation = api.post("/referral/invite", null)

    class Invitation(val eligible: Boolean = false, val referrerName: String = "")

    /** What converting reward points into the miles of [productCode] gives, for the partner's link [transactionLinkId]. */
    fun travelMilesSummary(transactionLinkId: String, productCode: String): RaihSpec =
        api.post<ResponseInquiryRaihSummary>("/travelmiles/inquiry", RequestInquirySummaryTravelMiles(transactionLinkId, productCode))
            .toEntity().toModel().copy(transactionLinkId = transactionLinkId, productCode = productCode)

    /** Converts the points of [spec]; the session id names the conversion for the PIN that confirms it. */
    fun validateTravelMiles(spec: RaihSpec): RaihSpec =
        api.post<ResponseValidateTravelMiles>("/travelmiles/validate", RequestValidateTravelMiles.fromEntity(RaihSpecEntity.fromModel(spec)))
            .toEntity().toModel()

    /** Converts the points of the checked [spec] once the transaction PIN gave its code [otp]; what the conversion gave. */
    fun ackTravelMiles(spec: RaihSpec, otp: String): SuccessData =
        api.post<ResponseAckTravelMiles>("/travelmiles/ack", RequestAckTravelMiles.fromEntity(RaihSpecEntity.fromModel(spec.copy(otp = otp))))
            .toEntity().toModel()

    /** The home tab's menus: each opens its journey, or the app link its action code names. */
    fun homeMenus(): List<Menu> =
        api.post<List<RemoteMenu>>("/menu/home", null).map { it.toEntity().toModel() }

    /** The investment products of the investment menu, each named by its action code. */
    fun investmentMenus(): List<Menu> =
        api.post<List<RemoteMenu>>("/investment/menu", null).map { it.toEntity().toModel() }

    /** What the bank still waits for from a new customer, each task named by its journey. */
    fun taskList(): TaskList = api.post<ResponseTaskListInquiry>("/tasklist/inquiry", null).toEntity().toModel()

    /** The e-wallets the bank tops up, each linked to the customer or waiting to be. */
    fun eWallets(): EWalletList = api.post<RemoteEWalletList>("/ewallet/list", null).toEntity().toModel()

    /** The dashboard's menus, section by section. */
    fun menuSections(): List<MenuSection> =
        api.post<List<RemoteMenuSection>>("/menu/sections", null).map { it.toEntity().toModel() }

    /** The billers of the menu [category]. */
    fun billers(category: String): List<Menu> =
        api.post<List<RemoteMenu>>("/payment/billers", CategoryRequest(category)).map { it.toEntity().toModel() }

    private class CategoryRequest(val category: String)

    /** The debit card the bank sent a new customer, waiting to be activated. */
    fun ntbCardActivation(): CardActivationSpec =
        api.post<ResponseValidateNtbCardActivation>("/card/ntb/inquiry", null).toEntity().toModel()

    /** Activates the card of [spec] once the expiry date the customer entered matches it. */
    fun activateNtbCard(spec: CardActivationSpec): SuccessData =
        api.post("/card/ntb/activate", ActivationRequest(spec.pan, spec.customerExpiryDate))

    private class ActivationRequest(val pan: String, val expiryDate: String)

    /** Sends the photo [image] of a document; an ID card's details come back read off it. */
    fun uploadDocument(referenceNumber: String, type: DocumentType, image: String): KtpDetails =
        api.post("/document/upload", DocumentRequest(referenceNumber, type.name, image))

    /** The ID card's details, as the customer confirmed them. */
    fun confirmKtp(referenceNumber: String, name: String, address: String, nik: String) {
        api.post<Any>("/document/ktp/confirm", KtpRequest(referenceNumber, name, address, nik))
    }

    class KtpDetails(val name: String = "", val address: String = "", val nik: String = "")

    private class DocumentRequest(val referenceNumber: String, val type: String, val image: String)

    private class KtpRequest(val referenceNumber: String, val name: String, val address: String, val nik: String)

    /** The account a cardless withdrawal is taken from ([accountNo], else the main one) and the amounts ATMs pay out. */
    fun withdrawalOptions(accountNo: String): WithdrawalOptions = api.post("/withdrawal/options", AccountRequest(accountNo))

    /** Debits [amount] and gives the token that an ATM pays it out against. */
    fun withdrawalToken(accountNo: String, amount: Parameters, otp: String): WithdrawalSuccess =
        api.post("/withdrawal/token", WithdrawalRequest(accountNo, amount.code, otp))

    class WithdrawalOptions(val accountNo: String = "", val amounts: List<Parameters> = emptyList())

    private class AccountRequest(val accountNo: String)

    private class WithdrawalRequest(val accountNo: String, val amount: String, val otp: String)

    /** The customer's new accounts that wait for their first deposit. */
    fun firstDepositAccounts(): List<Menu> =
        api.post<List<RemoteMenu>>("/tasklist/firstdeposit/accounts", null).map { it.toEntity().toModel() }

    /** Where the first deposit of the account [referenceNumber] names is transferred to. */
    fun firstDeposit(referenceNumber: String): FirstDepositDetails =
        api.post("/tasklist/firstdeposit", ReferenceRequest(referenceNumber))

    /** The documents a customer brings to a branch to complete their data, and when branches open. */
    fun kycBranchDocuments(): KycDocuments = api.post("/tasklist/kyc", null)

    class FirstDepositDetails(
        val bankCode: String = "",
        val accountNo: String = "",
        val accountName: String = "",
        val minimumAmount: java.math.BigDecimal = java.math.BigDecimal.ZERO
    )

    class KycDocuments(val ktp: String = "", val npwp: String = "", val operationalTime: String = "")

    private class ReferenceRequest(val referenceNumber: String)
}
