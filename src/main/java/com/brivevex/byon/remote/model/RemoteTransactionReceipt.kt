package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransactionReceiptEntity

/**
 * Remote Transaction Receipt.
 *
 * Remote class of [TransactionReceiptEntity].
 *
 * @param receipt Receipt object.
 */
public data class RemoteTransactionReceipt(
    val receipt: RemoteReceipt? = null
) {

    /**
     * Always returns an instance. RemoteReceipt.fromEntity is called even for a null entity,
     * receiving null. toEntity instead keeps a null receipt null.
     */
    public companion object {

        /**
         * Create remote model from entity.
         *
         * @param entity entity model
         * @return [RemoteTransactionReceipt]
         */
        public fun fromEntity(entity: TransactionReceiptEntity?): RemoteTransactionReceipt =
            RemoteTransactionReceipt(
                receipt = RemoteReceipt.fromEntity(entity?.receipt)
            )
    }

    /**
     * Create entity from remote model.
     *
     * @return entity of [TransactionReceiptEntity].
     */
    public fun toEntity(): TransactionReceiptEntity = TransactionReceiptEntity(
        receipt = this.receipt?.toEntity()
    )
}
