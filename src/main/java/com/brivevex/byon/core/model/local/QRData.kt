/*
 * Mutable Parcelable holder for a QR transaction: the source account, the generated QRIS response,
 * the amount, a remark, transfer limits and an isQris flag.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.brivevex.byon.core.model.remote.qris.ResponseGenerateQris
import com.brivevex.byon.core.model.remote.sof.ResponseAccount

import java.math.BigDecimal
import decimals.DecimalDefaults


/**
 * minTransferAmount parses "1.0", so it has scale 1: compareTo against BigDecimal.ONE gives 0, but
 * equals gives false.
 */
@Parcelize
data class QRData(
    var selectedAccount: ResponseAccount = ResponseAccount(),
    var responseGenerateQris: ResponseGenerateQris = ResponseGenerateQris(),
    var amount: BigDecimal = DecimalDefaults.defaultValue(),
    var remark: String = "",
    var minTransferAmount: BigDecimal = BigDecimal(1.0.toString()),
    var maxTransferAmount: BigDecimal =
        BigDecimal.valueOf(Double.MAX_VALUE),
    var isQris: Boolean = false
) : Parcelable
