/*
 * Converts bank contact records between a storage form with all-nullable fields and the domain
 * BankContact model. toModel fills every gap with an empty value or a default nested model, so the
 * domain side never sees null. fromModel goes the other way and rebuilds nested entities through
 * their own fromModel functions. A round trip does not restore nulls: an entity with identifier
 * null becomes a model with identifier "" and then an entity with identifier "".
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Bank
import com.brivevex.byon.domain.model.BankContact
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.Tips
import extensions.orFalse
import mapper.EntityMapper

/**
 * Every property defaults to null, so an instance can be built from any subset of fields.
 * Implementing EntityMapper ties this type to BankContact through toModel, which callers use to
 * get the domain object.
 */
data class BankContactEntity(
    val identifier: String? = null,
    val accountNumber: String? = null,
    val accountName: String? = null,
    val accountFullName: String? = null,
    val nickname: String? = null,
    val intervalCategory: String? = null,
    val bank: BankEntity? = null,
    val email: String? = null,
    val descriptions: List<DescriptionEntity>? = null,
    val transferCategory: String? = null,
    val transferStatus: String? = null,
    val isFavorite: Boolean? = null,
    val proxy: String? = null,
    val headlines: List<String>? = null,
    val tags: List<TagEntity>? = null,
    val nccValue: String? = null,
    val address: String? = null,
    val domicile: OptionEntity? = null,
    val category: OptionEntity? = null,
    val resident: OptionEntity? = null,
    val country: OptionEntity? = null,
    val tips: TipsEntity? = null,
    val defaultResidentCode: String? = null,
    val transferPurpose: OptionEntity? = null
) : EntityMapper<BankContact> {

    // Missing values fall back to empty strings, empty lists and default models
    override fun toModel(): BankContact = BankContact(
        identifier = identifier ?: "",
        accountNumber = accountNumber ?: "",
        accountName = accountName ?: "",
        accountFullName = accountFullName ?: "",
        nickname = nickname ?: "",
        intervalCategory = intervalCategory ?: "",
        bank = bank?.toModel() ?: Bank(),
        email = email ?: "",
        descriptions = descriptions?.map { it.toModel() } ?: emptyList(),
        transferCategory = transferCategory ?: "",
        transferStatus = transferStatus ?: "",
        isFavorite = isFavorite.orFalse(),
        proxy = proxy ?: "",
        headlines = headlines ?: emptyList(),
        tags = tags?.map { it.toModel() } ?: emptyList(),
        nccValue = nccValue ?: "",
        address = address ?: "",
        domicile = domicile?.toModel() ?: Option(),
        category = category?.toModel() ?: Option(),
        resident = resident?.toModel() ?: Option(),
        country = country?.toModel() ?: Option(),
        tips = tips?.toModel() ?: Tips(),
        defaultResidentCode = defaultResidentCode ?: "",
        transferPurpose = transferPurpose?.toModel() ?: Option()
    )

    /**
     * fromModel sits in the companion so it can be called as BankContactEntity.fromModel(model)
     * without an existing entity.
     */
    companion object {
        // Each model field is copied into the matching entity field. Descriptions and tags are
        // mapped element by element, and the bank, tips and each option field are converted one at
        // a time by their entity types. The model's lists are read without null checks, so a
        // contact with no tags yields an empty tags list here rather than null.
        fun fromModel(model: BankContact) = BankContactEntity(
            identifier = model.identifier,
            accountNumber = model.accountNumber,
            accountName = model.accountName,
            accountFullName = model.accountFullName,
            nickname = model.nickname,
            intervalCategory = model.intervalCategory,
            bank = BankEntity.fromModel(model.bank),
            email = model.email,
            descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) },
            transferCategory = model.transferCategory,
            transferStatus = model.transferStatus,
            isFavorite = model.isFavorite,
            proxy = model.proxy,
            headlines = model.headlines,
            tags = model.tags.map { TagEntity.fromModel(it) },
            nccValue = model.nccValue,
            address = model.address,
            domicile = OptionEntity.fromModel(model.domicile),
            category = OptionEntity.fromModel(model.category),
            resident = OptionEntity.fromModel(model.resident),
            country = OptionEntity.fromModel(model.country),
            tips = TipsEntity.fromModel(model.tips),
            defaultResidentCode = model.defaultResidentCode,
            transferPurpose = OptionEntity.fromModel(model.transferPurpose)
        )
    }
}
