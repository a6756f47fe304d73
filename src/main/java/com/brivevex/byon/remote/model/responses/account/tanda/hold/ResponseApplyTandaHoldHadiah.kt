/*
 * Converts the hold-hadiah apply response into a Tanda360HoldSpecEntity, mapping each category and
 * filter option through RemoteOption.toEntity and copying the other fields.
 */
package com.brivevex.byon.remote.model.responses.account.tanda.hold

import com.brivevex.byon.data.entity.Tanda360HoldSpecEntity
import com.brivevex.byon.remote.model.RemoteOption
import com.google.gson.annotations.SerializedName

/**
 * The JSON key accountProductId is read into applyProductId, and null category or filter lists
 * stay null in the entity instead of becoming empty.
 */
data class ResponseApplyTandaHoldHadiah(
    val email: String? = null,
    val categories: List<RemoteOption>? = null,
    val filters: List<RemoteOption>? = null,
    val url: String? = null,
    @SerializedName("accountProductId") val applyProductId: String? = null
) {

    /**
     * Function to change internal data to entity.
     *
     * @return The converted entity.
     */
    fun toEntity() = Tanda360HoldSpecEntity(
        email = email,
        categories = categories?.map { it.toEntity() },
        filters = filters?.map { it.toEntity() },
        url = url,
        applyProductId = applyProductId
    )
}
