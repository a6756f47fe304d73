/*
 * Builds the validate request from a ProductNyalaSpecEntity by copying its plain fields and
 * turning its nested parts into remote models through the fromEntity helpers of RemoteOption,
 * RemoteAddress and RemotePersonalInformation. Several properties go out under JSON keys that
 * differ from their Kotlin names. When the entity is null, every directly copied field comes out
 * null.
 */
package com.brivevex.byon.remote.model.requests.cif.nyala

import com.brivevex.byon.data.entity.ProductNyalaSpecEntity
import com.brivevex.byon.remote.model.RemoteAddress
import com.brivevex.byon.remote.model.RemoteOption
import com.brivevex.byon.remote.model.RemotePersonalInformation

import json.JsonFieldName

/**
 * Each JsonFieldName value is the key sent on the wire: hasCreditCard goes out as
 * isHaveCreditCard, and atmProposal goes out as createAtm. Renaming the Kotlin property leaves
 * that key unchanged, while editing the annotation value changes what the server receives. All
 * properties default to null.
 */
data class RequestValidate(
    val code: String? = null,
    val referenceNumber: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val fullName: String? = null,
    @field:JsonFieldName(value = "isHaveCreditCard") val hasCreditCard: Boolean? = null,
    @field:JsonFieldName(value = "isHaveGiro") val hasGiro: Boolean? = null,
    @field:JsonFieldName(value = "isHaveNPWP") val hasNPWP: Boolean? = null,
    val isApplyGiro: Boolean? = null,
    @field:JsonFieldName(value = "createAtm") val atmProposal: String? = null,
    @field:JsonFieldName(value = "sendAtm") val atmDelivery: String? = null,
    @field:JsonFieldName(value = "ccCardFlag") val isApplyCreditCard: Boolean? = null,
    @field:JsonFieldName(value = "ccDeliveryLocation") val creditCardDeliveryLocation: String? = null,
    val sourceOfFund: RemoteOption? = null,
    val purpose: RemoteOption? = null,
    val address: RemoteAddress? = null,
    @field:JsonFieldName(value = "isHaveEmergencyContact") val hasEmergencyContact: Boolean? = null,
    val emergencyContact: RemotePersonalInformation? = null,
    val emergencyContactAddress: RemoteAddress? = null,
    @field:JsonFieldName(value = "npwp") val npwpNumber: String? = null,
    val gender: String? = null,
    @field:JsonFieldName(value = "consumerType") val selectedConsumerType: RemoteOption? = null
) {
    companion object {
        /**
         * Arguments are positional, so their order must match the constructor exactly. Many
         * neighbouring parameters share a type, so a reordering would still compile but put values
         * in the wrong fields. atmProposal and atmDelivery are reduced to their RemoteOption code,
         * while sourceOfFund, purpose and selectedConsumerType keep the whole option.
         */
        fun fromEntity(
            productNyalaSpecEntity: ProductNyalaSpecEntity?
        ) = RequestValidate(
            productNyalaSpecEntity?.code,
            productNyalaSpecEntity?.referenceNumber,
            productNyalaSpecEntity?.phoneNumber,
            productNyalaSpecEntity?.email,
            productNyalaSpecEntity?.fullName,
            productNyalaSpecEntity?.hasCreditCard,
            productNyalaSpecEntity?.hasGiro,
            productNyalaSpecEntity?.hasNPWP,
            productNyalaSpecEntity?.isApplyGiro,
            RemoteOption.fromEntity(productNyalaSpecEntity?.atmProposal).code,
            RemoteOption.fromEntity(productNyalaSpecEntity?.atmDelivery).code,
            productNyalaSpecEntity?.isApplyCreditCard,
            productNyalaSpecEntity?.creditCardDeliveryLocation,
            RemoteOption.fromEntity(productNyalaSpecEntity?.sourceOfFund),
            RemoteOption.fromEntity(productNyalaSpecEntity?.purpose),
            RemoteAddress.fromEntity(productNyalaSpecEntity?.address),
            productNyalaSpecEntity?.hasEmergencyContact,
            RemotePersonalInformation.fromEntity(productNyalaSpecEntity?.emergencyContact),
            RemoteAddress.fromEntity(productNyalaSpecEntity?.emergencyContactAddress),
            productNyalaSpecEntity?.npwpNumber,
            productNyalaSpecEntity?.gender,
            RemoteOption.fromEntity(productNyalaSpecEntity?.selectedConsumerType)
        )
    }
}
