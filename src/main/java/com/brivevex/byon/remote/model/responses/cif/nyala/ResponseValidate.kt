/*
 * Holds the fields of a validation response, all nullable, and converts them into a
 * ProductNyalaSpecEntity through the ToEntity interface. Several properties carry a JsonFieldName
 * annotation with a key that differs from the property name, such as createAtm on atmProposal.
 * During conversion, plain values are copied across, and nested remote objects are converted by
 * their own toEntity.
 */
package com.brivevex.byon.remote.model.responses.cif.nyala

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.ProductNyalaSpecEntity
import com.brivevex.byon.remote.model.RemoteAddress
import com.brivevex.byon.remote.model.RemoteOption
import com.brivevex.byon.remote.model.RemotePersonalInformation
import json.JsonFieldName
import mapper.ToEntity

/**
 * Every property defaults to null, so a response that leaves out a field still constructs and
 * passes that null through to the entity.
 */
data class ResponseValidate(
    val code: String? = null,
    val referenceNumber: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val fullName: String? = null,
    @JsonFieldName("isHaveCreditCard")
    val hasCreditCard: Boolean? = null,
    @JsonFieldName("isHaveGiro")
    val hasGiro: Boolean? = null,
    @JsonFieldName("isHaveNPWP")
    val hasNPWP: Boolean? = null,
    val isApplyGiro: Boolean? = null,
    @JsonFieldName("createAtm")
    val atmProposal: String? = null,
    @JsonFieldName("sendAtm")
    val atmDelivery: String? = null,
    @JsonFieldName("ccCardFlag")
    val isApplyCreditCard: Boolean? = null,
    @JsonFieldName("ccDeliveryLocation")
    val creditCardDeliveryLocation: String? = null,
    val sourceOfFund: RemoteOption? = null,
    val purpose: RemoteOption? = null,
    val address: RemoteAddress? = null,
    @JsonFieldName("isHaveEmergencyContact")
    val hasEmergencyContact: Boolean? = null,
    val emergencyContact: RemotePersonalInformation? = null,
    val emergencyContactAddress: RemoteAddress? = null,
    @JsonFieldName("npwp")
    val npwpNumber: String? = null,
    val onlineSessionId: String? = null,
    val gender: String? = null,
    @JsonFieldName("consumerType")
    val selectedConsumerType: RemoteOption? = null,
    @JsonFieldName("tacCode")
    val tncCode: String? = null
) : ToEntity<ProductNyalaSpecEntity> {
    /**
     * Nested objects use safe calls, so a null sourceOfFund, purpose, address or emergency contact
     * stays null in the entity. The two ATM values are wrapped whether or not they are null. For
     * example, a null atmProposal still yields OptionEntity(null), not a null option.
     */
    override fun toEntity(): ProductNyalaSpecEntity {
        // The arguments are named, so their order here does not follow the property order and does
        // not need to.
        return ProductNyalaSpecEntity(
            code = code,
            referenceNumber = referenceNumber,
            phoneNumber = phoneNumber,
            email = email,
            fullName = fullName,
            hasCreditCard = hasCreditCard,
            hasGiro = hasGiro,
            hasNPWP = hasNPWP,
            hasEmergencyContact = hasEmergencyContact,
            isApplyCreditCard = isApplyCreditCard,
            sourceOfFund = sourceOfFund?.toEntity(),
            purpose = purpose?.toEntity(),
            // ATM codes are wrapped as options carrying only the code
            atmProposal = OptionEntity(atmProposal),
            atmDelivery = OptionEntity(atmDelivery),
            address = address?.toEntity(),
            emergencyContact = emergencyContact?.toEntity(),
            emergencyContactAddress = emergencyContactAddress?.toEntity(),
            npwpNumber = npwpNumber,
            isApplyGiro = isApplyGiro,
            creditCardDeliveryLocation = creditCardDeliveryLocation,
            onlineSessionId = onlineSessionId,
            gender = gender,
            selectedConsumerType = selectedConsumerType?.toEntity(),
            tncCode = tncCode
        )
    }
}
