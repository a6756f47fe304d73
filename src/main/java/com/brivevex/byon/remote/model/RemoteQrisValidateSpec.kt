/*
 * Converts QRIS validation data between the QrisValidateSpecEntity domain form and this nullable
 * wire form. fromEntity reads every field through safe calls, so a null entity still yields a
 * spec, and it hands nested amounts, account and exchange to their own fromEntity mappers.
 * toEntity reverses the trip: enum values travel as their name strings and are parsed back with
 * valueOf, while nested objects call toEntity only when present.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PointSeruEntity
import com.brivevex.byon.data.entity.QrisValidateSpecEntity
import java.math.BigDecimal
import json.JsonFieldName
import payment.PaymentType
import payment.QrType

/**
 * Every field defaults to null so a partially filled body can still be built, and the otp field is
 * serialized under the responseCodeOTP key.
 */
data class RemoteQrisValidateSpec(
    val transactionType: String? = null,
    val qrType: String? = null,
    val qrcode: String? = null,
    val billAmount: RemoteAmount? = null,
    val feeAmount: RemoteAmount? = null,
    val feePercentage: BigDecimal? = null,
    val adminFee: RemoteAmount? = null,
    val totalAmount: RemoteAmount? = null,
    val tipAmount: RemoteAmount? = null,
    val sourceAccount: RemoteBankAccount? = null,
    val remark: String? = null,
    val currencyExchange: RemoteCurrencyExchange? = null,
    @JsonFieldName("responseCodeOTP")
    val otp: String? = null,
    val onlineSessionId: String? = null,
    val poinSeruRate: PoinSeruRate? = null
) {
    data class PoinSeruRate(
        val available: Int? = null,
        val amount: RemoteAmount? = null,
        val rate: RemoteAmount? = null
    ) {
        companion object Companion {
            /**
             * Always returns a PoinSeruRate instance, even for a null entity; then available is
             * null and both amounts come from RemoteAmount.fromEntity(null).
             */
            fun fromEntity(data: PointSeruEntity?) = PoinSeruRate(
                available = data?.available,
                amount = RemoteAmount.fromEntity(data?.amount),
                rate = RemoteAmount.fromEntity(data?.rate)
            )
        }

        /**
         * Absent nested amounts stay null here instead of going through a mapper.
         */
        fun toEntity(): PointSeruEntity {
            return PointSeruEntity(
                available = available,
                amount = amount?.toEntity(),
                rate = rate?.toEntity()
            )
        }
    }

    companion object Companion {
        /**
         * poinSeruRate is never null in the result because PoinSeruRate.fromEntity always builds
         * an object.
         */
        fun fromEntity(data: QrisValidateSpecEntity?) = RemoteQrisValidateSpec(
            transactionType = data?.transactionType?.name,
            qrType = data?.qrType?.name,
            qrcode = data?.qrcode,
            billAmount = RemoteAmount.fromEntity(data?.billAmount),
            feeAmount = RemoteAmount.fromEntity(data?.feeAmount),
            feePercentage = data?.feePercentage,
            adminFee = RemoteAmount.fromEntity(data?.adminFee),
            totalAmount = RemoteAmount.fromEntity(data?.totalAmount),
            tipAmount = RemoteAmount.fromEntity(data?.tipAmount),
            sourceAccount = RemoteBankAccount.fromEntity(data?.sourceAccount),
            remark = data?.remark,
            currencyExchange = RemoteCurrencyExchange.fromEntity(data?.currencyExchange),
            otp = data?.otp,
            onlineSessionId = data?.onlineSessionId,
            poinSeruRate = PoinSeruRate.fromEntity(data?.poinSeruRate)
        )
    }

    fun toEntity(): QrisValidateSpecEntity {
        return QrisValidateSpecEntity(
            // Missing or unknown type names fall back to UNSPECIFIED
            transactionType = try {
                // valueOf matches names exactly and case-sensitively, so a differently cased name
                // also ends as UNSPECIFIED; catching Throwable covers every failure, not only
                // IllegalArgumentException.
                PaymentType.valueOf(transactionType ?: "")
            } catch (_: Throwable) {
                PaymentType.UNSPECIFIED
            },
            qrType = try {
                // Same parsing as transactionType, against QrType.
                QrType.valueOf(qrType ?: "")
            } catch (_: Throwable) {
                QrType.UNSPECIFIED
            },
            qrcode = qrcode,
            billAmount = billAmount?.toEntity(),
            feeAmount = feeAmount?.toEntity(),
            feePercentage = feePercentage,
            adminFee = adminFee?.toEntity(),
            totalAmount = totalAmount?.toEntity(),
            tipAmount = tipAmount?.toEntity(),
            sourceAccount = sourceAccount?.toEntity(),
            remark = remark,
            currencyExchange = currencyExchange?.toEntity(),
            otp = otp,
            onlineSessionId = onlineSessionId,
            poinSeruRate = poinSeruRate?.toEntity()
        )
    }
}
