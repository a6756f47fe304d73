/*
 * Maps one bank record between the nullable data-layer BankEntity and the domain Bank. toModel
 * replaces each missing value with a fallback: empty strings and lists, false, BankType.DOMESTIC,
 * and default Option and NationalClearingCode objects. The nested country, city and clearing-code
 * entities are converted by their own toModel. fromModel copies the fields back and converts the
 * nested objects through their companions' fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Bank
import com.brivevex.byon.domain.model.NationalClearingCode
import com.brivevex.byon.domain.model.Option
import bank.BankType
import extensions.orFalse
import mapper.EntityMapper

data class BankEntity(
    val bankId: String? = null,
    val bankName: String? = null,
    val bankType: BankType? = null,
    val accountNo: String? = null,
    val availableTransaction: List<String>? = null,
    val isEnabled: Boolean? = null,
    val description: String? = null,
    val address: String? = null,
    val country: OptionEntity? = null,
    val city: OptionEntity? = null,
    val nationalClearingCode: NationalClearingCodeEntity? = null
) : EntityMapper<Bank> {
    /**
     * A round trip does not keep nulls. A null bankType comes back from fromModel as DOMESTIC, and
     * a null bankName comes back as an empty string.
     */
    override fun toModel(): Bank {
        return Bank(
            bankId = bankId.orEmpty(),
            bankName = bankName.orEmpty(),
            bankType = bankType ?: BankType.DOMESTIC,
            accountNo = accountNo.orEmpty(),
            availableTransaction = availableTransaction ?: emptyList(),
            isEnabled = isEnabled.orFalse(),
            description = description.orEmpty(),
            address = address.orEmpty(),
            country = country?.toModel() ?: Option(),
            city = city?.toModel() ?: Option(),
            nationalClearingCode = nationalClearingCode?.toModel() ?: NationalClearingCode()
        )
    }

    companion object {
        /**
         * Model values are passed through without checks, so an empty accountNo stays an empty
         * string in the entity rather than becoming null.
         */
        fun fromModel(model: Bank): BankEntity {
            return BankEntity(
                bankId = model.bankId,
                bankName = model.bankName,
                bankType = model.bankType,
                accountNo = model.accountNo,
                availableTransaction = model.availableTransaction,
                isEnabled = model.isEnabled,
                description = model.description,
                address = model.address,
                country = OptionEntity.fromModel(model.country),
                city = OptionEntity.fromModel(model.city),
                nationalClearingCode = NationalClearingCodeEntity.fromModel(model.nationalClearingCode)
            )
        }
    }
}
