/*
 * Builds the request that lists electronic statement accounts, which carries only the menu journey
 * from an ElectronicStatementEntity. The outer factory hands the entity's menu to the nested Menu
 * factory.
 */
package com.brivevex.byon.remote.model.requests.electronicstatement

import com.brivevex.byon.data.entity.ElectronicStatementEntity
import com.brivevex.byon.data.entity.MenuEntity

data class RequestAccountsElectronicStatement(
    val menu: Menu
) {
    companion object {
        /**
         * Never returns null: with a null entity or null menu, the result still holds a Menu
         * object whose journey is null.
         */
        fun fromEntity(entity: ElectronicStatementEntity?): RequestAccountsElectronicStatement {
            return RequestAccountsElectronicStatement(
                menu = Menu.fromEntity(entity?.menu)
            )
        }
    }

    data class Menu(
        val journey: String? = null
    ) {
        companion object {
            /**
             * Copies only journey; any other MenuEntity data is dropped.
             */
            fun fromEntity(entity: MenuEntity?): Menu {
                return Menu(
                    journey = entity?.journey
                )
            }
        }
    }
}
