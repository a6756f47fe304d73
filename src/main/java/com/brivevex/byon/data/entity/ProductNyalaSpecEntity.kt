/*
 * Holds the nullable data-layer form of a product application spec and converts it to and from the
 * domain ProductNyalaSpec. toModel turns every null into a fixed default. The companion fromModel
 * copies each domain value across and hands nested option, address, personal-information and menu
 * values to their own entity mappers. Nested conversion in both directions runs through those
 * entity classes, so a change to a nested domain type needs matching changes there. A field added
 * here must be wired into both methods, or it is silently dropped in one direction.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.PersonalInformation
import com.brivevex.byon.domain.model.ProductNyalaSpec
import mapper.EntityMapper
import extensions.orFalse

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * fields. The non-null guarantees of the domain type only begin once toModel has run.
 */
data class ProductNyalaSpecEntity(
    val code: String? = null,
    val referenceNumber: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val fullName: String? = null,
    val hasCreditCard: Boolean? = null,
    val hasGiro: Boolean? = null,
    val hasNPWP: Boolean? = null,
    val hasEmergencyContact: Boolean? = null,
    val isApplyCreditCard: Boolean? = null,
    val sourceOfFund: OptionEntity? = null,
    val purpose: OptionEntity? = null,
    val atmProposal: OptionEntity? = null,
    val atmDelivery: OptionEntity? = null,
    val address: AddressEntity? = null,
    val emergencyContact: PersonalInformationEntity? = null,
    val emergencyContactAddress: AddressEntity? = null,
    val npwpNumber: String? = null,
    val isApplyGiro: Boolean? = null,
    val creditCardDeliveryLocation: String? = null,
    val otp: String? = null,
    val onlineSessionId: String? = null,
    val tncIdentifiers: List<String>? = null,
    val gender: String? = null,
    val benefits: MenuEntity? = null,
    val consumerTypes: List<OptionEntity>? = null,
    val selectedConsumerType: OptionEntity? = null,
    val tncCode: String? = null
) : EntityMapper<ProductNyalaSpec> {

    /**
     * Worked example: an entity holding only code "A1" maps to a model with code "A1",
     * referenceNumber "", hasCreditCard false, consumerTypes empty and sourceOfFund equal to
     * Option(). Nested values are converted by each nested entity's own toModel, so their inner
     * defaults are decided there.
     */
    override fun toModel(): ProductNyalaSpec {
        // Each nullable field falls back to a fixed value. Strings become "", lists become
        // emptyList(), and nested values become a freshly constructed default such as Option(),
        // Address(), PersonalInformation() or Menu(). Booleans go through orFalse(). Callers
        // cannot tell an absent value from an explicitly empty one.
        return ProductNyalaSpec(
            code = code ?: "",
            referenceNumber = referenceNumber ?: "",
            phoneNumber = phoneNumber ?: "",
            email = email ?: "",
            fullName = fullName ?: "",
            hasCreditCard = hasCreditCard.orFalse(),
            hasGiro = hasGiro.orFalse(),
            hasNPWP = hasNPWP.orFalse(),
            hasEmergencyContact = hasEmergencyContact.orFalse(),
            isApplyCreditCard = isApplyCreditCard.orFalse(),
            sourceOfFund = sourceOfFund?.toModel() ?: Option(),
            purpose = purpose?.toModel() ?: Option(),
            atmProposal = atmProposal?.toModel() ?: Option(),
            atmDelivery = atmDelivery?.toModel() ?: Option(),
            address = address?.toModel() ?: Address(),
            emergencyContact = emergencyContact?.toModel() ?: PersonalInformation(),
            emergencyContactAddress = emergencyContactAddress?.toModel() ?: Address(),
            npwpNumber = npwpNumber ?: "",
            isApplyGiro = isApplyGiro.orFalse(),
            creditCardDeliveryLocation = creditCardDeliveryLocation ?: "",
            otp = otp ?: "",
            onlineSessionId = onlineSessionId ?: "",
            tncIdentifiers = tncIdentifiers ?: emptyList(),
            gender = gender ?: "",
            benefits = benefits?.toModel() ?: Menu(),
            consumerTypes = consumerTypes?.map { it.toModel() } ?: emptyList(),
            selectedConsumerType = selectedConsumerType?.toModel() ?: Option(),
            tncCode = tncCode ?: ""
        )
    }

    /**
     * The companion lets callers convert without an existing instance, as
     * ProductNyalaSpecEntity.fromModel(model).
     */
    companion object {
        /**
         * Does no defaulting of its own: scalar fields are copied straight from the model, so
         * defaults that toModel produced come back as real values. For example, an entity with
         * referenceNumber null becomes a model with "", and fromModel of that model gives
         * referenceNumber "" rather than null.
         */
        fun fromModel(model: ProductNyalaSpec): ProductNyalaSpecEntity {
            // consumerTypes is mapped element by element, keeping order and size, and an empty
            // model list gives an empty entity list rather than null. tncIdentifiers is passed
            // through without conversion because its elements are plain strings.
            return ProductNyalaSpecEntity(
                code = model.code,
                referenceNumber = model.referenceNumber,
                phoneNumber = model.phoneNumber,
                email = model.email,
                fullName = model.fullName,
                hasCreditCard = model.hasCreditCard,
                hasGiro = model.hasGiro,
                hasNPWP = model.hasNPWP,
                hasEmergencyContact = model.hasEmergencyContact,
                isApplyCreditCard = model.isApplyCreditCard,
                sourceOfFund = OptionEntity.fromModel(model.sourceOfFund),
                purpose = OptionEntity.fromModel(model.purpose),
                atmProposal = OptionEntity.fromModel(model.atmProposal),
                atmDelivery = OptionEntity.fromModel(model.atmDelivery),
                address = AddressEntity.fromModel(model.address),
                emergencyContact = PersonalInformationEntity.fromModel(model.emergencyContact),
                emergencyContactAddress = AddressEntity.fromModel(model.emergencyContactAddress),
                npwpNumber = model.npwpNumber,
                isApplyGiro = model.isApplyGiro,
                creditCardDeliveryLocation = model.creditCardDeliveryLocation,
                otp = model.otp,
                onlineSessionId = model.onlineSessionId,
                tncIdentifiers = model.tncIdentifiers,
                gender = model.gender,
                benefits = MenuEntity.fromModel(model.benefits),
                consumerTypes = model.consumerTypes.map { OptionEntity.fromModel(it) },
                selectedConsumerType = OptionEntity.fromModel(model.selectedConsumerType),
                tncCode = model.tncCode
            )
        }
    }
}
