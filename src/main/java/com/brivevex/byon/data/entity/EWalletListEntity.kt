/*
 * Maps a list of e-wallets, together with its menu and section label, between the entity and the
 * EWalletList model, converting each element through EWalletEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.EWalletList
import com.brivevex.byon.domain.model.Menu
import mapper.EntityMapper

data class EWalletListEntity(
    val eWallets: List<EWalletEntity>? = null,
    val menu: MenuEntity? = null,
    val section: String? = null
) : EntityMapper<EWalletList> {
    /**
     * A null eWallets list maps to an empty list, a null menu to a default Menu and a null section
     * to an empty string.
     */
    override fun toModel(): EWalletList = EWalletList(
        eWallets = eWallets?.map { it.toModel() }.orEmpty(),
        menu = menu?.toModel() ?: Menu(),
        section = section.orEmpty()
    )

    companion object {
        fun fromModel(model: EWalletList): EWalletListEntity = EWalletListEntity(
            eWallets = model.eWallets.map(EWalletEntity::fromModel),
            menu = MenuEntity.fromModel(model.menu),
            section = model.section
        )
    }
}
