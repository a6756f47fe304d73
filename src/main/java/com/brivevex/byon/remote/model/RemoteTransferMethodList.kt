/*
 * Maps the transfer-method list received under JSON key metodeTransfers to and from its entity,
 * converting each element through RemoteTransferMethod.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransferMethodListEntity
import com.google.gson.annotations.SerializedName

data class RemoteTransferMethodList(

    @SerializedName("metodeTransfers")
    val transferMethods: List<RemoteTransferMethod>? = null,

    ) {

    /**
     * A null list becomes empty here, yet fromEntity keeps null, so a round trip turns null into
     * empty.
     */
    fun toEntity() : TransferMethodListEntity {
        return TransferMethodListEntity(
            transferMethods = transferMethods?.map { it.toEntity() }.orEmpty()
        )
    }

    companion object {

        fun fromEntity(entity: TransferMethodListEntity?) : RemoteTransferMethodList {
            return RemoteTransferMethodList(
                transferMethods = entity?.transferMethods?.map { RemoteTransferMethod.fromEntity(it) }
            )
        }

    }

}
