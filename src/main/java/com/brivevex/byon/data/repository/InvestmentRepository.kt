package com.brivevex.byon.data.repository

import com.brivevex.byon.core.model.remote.goldsavings.PegadaianOffice
import com.brivevex.byon.core.model.remote.goldsavings.GoldSavingsTransactionVerifyRequest
import com.brivevex.byon.core.model.remote.goldsavings.GoldTransactionVerifyResponse
import com.brivevex.byon.core.model.remote.goldsavings.verification.GoldSavingsSelectPegadaianOfficeRequest
import com.brivevex.byon.core.model.remote.goldsavings.verification.GoldSavingsVerificationDocumentsResponse
import com.brivevex.byon.domain.model.CustomerConsent
import com.brivevex.byon.remote.model.RemoteBranchOfficeList
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.requests.etc.RequestSubmitCustomerConsent
import com.brivevex.byon.remote.model.responses.etc.ResponseCustomerConsentList

/**
 * The customer's investments: the trading (PTOS) consent, and the products of the investment
 * screens.
 */
class InvestmentRepository(private val api: ApiClient) {

    /** The consents trading through PTOS asks for, with what the customer already agreed to. */
    fun ptosConsent(): CustomerConsent =
        api.post<ResponseCustomerConsentList>("/ptos/consent", null).toEntity().toModel()

    /** Records the customer's answer to each consent of [consent]. */
    fun submitPtosConsent(consent: CustomerConsent) {
        api.post<Any>("/ptos/consent/submit", RequestSubmitCustomerConsent(
            new = consent.consentList.map { RequestSubmitCustomerConsent.Consent(it.identifier, it.isSelected) }
        ))
    }

    /** The day's gold price for buying or selling ([type] BUY or SELL) and the amounts the customer may trade. */
    fun goldTransactionVerify(type: String, cif: String): GoldTransactionVerifyResponse =
        api.post("/gold/transaction/verify", GoldSavingsTransactionVerifyRequest(type, cif))

    /** The Pegadaian offices (where gold savings are verified) in [city]; all of them when it is empty. */
    fun pegadaianOffices(city: String): List<PegadaianOffice> =
        api.post<RemoteBranchOfficeList>("/gold/offices", CityRequest(city)).toEntity().toModel().branches
            .map(PegadaianOffice::fromBranchOffice)

    private class CityRequest(val city: String)

    /** Where the customer's gold savings verification stands: the documents still to give, the office. */
    fun goldVerification(): GoldSavingsVerificationDocumentsResponse = api.post("/gold/verification", null)

    /** Sends the photo [image] of the document [docType] (EKTP, RSKTP) for the verification [referenceNumber]. */
    fun verifyGoldDocument(referenceNumber: String, docType: String, image: String) {
        api.post<Any>("/gold/verification/document", DocumentRequest(referenceNumber, docType, image))
    }

    /** Records the Pegadaian office where the customer completes the verification. */
    fun selectGoldOffice(referenceNumber: String, office: PegadaianOffice) {
        api.post<Any>("/gold/verification/office", GoldSavingsSelectPegadaianOfficeRequest(referenceNumber, office))
    }

    private class DocumentRequest(val referenceNumber: String, val docType: String, val image: String)

    /** The gold price over the last [period] (week, month, year), newest first. */
    fun goldPriceHistory(period: String): GoldPriceHistory = api.post("/gold/price/history", PeriodRequest(period))

    class GoldPriceHistory(val date: String = "", val prices: List<GoldPrice> = emptyList())

    class GoldPrice(val date: String = "", val buyPrice: java.math.BigDecimal = java.math.BigDecimal.ZERO, val sellPrice: java.math.BigDecimal = java.math.BigDecimal.ZERO)

    private class PeriodRequest(val period: String)
}
