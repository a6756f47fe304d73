/*
 * Converts a user profile in both directions between this nullable data-layer form and the
 * UserProfile domain model. toModel runs each nested entity through its own toModel and puts a
 * newly built default model wherever a field is null, so gaps in nested objects are filled rather
 * than carried over. fromModel goes the other way and hands each nested model to the matching
 * entity type's fromModel. The ID card number and the NPWP number both use the Npwp types, and
 * both addresses use the Address types.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BusinessInformation
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.PinOtp
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.domain.model.User
import com.brivevex.byon.domain.model.UserProfile

import mapper.EntityMapper
import extensions.orFalse


data class UserProfileEntity(
    val referenceNumber: String? = null,
    val isAvailableToUpdate: Boolean? = null,
    val tips: TipsEntity? = null,
    val user: UserEntity? = null,
    val idCardNumber: NpwpEntity? = null,
    val npwpNumber: NpwpEntity? = null,
    val netIncome: OptionEntity? = null,
    val averageTransaction: OptionEntity? = null,
    val mailingAddress: AddressEntity? = null,
    val ktpAddress: AddressEntity? = null,
    val businessInformation: BusinessInformationEntity? = null,
    val pinOtp: PinOtpEntity? = null
) : EntityMapper<UserProfile> {
    /**
     * A missing referenceNumber becomes an empty string through orEmpty, and isAvailableToUpdate
     * goes through orFalse. For example, an entity with only user set yields a UserProfile whose
     * tips, addresses, options, business information and pinOtp are all default-constructed.
     */
    override fun toModel() = UserProfile(
        referenceNumber = referenceNumber.orEmpty(),
        isAvailableToUpdate = isAvailableToUpdate.orFalse(),
        tips = tips?.toModel() ?: Tips(),
        user = user?.toModel() ?: User(),
        idCardNumber = idCardNumber?.toModel() ?: Npwp(),
        npwpNumber = npwpNumber?.toModel() ?: Npwp(),
        netIncome = netIncome?.toModel() ?: Option(),
        averageTransaction = averageTransaction?.toModel() ?: Option(),
        mailingAddress = mailingAddress?.toModel() ?: Address(),
        ktpAddress = ktpAddress?.toModel() ?: Address(),
        businessInformation = businessInformation?.toModel() ?: BusinessInformation(),
        pinOtp = pinOtp?.toModel() ?: PinOtp()
    )

    companion object {
        // Each nested value is converted by its own entity type's fromModel, and no defaults are
        // applied here, unlike toModel.
        fun fromModel(model: UserProfile) = UserProfileEntity(
            referenceNumber = model.referenceNumber,
            isAvailableToUpdate = model.isAvailableToUpdate,
            tips = TipsEntity.fromModel(model.tips),
            user = UserEntity.fromModel(model.user),
            idCardNumber = NpwpEntity.fromModel(model.idCardNumber),
            npwpNumber = NpwpEntity.fromModel(model.npwpNumber),
            netIncome = OptionEntity.fromModel(model.netIncome),
            averageTransaction = OptionEntity.fromModel(model.averageTransaction),
            mailingAddress = AddressEntity.fromModel(model.mailingAddress),
            ktpAddress = AddressEntity.fromModel(model.ktpAddress),
            businessInformation = BusinessInformationEntity.fromModel(model.businessInformation),
            pinOtp = PinOtpEntity.fromModel(model.pinOtp)
        )
    }
}
