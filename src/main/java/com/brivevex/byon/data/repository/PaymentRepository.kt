package com.brivevex.byon.data.repository

import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.local.PaymentTransactionData
import com.brivevex.byon.core.model.remote.qris.ResponseGenerateQris
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.data.entity.QrisInquiryEntity
import com.brivevex.byon.data.entity.QrisValidateSpecEntity
import com.brivevex.byon.domain.model.PaymentInquiry
import com.brivevex.byon.domain.model.PoinSeruInquiry
import com.brivevex.byon.domain.model.QrisInquiry
import com.brivevex.byon.domain.model.QrisValidateSpec
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.remote.model.RemotePaymentInquiry
import com.brivevex.byon.remote.model.RemoteQrisInquiry
import com.brivevex.byon.remote.model.RemoteQrisValidateSpec
import com.brivevex.byon.remote.model.requests.qris.RequestInquiryPoinSeru
import com.brivevex.byon.remote.model.responses.qris.ResponseInquiryPoinSeru
import java.math.BigDecimal
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.RemoteReceipt

/**
 * Paying bills and purchases from the customer's account.
 */
class PaymentRepository(private val api: ApiClient) {

    /** Pays every payment of [data] from its source account, authorised by [otp]; the receipt. */
    fun payMultiple(data: PaymentTransactionData, otp: String): Receipt =
        api.post<RemoteReceipt>("/payment/multiple", MultiplePayment(data, otp)).toEntity().toModel()

    /**
     * Buys (or sells) a product through its own operation ([operation] under /purchase/: a time
     * deposit, a hold, gold, a fund, a bond) as [request] names it; the receipt.
     */
    fun purchase(operation: String, request: PurchaseRequest): Receipt =
        api.post<RemoteReceipt>("/purchase/$operation", request).toEntity().toModel()

    /**
     * A purchase's own spec: the account it is paid from (or paid into, for a sale), the product,
     * what is bought ([amount] or [units]), its [tenor] and [rate] where it has them, the fund
     * switched into ([target]), and the PIN's one-time code.
     */
    class PurchaseRequest(
        val accountNo: String,
        val productCode: String,
        val productName: String,
        val currency: String,
        val otp: String,
        val amount: BigDecimal = BigDecimal.ZERO,
        val units: BigDecimal = BigDecimal.ZERO,
        val tenor: String = "",
        val rate: BigDecimal = BigDecimal.ZERO,
        val target: String = "",
    )

    /**
     * What a scanned QRIS code is (the merchant, and the amount when the code fixes one), and the
     * customer's account to pay it from.
     */
    fun qrisInquiry(qrCode: String): Pair<QrisInquiry, ResponseAccount> {
        val inquiry = api.post<RemoteQrisInquiry>("/qris/inquiry", QrisRequest(qrCode)).toEntity().toModel()
        val account = api.post<ResponseAccountSof>("/account/list", null).accounts.firstOrNull() ?: ResponseAccount()
        return inquiry to account
    }

    /** The customer's Poin Seru for paying the QRIS payment [inquiry]: the points it may use and what they are worth. */
    fun poinSeruInquiry(inquiry: QrisInquiry): PoinSeruInquiry =
        api.post<ResponseInquiryPoinSeru>("/qris/poinseru/inquiry", RequestInquiryPoinSeru.fromEntity(QrisInquiryEntity.fromModel(inquiry))).toEntity().toModel()

    /** Pays the QRIS payment [spec] (the code, the amount, the account, the points used and the PIN's one-time code); the receipt. */
    fun payQris(spec: QrisValidateSpec): Receipt =
        api.post<RemoteReceipt>("/qris/payment", RemoteQrisValidateSpec.fromEntity(QrisValidateSpecEntity.fromModel(spec))).toEntity().toModel()

    /** The merchant's transaction [number] as the bank knows it: the payment to summarise. */
    fun omnichannelInquiry(paymentData: PaymentData, number: String): PaymentData =
        paymentData.copy(
            paymentInquiry = api.post<RemotePaymentInquiry>("/payment/omnichannel", OmnichannelRequest(number)).toEntity().toModel()
        )

    /** A bill or purchase of the payment menu [menuCode] for the customer number [number]. */
    fun paymentInquiry(menuCode: String, number: String): PaymentInquiry =
        api.post<RemotePaymentInquiry>("/payment/inquiry", InquiryRequest(menuCode, number)).toEntity().toModel()

    private class InquiryRequest(val menuCode: String, val customerNumber: String)

    private class OmnichannelRequest(val transactionId: String)

    /** A QRIS code for paying [amount] (any amount when zero) into [account]. */
    fun generateQris(account: ResponseAccount, amount: BigDecimal): ResponseGenerateQris =
        api.post("/qris/generate", GenerateRequest(account.accountNo.orEmpty(), amount))

    private class GenerateRequest(val accountNo: String, val amount: BigDecimal)

    private class QrisRequest(val qrCode: String)

    private class MultiplePayment(val payment: PaymentTransactionData, val otp: String)
}
