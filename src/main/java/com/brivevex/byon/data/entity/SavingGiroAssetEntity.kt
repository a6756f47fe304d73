/*
 * Pairs a saving and a giro financial asset and converts both between SavingGiroAssetEntity and
 * the SavingGiroAsset model through FinancialAssetEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.FinancialAsset
import com.brivevex.byon.domain.model.SavingGiroAsset
import mapper.EntityMapper

data class SavingGiroAssetEntity(
    val saving: FinancialAssetEntity? = null,

    val giro: FinancialAssetEntity? = null
) : EntityMapper<SavingGiroAsset> {
    companion object {
        /**
         * Arguments are positional, so saving must stay first and giro second to match the
         * constructor.
         */
        fun fromModel(model: SavingGiroAsset) = SavingGiroAssetEntity(
            FinancialAssetEntity.fromModel(model.saving),
            FinancialAssetEntity.fromModel(model.giro)
        )
    }

    /**
     * Either missing asset is replaced by a default FinancialAsset() rather than passed on as
     * null.
     */
    override fun toModel() = SavingGiroAsset(
        saving = saving?.toModel() ?: FinancialAsset(),
        giro = giro?.toModel() ?: FinancialAsset()
    )
}
