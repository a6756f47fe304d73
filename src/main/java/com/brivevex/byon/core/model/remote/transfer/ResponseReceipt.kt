/*
 * Wraps a receipt read from the JSON "receipt" field as a Parcelable and converts it to and from
 * the domain Receipt through the entity layer.
 */
package com.brivevex.byon.core.model.remote.transfer

import android.os.Parcelable
import com.brivevex.byon.data.entity.ReceiptEntity
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TransactionReceipt
import com.brivevex.byon.remote.model.RemoteReceipt
import json.JsonFieldName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class ResponseReceipt(
    @field:JsonFieldName("receipt")
    val remoteReceipt: @RawValue RemoteReceipt? = RemoteReceipt(),
    val pan: String? = null
) : Parcelable {

    companion object {
        /**
         * Converts domain to entity to remote, and leaves pan null.
         */
        fun fromModel(model: TransactionReceipt): ResponseReceipt {
            return ResponseReceipt(
                RemoteReceipt.fromEntity(ReceiptEntity.fromModel(model.receipt))
            )
        }
    }

    /**
     * Falls back to an empty Receipt when either remote step yields null.
     */
    fun getReceipt(): Receipt = remoteReceipt?.toEntity()?.toModel() ?: Receipt()
}
