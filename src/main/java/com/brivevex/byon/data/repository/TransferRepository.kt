package com.brivevex.byon.data.repository

import com.brivevex.byon.core.model.local.transfer.TransferData
import com.brivevex.byon.core.model.local.transfer.TransferMethodData
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.core.model.remote.transfer.Bank
import com.brivevex.byon.core.model.remote.transfer.RequestInquiryTransfer
import com.brivevex.byon.core.model.remote.transfer.RequestTransferChannel
import com.brivevex.byon.core.model.remote.transfer.ResponseInquiryTransfer
import com.brivevex.byon.core.model.remote.transfer.ResponseReceipt
import com.brivevex.byon.core.model.remote.transfer.transfer_tt.Banks
import com.brivevex.byon.core.model.remote.transfer.transfer_tt.RequestListCity
import com.brivevex.byon.core.model.remote.transfer.transfer_tt.RequestSwiftBank
import com.brivevex.byon.core.model.remote.transfer.transfer_tt.ResponseListCity
import com.brivevex.byon.core.model.remote.transfer.transfer_tt.ResponseListCountries
import com.brivevex.byon.core.model.remote.transfer.transfer_tt.ResponseListSwiftBank
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TransferTarget
import com.brivevex.byon.remote.api.ApiClient
import java.math.BigDecimal

/** The customer's transfers on the server. */
class TransferRepository(private val api: ApiClient) {

    /** A saved transaction (for example a scheduled transfer), with its source, recipient and amounts. */
    fun transactionDetail(transactionId: String): TransferData =
        api.post("/transfer/detail", TransactionRequest(transactionId))

    private class TransactionRequest(val transactionId: String)

    /** The banks a transfer can go to, each with the transfer services it takes. */
    fun banks(): List<Bank> = api.post<BankList>("/transfer/banks", null).banks

    private class BankList(val banks: List<Bank> = emptyList())

    /** The customer's saved recipients, each with its bank. */
    fun recipients(): List<ResponseAccount> = api.post<ResponseAccountSof>("/transfer/recipients", null).accounts

    /** The recipient of [request] (an account or a proxy registered to one) and how it may be sent. */
    fun inquiry(request: RequestInquiryTransfer): ResponseInquiryTransfer = api.post("/transfer/inquiry", request)

    /** The services that may send [request]'s amount, each with its fee. */
    fun channels(request: RequestTransferChannel): List<TransferMethodData> =
        api.post<ResponseInquiryTransfer>("/transfer/channel", request).metodeTransfers.orEmpty()

    /** What [amount] of [fromCcy] comes to in [toCcy] at the bank's rates. */
    fun quote(fromCcy: String, toCcy: String, amount: BigDecimal): Quote =
        api.post("/transfer/quote", QuoteRequest(fromCcy, toCcy, amount))

    private class QuoteRequest(val fromCcy: String, val toCcy: String, val amount: BigDecimal)

    /** The bank's quote: [amount] of [fromCcy] is [converted] of [toCcy], at [rate]. */
    class Quote(
        val fromCcy: String = "",
        val toCcy: String = "",
        val amount: BigDecimal = BigDecimal.ZERO,
        val converted: BigDecimal = BigDecimal.ZERO,
        val rate: BigDecimal = BigDecimal.ZERO
    )

    /** Carries out [data]'s transfer from its source account, authorised by [otp]; the receipt. */
    fun confirm(data: TransferData, otp: String): Receipt =
        api.post<ResponseReceipt>("/transfer/confirm", ConfirmRequest(data.sourceAccount.accountNo.orEmpty(), data.toModel(), otp)).getReceipt()

    private class ConfirmRequest(val sourceAccountNo: String, val target: TransferTarget, val otp: String)

    /** Registers [proxy] (the customer's phone number or e-mail address) for the account [accountNo]. */
    fun registerProxy(accountNo: String, proxy: String, otp: String): ProxyRequest =
        api.post("/transfer/proxy/register", ProxyRequest(accountNo, proxy, otp))

    class ProxyRequest(val accountNo: String = "", val proxy: String = "", val otp: String = "")

    /** The countries a telegraphic transfer can go to. */
    fun countries(): List<Parameters> = api.post<ResponseListCountries>("/transfer/tt/countries", null).countries

    /** The cities of [countryCode] a telegraphic transfer can go to. */
    fun cities(countryCode: String): List<Parameters> =
        api.post<ResponseListCity>("/transfer/tt/cities", RequestListCity(countryCode)).cities

    /** The foreign banks of [place] (or anywhere, when empty) whose SWIFT code or name holds [query]. */
    fun foreignBanks(place: RequestSwiftBank, query: String = ""): List<Banks> =
        api.post<ResponseListSwiftBank>("/transfer/tt/banks", ForeignBankRequest(place.countryCode.orEmpty(), place.cityCode.orEmpty(), query)).banks

    private class ForeignBankRequest(val countryCode: String, val cityCode: String, val query: String)
}
