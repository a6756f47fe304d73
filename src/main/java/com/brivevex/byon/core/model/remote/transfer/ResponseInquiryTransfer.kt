/*
 * Nests a ResponseAccount, a ResponseBeneTransaction, a list of TransferMethodData and a Thematic
 * in one Parcelable data class.
 */
package com.brivevex.byon.core.model.remote.transfer

import android.os.Parcelable
import com.brivevex.byon.core.model.local.transfer.TransferMethodData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.Thematic
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseInquiryTransfer(
    var beneAccount: ResponseAccount? = ResponseAccount(),
    var beneTransaction: ResponseBeneTransaction? = ResponseBeneTransaction(),
    val metodeTransfers: List<TransferMethodData>? = listOf(),
    val thematic: Thematic? = Thematic(),
) : Parcelable
