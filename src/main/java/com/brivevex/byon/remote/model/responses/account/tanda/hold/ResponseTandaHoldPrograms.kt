package com.brivevex.byon.remote.model.responses.account.tanda.hold

import com.brivevex.byon.data.entity.MenuSectionEntity
import com.brivevex.byon.remote.model.RemoteMenu

/**
 * Data class represents the response of get list of Tanda Hold Program. It contains the list of programs.
 */
data class ResponseTandaHoldPrograms(
    val menus: List<RemoteMenu>
) {

    /**
     * Function to change internal data to menu section entity.
     *
     * @return The converted menu section entity.
     */
    fun toEntity() = MenuSectionEntity(
        menus = this.menus.map { menu ->
            menu.toEntity()
        }
    )
}
