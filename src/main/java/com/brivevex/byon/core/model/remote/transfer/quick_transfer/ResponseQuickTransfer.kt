/*
 * Parcelable quick transfer result. Source and beneficiary share the SourceAccount type, but only
 * the source may be null. The three code fields default to empty strings.
 */
package com.brivevex.byon.core.model.remote.transfer.quick_transfer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseQuickTransfer(
    val sourceAccount: SourceAccount? = null,
    val beneAccount: SourceAccount,
    val remark: String? = null,
    val amount: Double,
    val amountCcy: String,
    val bankCode: String? = "",
    val flagSyariah: String? = "",
    val qrFlag: Boolean,
    val transferServiceCode: String? = ""
) : Parcelable
