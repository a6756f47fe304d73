package com.brivevex.byon.data.repository

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.product.RequestAccountProductCodeDetails
import com.brivevex.byon.core.model.remote.product.RequestListProductDetail
import com.brivevex.byon.core.model.remote.product.ResponseListProductDetail
import com.brivevex.byon.core.model.remote.product.etb_banking.RequestAcknowledgeEtbBanking
import com.brivevex.byon.core.model.remote.product.etb_banking.RequestApplyEtbBanking
import com.brivevex.byon.core.model.remote.product.etb_banking.ResponseValidateEtbBanking
import com.brivevex.byon.core.model.remote.product.mudharabah.RequestAcknowledgeMudharabah
import com.brivevex.byon.core.model.remote.product.mudharabah.RequestConfirmationMudharabah
import com.brivevex.byon.core.model.remote.product.mudharabah.ResponseAcknowledgeMudharabah
import com.brivevex.byon.core.model.remote.product.mudharabah.ResponseConfirmationMudharabah
import com.brivevex.byon.core.model.remote.product.timedeposito.RequestSummaryTimeDeposito
import com.brivevex.byon.core.model.remote.product.timedeposito.RequestTenorTimeDeposito
import com.brivevex.byon.core.model.remote.product.timedeposito.ResponseSummaryTimeDeposito
import com.brivevex.byon.core.model.remote.product.timedeposito.ResponseTenorTimeDeposito
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackSummaryRequest
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackSummaryResponse
import com.brivevex.byon.data.entity.ApplyProductSpecEntity
import com.brivevex.byon.domain.model.ApplyProductSpec
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.byon.domain.model.TakaSpec
import com.brivevex.byon.domain.model.TakaInitialAmount
import com.brivevex.byon.remote.model.RemoteTakaInitialAmount
import com.brivevex.byon.core.model.remote.account.SavingPlanCalculateResponse
import com.brivevex.byon.core.model.remote.account.SavingPlanTargetCalculateRequest
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.remote.model.RemoteReceipt
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackApplyResponse
import com.brivevex.byon.domain.model.ProductNyalaSpec
import com.brivevex.byon.domain.model.CurrencyList
import com.brivevex.byon.data.entity.CurrencyListEntity
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.domain.model.SuccessData
import com.brivevex.byon.domain.model.PromoCode
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.requests.account.tanda.RequestTanda360Acknowledgement
import com.brivevex.byon.remote.model.requests.account.tanda.RequestTanda360Confirmation
import com.brivevex.byon.remote.model.requests.account.tanda.RequestTanda360InquiryPromo
import com.brivevex.byon.remote.model.responses.account.tanda.ResponseTanda360Acknowledgement
import com.brivevex.byon.remote.model.responses.account.tanda.ResponseTanda360Apply
import com.brivevex.byon.remote.model.responses.account.tanda.ResponseTanda360Confirmation
import com.brivevex.byon.remote.model.responses.account.tanda.ResponseTanda360InquiryPromo
import com.brivevex.byon.domain.model.Proposition
import com.brivevex.byon.domain.model.PropositionPackage
import com.brivevex.byon.domain.model.BeyondBankingSpec
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.data.entity.BeyondBankingSpecEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.remote.model.responses.cif.ResponseProposition
import com.brivevex.byon.remote.model.responses.cif.ResponsePropositionPackage
import com.brivevex.byon.remote.model.requests.cif.beyondbanking.RequestBeyondBankingAck
import com.brivevex.byon.remote.model.requests.cif.beyondbanking.RequestBeyondBankingApply
import com.brivevex.byon.remote.model.requests.cif.beyondbanking.RequestBeyondBankingValidate
import com.brivevex.byon.remote.model.responses.cif.beyondbanking.ResponseBeyondBankingAck
import com.brivevex.byon.remote.model.responses.cif.beyondbanking.ResponseBeyondBankingApply
import com.brivevex.byon.remote.model.responses.cif.beyondbanking.ResponseBeyondBankingValidate
import com.brivevex.byon.data.entity.ProductPackageEntity
import com.brivevex.byon.data.entity.Tanda360HoldSpecEntity
import com.brivevex.byon.domain.model.ProductPackage
import com.brivevex.byon.domain.model.Tanda360HoldSpec
import com.brivevex.byon.remote.model.requests.account.tanda.hold.hadiah.RequestAckTandaHoldHadiah
import com.brivevex.byon.remote.model.requests.account.tanda.hold.hadiah.RequestInquiryTandaHoldHadiah
import com.brivevex.byon.remote.model.requests.account.tanda.hold.hadiah.RequestProductList
import com.brivevex.byon.remote.model.requests.account.tanda.hold.hadiah.RequestProductPackage
import com.brivevex.byon.remote.model.requests.account.tanda.hold.hadiah.RequestTandaHoldHadiahSummary
import com.brivevex.byon.remote.model.requests.account.tanda.hold.hadiah.RequestValidateTandaHoldHadiah
import com.brivevex.byon.remote.model.responses.account.tanda.hold.ResponseApplyTandaHoldHadiah
import com.brivevex.byon.remote.model.responses.account.tanda.hold.hadiah.ResponseInquiryTandaHoldHadiah
import com.brivevex.byon.remote.model.responses.account.tanda.hold.hadiah.ResponseProductList
import com.brivevex.byon.remote.model.responses.account.tanda.hold.hadiah.ResponseProductPackage
import com.brivevex.byon.remote.model.responses.account.tanda.hold.hadiah.ResponseTandaHoldHadiahSummary
import com.brivevex.byon.remote.model.responses.account.tanda.hold.hadiah.ResponseValidateTandaHoldHadiah
import com.brivevex.byon.data.entity.TakaGiftSpecEntity
import com.brivevex.byon.domain.model.TakaGiftSpec
import com.brivevex.byon.remote.model.requests.account.savingplan.hadiah.RequestGetSummaryTakaHadiah
import com.brivevex.byon.remote.model.requests.account.taka.hadiah.RequestAckTakaHadiah
import com.brivevex.byon.remote.model.requests.account.taka.hadiah.RequestGetInquiryTakaHadiah
import com.brivevex.byon.remote.model.requests.account.taka.hadiah.RequestValidateTakaHadiah
import com.brivevex.byon.remote.model.responses.account.savingplan.hadiah.ResponseGetSummaryTakaHadiah
import com.brivevex.byon.remote.model.responses.account.taka.hadiah.ResponseAckTakaHadiah
import com.brivevex.byon.remote.model.responses.account.taka.hadiah.ResponseGetInquiryTakaHadiah
import com.brivevex.byon.remote.model.responses.account.taka.hadiah.ResponseValidateTakaHadiah
import java.lang.reflect.Type

/**
 * The products a customer can apply for: those of a category, one product's details, and the
 * application the server opens for a product (what its apply screens start from).
 */
class ProductRepository(private val api: ApiClient) {

    /** The products of the category [categoryId] (savings, investment, loans). */
    fun products(categoryId: String): ResponseListProductDetail =
        api.post("/product/list", RequestListProductDetail(categoryId))

    /** The details of the product [productCode]: its text, picture and link. */
    fun productDetail(productCode: String): AccountProductDetails =
        api.post("/product/detail", RequestAccountProductCodeDetails(productCode))

    /** Starts an application for [productCode]; the reply (read as [type]) is what its form needs. */
    fun <T> apply(productCode: String, type: Type): T =
        api.post("/product/apply", RequestAccountProductCodeDetails(productCode), type)

    /** Checks a premier / private banking request for [code]; the reply opens its session. */
    fun validateEtbBanking(code: String): ResponseValidateEtbBanking =
        api.post("/product/etb/validate", RequestApplyEtbBanking(code))

    /** Sends the premier / private banking request, with the one-time code of the PIN. */
    fun acknowledgeEtbBanking(request: RequestAcknowledgeEtbBanking): Any =
        api.post<Any>("/product/etb/acknowledge", request)

    /** The Tabungan Mudharabah opening as the bank will record it. */
    fun confirmMudharabah(request: RequestConfirmationMudharabah): ResponseConfirmationMudharabah =
        api.post("/product/mudharabah/confirm", request)

    /** Opens the Tabungan Mudharabah account. */
    fun acknowledgeMudharabah(request: RequestAcknowledgeMudharabah): ResponseAcknowledgeMudharabah =
        api.post("/product/mudharabah/acknowledge", request)

    /** The time deposit's tenors in [currency], with the amounts each takes. */
    fun timeDepositTenors(currency: String): ResponseTenorTimeDeposito =
        api.post("/product/timedeposit/tenor", RequestTenorTimeDeposito(currency))

    /** The time deposit's summary: rate, maturity and interest of what the form holds. */
    fun timeDepositSummary(request: RequestSummaryTimeDeposito): ResponseSummaryTimeDeposito =
        api.post("/product/timedeposit/summary", request)

    /** The Tanda360 Hold's summary of what the form holds: its terms and what the hold earns. */
    fun tandaHoldSummary(request: SavingPlanCashBackSummaryRequest): SavingPlanCashBackSummaryResponse =
        api.post("/product/tanda360hold/summary", request)

    /** What a Tanda360 Plus account [productCode] is opened with: its currencies, first deposit and the customer. */
    fun tanda360Apply(productCode: String): ApplyProductSpec =
        apply<ResponseTanda360Apply>(productCode, ResponseTanda360Apply::class.java).toEntity().toModel()

    /** What the promo code [code] gives a Tanda360 Plus account. */
    fun tanda360Promo(code: String): PromoCode =
        api.post<ResponseTanda360InquiryPromo>("/product/tanda360/promo", RequestTanda360InquiryPromo(code)).toEntity().toModel().promo

    /** The Tanda360 Plus opening as the bank will record it, with its terms and session. */
    fun confirmTanda360(spec: ApplyProductSpec): ResponseTanda360Confirmation =
        api.post("/product/tanda360/confirm", RequestTanda360Confirmation.fromEntity(ApplyProductSpecEntity.fromModel(spec)))

    /** Opens the Tanda360 Plus account (the spec carries the terms accepted and the PIN's code). */
    fun acknowledgeTanda360(spec: ApplyProductSpec): ResponseTanda360Acknowledgement =
        api.post("/product/tanda360/acknowledge", RequestTanda360Acknowledgement.fromEntity(ApplyProductSpecEntity.fromModel(spec)))

    /** The tax number (NPWP) the bank holds for the customer, for the NPWP step of [journeyCode] opening [productCode]. */
    fun giroNpwp(productCode: String, journeyCode: String): Npwp =
        api.post("/product/giro/npwp", NpwpCheck(productCode, journeyCode))

    /** The Giro application [spec] as the bank will record it, with its terms and session. */
    fun confirmGiro(spec: ProductGiroSpec): ProductGiroSpec =
        api.post("/product/giro/confirm", spec)

    /** Opens the Giro account (the spec carries the terms agreed and the PIN's code). */
    fun acknowledgeGiro(spec: ProductGiroSpec): SuccessData =
        api.post("/product/giro/acknowledge", spec)

    /** Opens the Nyala account (the spec carries the terms agreed and the PIN's code). */
    fun acknowledgeNyala(spec: ProductNyalaSpec): SuccessData =
        api.post("/product/nyala/acknowledge", spec)

    /** The currencies the bank opens accounts in. */
    fun currencies(): CurrencyList =
        api.post<CurrencyListEntity>("/product/currency", null).toModel()

    /** A saving plan's summary as the bank works it out from [spec]: installments, term, what it earns. */
    fun savingPlanSummary(spec: TakaSpec): List<Description> =
        api.post<SavingPlanSummary>("/product/savingplan/summary", spec).summaryNotes

    /** What a Taka iB plan [spec] (its monthly amount and term) may start with: the first deposit's bounds. */
    fun takaInitialAmount(spec: TakaSpec): TakaInitialAmount =
        api.post<RemoteTakaInitialAmount>("/product/savingplan/initialamount", spec).toEntity().toModel()

    /** The bank's calculation of a Taka iB plan: its monthly amount once the first deposit [request] holds is paid. */
    fun calculateSavingPlan(request: SavingPlanTargetCalculateRequest): SavingPlanCalculateResponse =
        api.post("/product/savingplan/calculate", request)

    /** The program [programCode] of the saving plan [productCode]: its rewards and the accounts to fund it. */
    fun savingPlanProgram(productCode: String, programCode: String): SavingPlanCashBackApplyResponse =
        api.post("/product/savingplan/program", ProgramRequest(productCode, programCode))

    /** Opens the saving plan [spec] with the PIN's one-time code [otp]: the receipt of its first installment. */
    fun openSavingPlan(spec: TakaSpec, otp: String): Receipt =
        api.post<RemoteReceipt>("/product/savingplan/acknowledge", SavingPlanOpening(spec, otp)).toEntity().toModel()

    /** The customer's Nyala proposition: its benefits, whether the customer is eligible, the upgrades. */
    fun nyalaProposition(): Proposition =
        api.post<ResponseProposition>("/product/nyala/proposition", null).toEntity().toModel()

    /** The beyond-banking package of the customer's proposition: the services it offers. */
    fun beyondBankingPackage(): PropositionPackage =
        api.post<ResponsePropositionPackage>("/product/nyala/beyondbanking", null).toEntity().toModel()

    /** Asks for the beyond-banking service [benefit]: the reply holds the page of its request form. */
    fun applyBeyondBanking(benefit: Menu): Menu =
        api.post<ResponseBeyondBankingApply>("/product/beyondbanking/apply", RequestBeyondBankingApply.fromEntity(MenuEntity.fromModel(benefit)))
            .toEntity().toModel()

    /** The request [transactionId] that the form recorded, with the terms it needs agreed. */
    fun validateBeyondBanking(transactionId: String): BeyondBankingSpec =
        api.post<ResponseBeyondBankingValidate>(
            "/product/beyondbanking/validate",
            RequestBeyondBankingValidate.fromEntity(BeyondBankingSpecEntity(transactionId = transactionId))
        ).toEntity().toModel().copy(transactionId = transactionId)

    /** Sends the beyond-banking request [spec] (its terms agreed): the bank's answer. */
    fun acknowledgeBeyondBanking(spec: BeyondBankingSpec): SuccessData =
        api.post<ResponseBeyondBankingAck>("/product/beyondbanking/acknowledge", RequestBeyondBankingAck.fromEntity(BeyondBankingSpecEntity.fromModel(spec)))
            .toEntity().toModel()

    /** Starts a Tanda360 Hold hadiah [productCode]: the gifts' categories and filters, and the customer's e-mail. */
    fun applyTandaHoldHadiah(productCode: String): Tanda360HoldSpec =
        api.post<ResponseApplyTandaHoldHadiah>("/product/tandahold/hadiah/apply", RequestAccountProductCodeDetails(productCode))
            .toEntity().toModel()

    /** The gifts of the category [category] (narrowed by [filter]) that a hold can earn. */
    fun tandaHoldHadiahProducts(category: String, filter: String): List<ProductPackage> =
        api.post<ResponseProductList>("/product/tandahold/hadiah/products", RequestProductList(category, filter))
            .toEntity().toModel().products

    /** The gift [product]'s package: the holds (amount and term) that earn it. */
    fun tandaHoldHadiahPackage(product: ProductPackage): ProductPackage =
        api.post<ResponseProductPackage>("/product/tandahold/hadiah/package", RequestProductPackage.fromEntity(ProductPackageEntity.fromModel(product)))
            .toEntity().toModel()

    /** The hold [spec] as the bank sums it up: its lines, note and what to know. */
    fun tandaHoldHadiahSummary(spec: Tanda360HoldSpec): Tanda360HoldSpec =
        api.post<ResponseTandaHoldHadiahSummary>("/product/tandahold/hadiah/summary", RequestTandaHoldHadiahSummary.fromEntity(Tanda360HoldSpecEntity.fromModel(spec)))
            .toEntity().toModel()

    /** Checks the hold [spec] (the source account holds its amount): its transaction, session and terms. */
    fun validateTandaHoldHadiah(spec: Tanda360HoldSpec): Tanda360HoldSpec =
        api.post<ResponseValidateTandaHoldHadiah>("/product/tandahold/hadiah/validate", RequestValidateTandaHoldHadiah.fromEntity(Tanda360HoldSpecEntity.fromModel(spec)))
            .toEntity().toModel()

    /** The hold recorded as [transactionId] (in [currencyCode]), to go on with. */
    fun tandaHoldHadiahInquiry(transactionId: String, currencyCode: String): Tanda360HoldSpec =
        api.post<ResponseInquiryTandaHoldHadiah>("/product/tandahold/hadiah/inquiry", RequestInquiryTandaHoldHadiah(transactionId, currencyCode))
            .toEntity().toModel()

    /** Places the hold [spec] (its terms agreed, the PIN's code in it): the receipt. */
    fun acknowledgeTandaHoldHadiah(spec: Tanda360HoldSpec): Receipt =
        api.post<RemoteReceipt>("/product/tandahold/hadiah/acknowledge", RequestAckTandaHoldHadiah.fromEntity(Tanda360HoldSpecEntity.fromModel(spec)))
            .toEntity().toModel()

    /** The Taka Hadiah plan [spec] (its transaction and currency) as the bank holds it: the gift, its installments, the customer's contact. */
    fun giftPlan(spec: TakaGiftSpec): TakaGiftSpec =
        api.post<ResponseGetInquiryTakaHadiah>("/product/savingplan/gift/inquiry", RequestGetInquiryTakaHadiah.fromEntity(TakaGiftSpecEntity.fromModel(spec)))
            .toEntity().toModel()

    /** The summary of the gift plan [spec] paid from its account: its lines, what the account pays now, its terms. */
    fun giftPlanSummary(spec: TakaGiftSpec): TakaGiftSpec =
        api.post<ResponseGetSummaryTakaHadiah>("/product/savingplan/gift/summary", RequestGetSummaryTakaHadiah.fromEntity(TakaGiftSpecEntity.fromModel(spec)))
            .toEntity().toModel()

    /** Checks the gift plan [spec] with its terms agreed; the reply opens its session. */
    fun validateGiftPlan(spec: TakaGiftSpec): TakaGiftSpec =
        api.post<ResponseValidateTakaHadiah>("/product/savingplan/gift/validate", RequestValidateTakaHadiah.fromEntity(TakaGiftSpecEntity.fromModel(spec)))
            .toEntity().toModel()

    /** Opens the gift plan [spec] (its session and the PIN's one-time code): the receipt. */
    fun openGiftPlan(spec: TakaGiftSpec): Receipt =
        api.post<ResponseAckTakaHadiah>("/product/savingplan/gift/acknowledge", RequestAckTakaHadiah.fromEntity(TakaGiftSpecEntity.fromModel(spec)))
            .toEntity().toModel().receipt

    private class SavingPlanOpening(val spec: TakaSpec, val otp: String)
    private class SavingPlanSummary(val summaryNotes: List<Description> = emptyList())
    private class ProgramRequest(val productCode: String, val programCode: String)

    private class NpwpCheck(val productCode: String, val journeyCode: String)
}
