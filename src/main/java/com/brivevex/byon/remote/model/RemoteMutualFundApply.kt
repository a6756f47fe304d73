/*
 * Converts a mutual fund application between its remote form and MutualFundApplyEntity by
 * delegating tips to RemoteTips and each frequency entry to RemoteProductFrequencies.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MutualFundApplyEntity

data class RemoteMutualFundApply(
    val info: RemoteTips? = null,
    val productFrequencies: List<RemoteProductFrequencies>? = null
) {

    /**
     * A null info stays null, and a null frequency list stays null instead of becoming empty.
     */
    fun toEntity(): MutualFundApplyEntity {
        return MutualFundApplyEntity(
            info = info?.toEntity(),
            productFrequencies = productFrequencies?.map { it.toEntity() }
        )
    }

    companion object {
        /**
         * RemoteTips.fromEntity is called even when the entity or its info is null, so info is
         * whatever that method returns for null.
         */
        fun fromEntity(entity: MutualFundApplyEntity?): RemoteMutualFundApply {
            return RemoteMutualFundApply(
                info = RemoteTips.fromEntity(entity?.info),
                productFrequencies = entity?.productFrequencies?.map {
                    RemoteProductFrequencies.fromEntity(it)
                }
            )
        }
    }
}
