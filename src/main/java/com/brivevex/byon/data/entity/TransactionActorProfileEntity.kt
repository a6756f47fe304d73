/*
 * Converts transaction actor profile data both ways between a nullable entity form and the domain
 * model. toModel replaces each missing value with an empty string, an empty Option or the
 * orDefault result, so the model never receives null. fromModel copies the fields back and
 * converts each Option through OptionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.TransactionActorProfile
import mapper.EntityMapper
import extensions.orDefault

data class TransactionActorProfileEntity(
    val name: String? = null,
    val accountFullname: String? = null,
    val category: OptionEntity? = null,
    val domicile: OptionEntity? = null,
    val citizenship: OptionEntity? = null,
    val resident: OptionEntity? = null,
    val country: OptionEntity? = null,
    val address: String? = null,
    val isRequiredRecipientInfo: Boolean? = null
): EntityMapper<TransactionActorProfile> {
    /**
     * The entity has no field for defaultResidentCode, so it is always set to an empty string
     * here. A code set on the model is therefore lost after fromModel followed by toModel.
     */
    override fun toModel(): TransactionActorProfile = TransactionActorProfile(
        name = name ?: "",
        accountFullname = accountFullname ?: "",
        category = category?.toModel() ?: Option(),
        domicile = domicile?.toModel() ?: Option(),
        citizenship = citizenship?.toModel() ?: Option(),
        resident = resident?.toModel() ?: Option(),
        country = country?.toModel() ?: Option(),
        address = address ?: "",
        isRequiredRecipientInfo = isRequiredRecipientInfo.orDefault(),
        defaultResidentCode = ""
    )

    companion object {
        // Fields are copied one to one, and defaultResidentCode has no counterpart.
        fun fromModel(model: TransactionActorProfile): TransactionActorProfileEntity = TransactionActorProfileEntity(
            name = model.name,
            accountFullname = model.accountFullname,
            category = OptionEntity.fromModel(model.category),
            domicile = OptionEntity.fromModel(model.domicile),
            citizenship = OptionEntity.fromModel(model.citizenship),
            resident = OptionEntity.fromModel(model.resident),
            country = OptionEntity.fromModel(model.country),
            address = model.address,
            isRequiredRecipientInfo = model.isRequiredRecipientInfo
        )
    }
}
