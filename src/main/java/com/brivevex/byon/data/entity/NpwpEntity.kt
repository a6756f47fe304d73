/*
 * Converts between the nullable stored form of an Npwp record and the domain Npwp. Absent fields
 * are filled with defaults on the way in, and fields are copied back out unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.Npwp
import mapper.EntityMapper
import status.CardGradientHelper
import extensions.orDefault

data class NpwpEntity(
    val number: String? = null,
    val descriptions: List<DescriptionEntity>? = null,
    val status: CardGradientHelper? = null,
    val isExistsNpwp: Boolean? = null,
    val dukcapilStatus: String? = null,
    val isNeedToUpdate: Boolean? = null,
    val notes: String? = null,
) : EntityMapper<Npwp> {

    /**
     * Missing strings become empty and a null description list becomes an empty list. A null
     * status becomes UNSPECIFIED, and the null booleans go through orDefault().
     */
    override fun toModel() = Npwp(
        number = number ?: "",
        descriptions = descriptions?.map { entity -> entity.toModel() }
            ?: emptyList(),
        status = status ?: CardGradientHelper.UNSPECIFIED,
        isExistsNpwp = isExistsNpwp.orDefault(),
        dukcapilStatus = dukcapilStatus ?: "",
        isNeedToUpdate = isNeedToUpdate.orDefault(),
        notes = notes ?: ""
    )

    companion object {

        // Each description is converted through DescriptionEntity.fromModel, and the list keeps
        // its order.
        fun fromModel(model: Npwp) = NpwpEntity(
            number = model.number,
            descriptions = model.descriptions
                .map { description: Description -> DescriptionEntity.fromModel(description) },
            status = model.status,
            isExistsNpwp = model.isExistsNpwp,
            dukcapilStatus = model.dukcapilStatus,
            isNeedToUpdate = model.isNeedToUpdate,
            notes = model.notes
        )
    }
}
