/*
 * Converts a Gson-parsed accounts response into data entities. The top-level response, each
 * product group and each account each convert through their own toEntity, so the result keeps the
 * same nesting and list order as the response.
 */
package com.brivevex.byon.remote.model.responses.elecronicstatement

import com.brivevex.byon.data.entity.ElectronicStatementEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.OptionListEntity
import com.google.gson.annotations.SerializedName

data class ResponseAccountsElectronicStatement(
    val isProtected: Boolean? = null,
    val isCustomerMigration: Boolean? = null,
    val accounts: List<AccountList>? = null
) {
    data class AccountList(
        val productName: String? = null,
        val details: List<Account>? = null
    ) {
        /**
         * The product name becomes the group title. A null details list stays null rather than
         * becoming empty.
         */
        fun toEntity(): OptionListEntity = OptionListEntity(
            title = productName,
            options = details?.map { it.toEntity() },
        )
    }

    data class Account(
        val code: String? = null,
        @SerializedName("value")
        val title: String? = null,
        val description: String? = null,
        val isAvailable: Boolean? = null
    ) {
        fun toEntity(): OptionEntity = OptionEntity(
            code = code,
            title = title,
            description = description,
            isAvailable = isAvailable,
        )
    }

    /**
     * Only these three entity fields are set here, and a null accounts list passes through as
     * null.
     */
    fun toEntity(): ElectronicStatementEntity = ElectronicStatementEntity(
        isProtected = isProtected,
        isCustomerMigration = isCustomerMigration,
        accounts = accounts?.map { it.toEntity() },
    )
}
