/*
 * Maps a gold holding record between its nullable data form and the domain Gold model. toModel
 * swaps each missing field for a fallback, so Gold gets no nulls from here. fromModel copies the
 * fields back, so after a round trip the fallbacks sit where the nulls were.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BranchOffice
import com.brivevex.byon.domain.model.Gold
import mapper.EntityMapper
import extensions.orZero
import java.math.BigDecimal

data class GoldEntity(
    val branch: BranchOfficeEntity? = null,
    val cif: String? = null,
    val weight: BigDecimal? = null,
    val holdWeight: BigDecimal? = null,
    val accountNumber: String? = null,
    val accountName: String? = null,
) : EntityMapper<Gold> {

    override fun toModel(): Gold {
        return Gold(
            branch = branch?.toModel() ?: BranchOffice(),
            cif = cif.orEmpty(),
            weight = weight.orZero(),
            holdWeight = holdWeight.orZero(),
            accountNumber = accountNumber.orEmpty(),
            accountName = accountName.orEmpty(),
        )
    }

    companion object {
        fun fromModel(model: Gold): GoldEntity {
            return GoldEntity(
                branch = BranchOfficeEntity.fromModel(model.branch),
                cif = model.cif,
                weight = model.weight,
                holdWeight = model.holdWeight,
                accountNumber = model.accountNumber,
                accountName = model.accountName
                )
        }
    }
}
