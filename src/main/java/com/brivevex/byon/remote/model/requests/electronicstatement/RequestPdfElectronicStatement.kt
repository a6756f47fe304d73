/*
 * Builds the request for an electronic statement PDF from one ElectronicStatementEntity. The outer
 * factory gives the entity's menu, account and bank to the matching nested factories and copies
 * the ISO period and the type directly. Each nested factory copies only the few fields that the
 * request needs.
 */
package com.brivevex.byon.remote.model.requests.electronicstatement

import com.brivevex.byon.data.entity.ElectronicStatementEntity
import com.brivevex.byon.data.entity.FieldEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.google.gson.annotations.SerializedName

data class RequestPdfElectronicStatement(
    val menu: Menu? = null,
    val account: Account? = null,
    @field:SerializedName("period")
    val periodInIso: String? = null,
    val type: String? = null,
    val bank: Bank? = null
) {
    companion object {
        /**
         * Menu, account and bank objects are always created, even when the entity or its parts are
         * null; their fields are then null.
         */
        fun fromEntity(entity: ElectronicStatementEntity?): RequestPdfElectronicStatement {
            return RequestPdfElectronicStatement(
                menu = Menu.fromEntity(entity?.menu),
                account = Account.fromEntity(entity?.account),
                periodInIso = entity?.periodInIso,
                type = entity?.type,
                bank = Bank.fromEntity(entity?.bank)
            )
        }
    }

    data class Account(
        val code: String? = null
    ) {
        companion object {
            /**
             * From the OptionEntity only code is sent, so any title or description is left out.
             */
            fun fromEntity(entity: OptionEntity?): Account {
                return Account(
                    code = entity?.code
                )
            }
        }
    }

    data class Bank(
        val code: String? = null,
        val title: String? = null
    ) {
        companion object {
            /**
             * Reads a FieldEntity, not an OptionEntity, and keeps only code and title.
             */
            fun fromEntity(entity: FieldEntity?): Bank {
                return Bank(
                    code = entity?.code,
                    title = entity?.title
                )
            }
        }
    }

    data class Menu(
        val journey: String? = null
    ) {
        companion object {
            /**
             * Same mapping as the list request's Menu, but this Menu is a separate nested type.
             */
            fun fromEntity(entity: MenuEntity?): Menu {
                return Menu(
                    journey = entity?.journey
                )
            }
        }
    }
}
