/*
 * Converts bank details between the remote model and BankEntity, where one pair of entity fields,
 * bankId and bankName, serves both domestic and telegraphic banks. fromEntity splits that pair by
 * bankType into either bankId/bankName or swiftCode/name. toEntity folds it back, choosing the
 * type from whether a swift code is present. Country, city and national clearing code go through
 * their own model converters in both directions.
 */
package com.brivevex.byon.remote.model

import bank.BankType
import com.brivevex.byon.data.entity.BankEntity
import json.JsonFieldName

data class RemoteBank(
    val bankId: String? = null,
    val bankName: String? = null,
    val accountNo: String? = null,
    val availableTransaction: List<String>? = null,
    @JsonFieldName("enabled") val isEnabled: Boolean? = null,
    val description: String? = null,
    val swiftCode: String? = null,
    val name: String? = null,
    val address: String? = null,
    val country: RemoteOption? = null,
    val city: RemoteOption? = null,
    @JsonFieldName("ncc") val nationalClearingCode: RemoteNationalClearingCode? = null
) {

    companion object {

        // Telegraphic banks keep their swift code and name in the entity's bankId and bankName
        fun fromEntity(bankEntity: BankEntity?): RemoteBank {
            // A null entity, or one whose bankType is neither DOMESTIC nor TELEGRAPHIC, leaves all
            // four id and name fields null.
            return RemoteBank(
                bankId = if (bankEntity?.bankType == BankType.DOMESTIC) bankEntity.bankId else null,
                bankName = if (bankEntity?.bankType == BankType.DOMESTIC) bankEntity.bankName else null,
                accountNo = bankEntity?.accountNo,
                availableTransaction = bankEntity?.availableTransaction,
                isEnabled = bankEntity?.isEnabled,
                description = bankEntity?.description,
                swiftCode = if (bankEntity?.bankType == BankType.TELEGRAPHIC) bankEntity.bankId else null,
                name = if (bankEntity?.bankType == BankType.TELEGRAPHIC) bankEntity.bankName else null,
                address = bankEntity?.address,
                country = RemoteOption.fromEntity(bankEntity?.country),
                city = RemoteOption.fromEntity(bankEntity?.city),
                nationalClearingCode = RemoteNationalClearingCode.fromEntity(bankEntity?.nationalClearingCode)
            )
        }
    }

    // A bank with a swift code is treated as telegraphic
    private fun isTelegraphicBank() =  swiftCode?.isNotEmpty() == true

    /**
     * With swiftCode "ABCDUS33" and bankId "001", the entity's bankId becomes "ABCDUS33". With an
     * empty or null swift code it becomes "001".
     */
    private fun getBankTypeId(): String? {
        return if (isTelegraphicBank()) {
            swiftCode
        } else {
            bankId
        }
    }

    private fun getBankTypeName(): String? {
        return if (isTelegraphicBank()) {
            // A telegraphic bank with a null or empty name falls back to bankName, so the entity
            // still gets a name when only bankName was sent.
            name.orEmpty().ifEmpty { bankName }
        } else {
            bankName
        }
    }

    private fun getBankTypeValue(): BankType {
        return if (isTelegraphicBank()) {
            BankType.TELEGRAPHIC
        } else {
            BankType.DOMESTIC
        }
    }

    /**
     * isEnabled defaults to true when absent, so the entity is disabled only when the remote model
     * carries false explicitly.
     */
    fun toEntity(): BankEntity {
        return BankEntity(
            bankId = getBankTypeId(),
            bankName = getBankTypeName(),
            bankType = getBankTypeValue(),
            accountNo = accountNo,
            availableTransaction = availableTransaction,
            isEnabled = isEnabled ?: true,
            description = description,
            address = address,
            country = country?.toEntity(),
            city = city?.toEntity(),
            nationalClearingCode = nationalClearingCode?.toEntity()
        )
    }
}
