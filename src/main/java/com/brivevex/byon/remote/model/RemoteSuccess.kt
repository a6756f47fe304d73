/*
 * Carries a success result between the remote layer and the data layer as nullable fields,
 * converting to SuccessEntity with toEntity and back with fromEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.SuccessEntity

data class RemoteSuccess(

    val title: String? = null,
    val message: String? = null,
    val description: String? = null,
    val isUpdateEmail: Boolean? = null,
    val isShowBenefit: Boolean? = null,
    val accountProductId: String? = null
) {
    /**
     * Copies each field unchanged except accountProductId, which becomes an empty string when
     * null, so the entity never receives null there.
     */
    fun toEntity(): SuccessEntity {
        return SuccessEntity(
            title = title,
            message = message,
            description = description,
            isUpdateEmail = isUpdateEmail,
            isShowBenefit = isShowBenefit,
            accountProductId = accountProductId ?: ""
        )
    }

    companion object {
        /**
         * A null entity gives an instance with every field null.
         */
        fun fromEntity(entity: SuccessEntity?): RemoteSuccess {
            return RemoteSuccess(
                title = entity?.title,
                message = entity?.message,
                description = entity?.description,
                isUpdateEmail = entity?.isUpdateEmail,
                isShowBenefit = entity?.isShowBenefit,
                accountProductId = entity?.accountProductId
            )
        }
    }
}
