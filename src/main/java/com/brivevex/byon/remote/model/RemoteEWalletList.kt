/*
 * Converts an e-wallet list with its menu and section to and from EWalletListEntity, where the
 * section is kept only as its title string.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.EWalletListEntity
import json.JsonFieldName

data class RemoteEWalletList(
    @JsonFieldName("ewallets") val eWallets: List<RemoteEWallet>? = null,
    val menu: RemoteMenu? = null,
    val section: RemoteSection? = null
) {
    fun toEntity(): EWalletListEntity {
        return EWalletListEntity(
            eWallets = eWallets?.map { it.toEntity() },
            menu = menu?.toEntity(),
            section = section?.title
        )
    }

    companion object {
        fun fromEntity(entity: EWalletListEntity?): RemoteEWalletList {
            return RemoteEWalletList(
                eWallets = entity?.eWallets?.map { RemoteEWallet.fromEntity(it) },
                menu = RemoteMenu.fromEntity(entity?.menu),
                section = RemoteSection(entity?.section)
            )
        }
    }
}
