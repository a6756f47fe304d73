/*
 * Maps an ElectronicStatementEntity into a request carrying the bank, menu journey, account code,
 * date range and entry point. The top-level fromEntity hands each nested part to that part's own
 * fromEntity, and each of these copies plain values and accepts a null source.
 */
package com.brivevex.byon.remote.model.requests.electronicstatement

import com.brivevex.byon.data.entity.ElectronicStatementEntity
import com.brivevex.byon.data.entity.FieldEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.OptionEntity
import json.JsonFieldName

data class RequestPeriodElectronicStatement(
    val bank: Bank? = null,
    val menu: Menu? = null,
    val account: Account? = null,
    @field:JsonFieldName("startDate")
    val startDateInIso: String? = null,
    @field:JsonFieldName("endDate")
    val endDateInIso: String? = null,
    val entryPoint: String? = null
) {
    data class Bank(
        val code: String? = null,
        val title: String? = null
    ) {
        companion object {
            /**
             * Only code and title are taken from the FieldEntity.
             */
            fun fromEntity(e: FieldEntity?): Bank = Bank(
                code = e?.code,
                title = e?.title
            )
        }
    }

    data class Menu(
        val journey: String? = null
    ) {
        companion object {
            fun fromEntity(e: MenuEntity?): Menu = Menu(journey = e?.journey)
        }
    }

    data class Account(val code: String? = null) {
        companion object {
            fun fromEntity(e: OptionEntity?): Account = Account(code = e?.code)
        }
    }

    companion object {
        /**
         * Bank, menu and account always come back as non-null objects, even when the entity or its
         * parts are null. For example, a null entity gives Bank(null, null), Menu(null),
         * Account(null) and null dates and entry point.
         */
        fun fromEntity(entity: ElectronicStatementEntity?): RequestPeriodElectronicStatement {
            return RequestPeriodElectronicStatement(
                bank = Bank.fromEntity(entity?.bank),
                menu = Menu.fromEntity(entity?.menu),
                account = Account.fromEntity(entity?.account),
                startDateInIso = entity?.startDateInIso,
                endDateInIso = entity?.endDateInIso,
                entryPoint = entity?.entryPoint
            )
        }
    }
}
