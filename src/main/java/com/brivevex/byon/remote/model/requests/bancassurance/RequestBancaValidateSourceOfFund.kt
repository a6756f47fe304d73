/*
 * Builds the request body that validates the source of fund for a bancassurance purchase, copying
 * a buy-spec entity into nested data classes that Gson serializes. The outer fromEntity hands each
 * part to the fromEntity of its nested class, and each of those copies fields one by one. A null
 * entity at any level gives an object whose fields are all null instead of failing.
 * @SerializedName sets the JSON key, so sourceAccount is sent as "sourceOfFund".
 */
package com.brivevex.byon.remote.model.requests.bancassurance

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.BancassuranceBuySpecEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.PremiEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class RequestBancaValidateSourceOfFund(
    val premi: Premi? = null,
    @field:SerializedName("sourceOfFund")
    val sourceAccount: SourceAccount? = null
) {
    companion object {
        /**
         * Even with a null entity, premi and sourceAccount are non-null objects built from null,
         * holding only null fields.
         */
        fun fromEntity(entity: BancassuranceBuySpecEntity?): RequestBancaValidateSourceOfFund {
            return RequestBancaValidateSourceOfFund(
                Premi.fromEntity(entity?.premi),
                SourceAccount.fromEntity(entity?.sourceAccount)
            )
        }
    }

    /**
     * amount and unit go out as premiAmount and premiUnit, while adminFee and planCode keep their
     * own names.
     */
    data class Premi(
        @field:SerializedName("premiAmount")
        val amount: BigDecimal? = null,
        @field:SerializedName("premiUnit")
        val unit: String? = null,
        val adminFee: BigDecimal? = null,
        val planCode: String? = null
    ) {
        companion object {
            fun fromEntity(entity: PremiEntity?): Premi {
                return Premi(
                    entity?.amount,
                    entity?.unit,
                    entity?.adminFee,
                    entity?.planCode
                )
            }
        }
    }

    data class SourceAccount(
        val productCode: String? = null,
        val productName: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val branchCode: String? = null,
        val mcBit: String? = null,
        val accountId: String? = null,
        val labelDebitAccount: String? = null,
        val cif: String? = null,
        val accountBalances: List<AccountBalance>? = null
    ) {
        companion object {
            /**
             * accountBalances stays null when the entity or its list is null; an empty list maps
             * to an empty list, and elements are converted in order.
             */
            fun fromEntity(entity: BankAccountEntity?): SourceAccount {
                return SourceAccount(
                    entity?.productCode,
                    entity?.productName,
                    entity?.accountNo,
                    entity?.accountType,
                    entity?.branchCode,
                    entity?.mcBit,
                    entity?.accountId,
                    entity?.labelDebitAccount,
                    entity?.cif,
                    entity?.accountBalances?.map { AccountBalance.fromEntity(it) }
                )
            }
        }
    }

    data class AccountBalance(
        @field:SerializedName("accountCcy")
        val currency: String? = null,
        val balance: BigDecimal? = null,
        val isAvailable: Boolean? = null
    ) {
        companion object {
            fun fromEntity(entity: AccountBalanceEntity?): AccountBalance {
                // currency is the code of the entity's currency object, sent as accountCcy, and is
                // null if either is missing.
                return AccountBalance(
                    entity?.currency?.code,
                    entity?.balance,
                    entity?.isAvailable
                )
            }
        }
    }
}
