/*
 * Converts a bank contact between its JSON-mapped network form and the local BankContactEntity, in
 * both directions, field by field. Every property is nullable and defaults to null, so keys
 * missing from the JSON stay null instead of failing. JsonFieldName links the JSON keys "id",
 * "accountNo" and "status" to properties with different names. Nested objects and lists are
 * converted through their own type's conversion functions, and plain values are copied across
 * unchanged.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BankContactEntity
import json.JsonFieldName

/**
 * Besides the three renamed keys, each property is bound to the JSON key with its own name, so
 * renaming a property changes which key it reads.
 */
data class RemoteBankContact(
    @JsonFieldName("id")
    val identifier: String? = null,

    val bank: RemoteBank? = null,

    @JsonFieldName("accountNo")
    val accountNumber: String? = null,

    val accountName: String? = null,

    val accountFullName: String? = null,

    val nickname: String? = null,

    val intervalCategory: String? = null,

    val email: String? = null,

    val descriptions: List<RemoteDescription>? = null,

    val isFavorite: Boolean? = null,

    val proxy: String? = null,

    val headlines: List<String>? = null,

    val tags: List<RemoteTag>? = null,

    @JsonFieldName("status")
    val transferStatus: String? = null,

    val transferCategory: String? = null,

    val nccValue: String? = null,

    val address: String? = null,

    val domicile: RemoteOption? = null,

    val category: RemoteOption? = null,

    val resident: RemoteOption? = null,

    val country: RemoteOption? = null,

    val tips: RemoteTips? = null,

    val defaultResidentCode: String? = null,

    val transferPurpose: RemoteOption? = null
) {
    /**
     * Null nested objects and null lists stay null because of the safe calls. A present list is
     * mapped element by element, so an empty list stays empty. The headlines strings are passed
     * through without mapping.
     */
    fun toEntity() = BankContactEntity(
        identifier = identifier,
        bank = bank?.toEntity(),
        accountNumber = accountNumber,
        accountName = accountName,
        accountFullName = accountFullName,
        nickname = nickname,
        intervalCategory = intervalCategory,
        email = email,
        descriptions = descriptions?.map { it.toEntity() },
        isFavorite = isFavorite,
        proxy = proxy,
        headlines = headlines,
        tags = tags?.map { it.toEntity() },
        transferStatus = transferStatus,
        transferCategory = transferCategory,
        nccValue = nccValue,
        address = address,
        domicile = domicile?.toEntity(),
        category = category?.toEntity(),
        resident = resident?.toEntity(),
        country = country?.toEntity(),
        tips = tips?.toEntity(),
        defaultResidentCode = defaultResidentCode,
        transferPurpose = transferPurpose?.toEntity()
    )

    companion object {
        // A null entity is accepted: every plain field then becomes null. Nested values, even when
        // null, are handed straight to their types' fromEntity functions, so what those fields
        // hold depends on those functions.
        fun fromEntity(entity: BankContactEntity?) = RemoteBankContact(
            identifier = entity?.identifier,
            bank = RemoteBank.fromEntity(entity?.bank),
            accountNumber = entity?.accountNumber,
            accountName = entity?.accountName,
            accountFullName = entity?.accountFullName,
            nickname = entity?.nickname,
            intervalCategory = entity?.intervalCategory,
            email = entity?.email,
            descriptions = entity?.descriptions?.map { RemoteDescription.fromEntity(it) },
            isFavorite = entity?.isFavorite,
            proxy = entity?.proxy,
            headlines = entity?.headlines,
            tags = entity?.tags?.map { RemoteTag.fromEntity(it) },
            transferStatus = entity?.transferStatus,
            transferCategory = entity?.transferCategory,
            nccValue = entity?.nccValue,
            address = entity?.address,
            domicile = RemoteOption.fromEntity(entity?.domicile),
            category = RemoteOption.fromEntity(entity?.category),
            resident = RemoteOption.fromEntity(entity?.resident),
            country = RemoteOption.fromEntity(entity?.country),
            tips = RemoteTips.fromEntity(entity?.tips),
            defaultResidentCode = entity?.defaultResidentCode,
            transferPurpose = RemoteOption.fromEntity(entity?.transferPurpose)
        )
    }
}
