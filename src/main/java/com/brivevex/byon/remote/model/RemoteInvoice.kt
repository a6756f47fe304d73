/*
 * Holds an invoice as Gson reads or writes it, and converts it to and from InvoiceEntity field by
 * field. The JSON key "id" fills identifier, and the other fields use their own property names.
 * Each description is converted one at a time through RemoteDescription.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InvoiceEntity
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RemoteInvoice(
    @SerializedName("id")
    val identifier: String? = null,
    val totalAmount: BigDecimal? = null,
    val totalHint: String? = null,
    val adminFee: BigDecimal? = null,
    val descriptions: List<RemoteDescription>? = null,
    val isShowTotalAmount: Boolean? = null,
    val customPrefixAmount: String? = null,
) {
    /**
     * A missing descriptions list becomes an empty list in the entity, so the entity never holds
     * null there.
     */
    fun toEntity(): InvoiceEntity {
        return InvoiceEntity(
            identifier = identifier,
            totalHint = totalHint,
            totalAmount = totalAmount,
            adminFee = adminFee,
            descriptions = descriptions?.map { it.toEntity() } ?: emptyList(),
            isShowTotalAmount = isShowTotalAmount,
            customPrefixAmount = customPrefixAmount
        )
    }

    companion object {
        /**
         * A null entity gives a RemoteInvoice with every field null. A null descriptions list
         * stays null here, unlike in toEntity.
         */
        fun fromEntity(responseEntity: InvoiceEntity?): RemoteInvoice {
            return RemoteInvoice(
                identifier = responseEntity?.identifier,
                totalAmount = responseEntity?.totalAmount,
                totalHint = responseEntity?.totalHint,
                adminFee = responseEntity?.adminFee,
                descriptions = responseEntity?.descriptions?.map {
                    RemoteDescription.fromEntity(it)
                },
                isShowTotalAmount = responseEntity?.isShowTotalAmount,
                customPrefixAmount = responseEntity?.customPrefixAmount
            )
        }
    }
}
