/*
 * Converts a QRIS validation request between its domain model and an entity whose fields are all
 * nullable. fromModel copies plain values such as the payment and QR types, the QR code, the fee
 * percentage, the remark, the OTP and the session id as they are. It passes each amount, the
 * source account, the currency exchange and the point rate to that type's own entity mapper.
 * toModel goes the other way and replaces each missing value with a default.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.CurrencyExchange
import com.brivevex.byon.domain.model.PointSeru
import com.brivevex.byon.domain.model.QrisValidateSpec
import java.math.BigDecimal
import mapper.EntityMapper
import payment.PaymentType
import payment.QrType
import extensions.orDefault

/**
 * Every field defaults to null, so an instance can be built with only some values set. The five
 * AmountEntity fields share one mapper type but hold separate figures: bill, fee, admin fee, total
 * and tip.
 */
data class QrisValidateSpecEntity(
    val transactionType: PaymentType? = null,
    val qrType: QrType? = null,
    val qrcode: String? = null,
    val billAmount: AmountEntity? = null,
    val feeAmount: AmountEntity? = null,
    val feePercentage: BigDecimal? = null,
    val adminFee: AmountEntity? = null,
    val totalAmount: AmountEntity? = null,
    val tipAmount: AmountEntity? = null,
    val sourceAccount: BankAccountEntity? = null,
    val remark: String? = null,
    val currencyExchange: CurrencyExchangeEntity? = null,
    val otp: String? = null,
    val onlineSessionId: String? = null,
    val poinSeruRate: PointSeruEntity? = null
) : EntityMapper<QrisValidateSpec> {
    companion object {
        /**
         * Nested objects are converted by their entity types' own fromModel. Enums, the BigDecimal
         * and the strings are assigned directly.
         */
        fun fromModel(model: QrisValidateSpec): QrisValidateSpecEntity {
            return QrisValidateSpecEntity(
                transactionType = model.transactionType,
                qrType = model.qrType,
                qrcode = model.qrcode,
                billAmount = AmountEntity.fromModel(model.billAmount),
                feeAmount = AmountEntity.fromModel(model.feeAmount),
                feePercentage = model.feePercentage,
                adminFee = AmountEntity.fromModel(model.adminFee),
                totalAmount = AmountEntity.fromModel(model.totalAmount),
                tipAmount = AmountEntity.fromModel(model.tipAmount),
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
                remark = model.remark,
                currencyExchange = CurrencyExchangeEntity.fromModel(model.currencyExchange),
                otp = model.otp,
                onlineSessionId = model.onlineSessionId,
                poinSeruRate = PointSeruEntity.fromModel(model.poinSeruRate)
            )
        }
    }

    /**
     * A null transactionType falls back to PaymentType.PAYMENT and a null qrType to QrType.QRIS.
     * Null strings become empty, feePercentage goes through orDefault, and each null nested entity
     * becomes a new default domain object; for example, a null tipAmount yields Amount().
     */
    override fun toModel(): QrisValidateSpec {
        return QrisValidateSpec(
            transactionType = transactionType ?: PaymentType.PAYMENT,
            qrType = qrType ?: QrType.QRIS,
            qrcode = qrcode.orEmpty(),
            billAmount = billAmount?.toModel() ?: Amount(),
            feeAmount = feeAmount?.toModel() ?: Amount(),
            feePercentage = feePercentage.orDefault(),
            adminFee = adminFee?.toModel() ?: Amount(),
            totalAmount = totalAmount?.toModel() ?: Amount(),
            tipAmount = tipAmount?.toModel() ?: Amount(),
            sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
            remark = remark.orEmpty(),
            currencyExchange = currencyExchange?.toModel() ?: CurrencyExchange(),
            otp = otp.orEmpty(),
            onlineSessionId = onlineSessionId.orEmpty(),
            poinSeruRate = poinSeruRate?.toModel() ?: PointSeru()
        )
    }
}
