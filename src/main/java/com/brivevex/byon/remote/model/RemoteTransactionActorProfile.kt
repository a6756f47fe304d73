/*
 * Converts a transaction party's profile between the remote model and its stored entity, in both
 * directions and field by field. The companion's fromEntity builds the remote form from an entity,
 * and toEntity builds an entity back, with the nested option fields handed to RemoteOption for
 * their own conversion.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransactionActorProfileEntity

data class RemoteTransactionActorProfile(
    val name: String? = null,
    val accountFullname: String? = null,
    val category: RemoteOption? = null,
    val domicile: RemoteOption? = null,
    val citizenship: RemoteOption? = null,
    val resident: RemoteOption? = null,
    val country: RemoteOption? = null,
    val address: String? = null,
    val isRequiredRecipientInfo: Boolean? = null
) {

    companion object {

        /**
         * Accepts a null entity and then returns a profile whose plain fields are all null. Each
         * option field is still passed through RemoteOption.fromEntity, even when the entity or
         * that field is null.
         */
        fun fromEntity(entity: TransactionActorProfileEntity?): RemoteTransactionActorProfile {
            return RemoteTransactionActorProfile(
                name = entity?.name,
                accountFullname = entity?.accountFullname,
                category = RemoteOption.fromEntity(entity?.category),
                domicile = RemoteOption.fromEntity(entity?.domicile),
                citizenship = RemoteOption.fromEntity(entity?.citizenship),
                resident = RemoteOption.fromEntity(entity?.resident),
                country = RemoteOption.fromEntity(entity?.country),
                address = entity?.address,
                isRequiredRecipientInfo = entity?.isRequiredRecipientInfo
            )
        }

    }

    /**
     * Option fields are converted only when non-null, so a null option stays null in the entity.
     * Plain fields are copied as they are.
     */
    fun toEntity(): TransactionActorProfileEntity {
        return TransactionActorProfileEntity(
            name = name,
            accountFullname = accountFullname,
            category = category?.toEntity(),
            domicile = domicile?.toEntity(),
            citizenship = citizenship?.toEntity(),
            resident = resident?.toEntity(),
            country = country?.toEntity(),
            address = address,
            isRequiredRecipientInfo = isRequiredRecipientInfo
        )
    }

}
