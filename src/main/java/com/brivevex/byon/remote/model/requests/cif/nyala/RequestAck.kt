package com.brivevex.byon.remote.model.requests.cif.nyala

import com.brivevex.byon.data.entity.ProductNyalaSpecEntity
import com.brivevex.byon.remote.model.RemoteAddress
import com.brivevex.byon.remote.model.RemoteOption
import com.brivevex.byon.remote.model.RemotePersonalInformation
import com.google.gson.annotations.SerializedName

/**
 * Contains new account attribute data
 *
 * @property code code of the product spec
 * @property referenceNumber ack reference number
 * @property phoneNumber new account application phone number
 * @property email new account application email
 * @property fullName new account application full name
 * @property hasCreditCard flag to check whether user already has credit card or not
 * @property hasGiro flag to check whether user already has giro or not
 * @property hasNPWP flag to check whether user already has npwp or not
 * @property isApplyGiro flag to check whether user check to apply giro or not
 * @property isApplyCreditCard flag to check whether user check to apply credit card or not
 * @property creditCardDeliveryLocation location where the credit card is delivered
 * @property sourceOfFund user's current source of fund selection. Check [fromEntity] for mapping process
 * @property purpose user's current purpose selection. Check [fromEntity] for mapping process
 * @property address user's current address. Check [fromEntity] for mapping process
 * @property npwpNumber user's current NPWP number
 * @property otp otp used for submitting new account proposal process
 * @property onlineSessionId current session id
 * @property tncIdentifiers identifiers of the terms and conditions
 * @property gender user's gender
 * @property selectedConsumerType selected option for consumer type
 * @property atmProposal selected option code for atm proposal
 * @property atmDelivery selected option code for atm delivery
 * @property emergencyContact contains emergency contact information
 * @property emergencyContactAddress contains emergency contact address
 * @property hasEmergencyContact flag to check whether user has an emergency contact or not
 */
data class RequestAck(

    val code: String? = null,

    val referenceNumber: String? = null,

    val phoneNumber: String? = null,

    val email: String? = null,

    val fullName: String? = null,

    @field:SerializedName("isHaveCreditCard")
    val hasCreditCard: Boolean? = null,

    @field:SerializedName("isHaveGiro")
    val hasGiro: Boolean? = null,

    @field:SerializedName("isHaveNPWP")
    val hasNPWP: Boolean? = null,

    val isApplyGiro: Boolean? = null,

    @field:SerializedName("createAtm")
    val atmProposal: String? = null,

    @field:SerializedName("sendAtm")
    val atmDelivery: String? = null,

    @field:SerializedName("ccCardFlag")
    val isApplyCreditCard: Boolean? = null,

    @field:SerializedName("ccDeliveryLocation")
    val creditCardDeliveryLocation: String? = null,

    val sourceOfFund: RemoteOption? = null,

    val purpose: RemoteOption? = null,

    val address: RemoteAddress? = null,

    @field:SerializedName("isHaveEmergencyContact")
    val hasEmergencyContact: Boolean? = null,

    val emergencyContact: RemotePersonalInformation? = null,

    val emergencyContactAddress: RemoteAddress? = null,

    @field:SerializedName("npwp")
    val npwpNumber: String? = null,

    @field:SerializedName("responseCodeOTP")
    val otp: String? = null,

    val onlineSessionId: String? = null,

    @field:SerializedName("tacId")
    val tncIdentifiers: List<String>? = null,

    val gender: String? = null,

    @field:SerializedName("consumerType")
    val selectedConsumerType: RemoteOption? = null
) {
    companion object {
        /**
         * A null entity is accepted and never throws here: every plain field then stays null, and
         * each nested field takes whatever its own fromEntity helper returns for null input. ATM
         * proposal and delivery are reduced to the option's code, so only a plain string reaches
         * the request, while source of fund, purpose and consumer type keep the whole option
         * object. Because code is read without a safe call, RemoteOption.fromEntity must return a
         * non-null option even when the entity or its field is null. If that return type became
         * nullable, these two lines would stop compiling. The TnC identifier list is passed
         * through as the same list reference, not a copy. Every request field is mapped here, so a
         * property added to RequestAck stays null unless a matching line is added.
         */
        fun fromEntity(entity: ProductNyalaSpecEntity?): RequestAck = RequestAck(
            code = entity?.code,
            referenceNumber = entity?.referenceNumber,
            phoneNumber = entity?.phoneNumber,
            email = entity?.email,
            fullName = entity?.fullName,
            hasCreditCard = entity?.hasCreditCard,
            hasGiro = entity?.hasGiro,
            hasNPWP = entity?.hasNPWP,
            isApplyGiro = entity?.isApplyGiro,
            atmProposal = RemoteOption.fromEntity(entity?.atmProposal).code,
            atmDelivery = RemoteOption.fromEntity(entity?.atmDelivery).code,
            isApplyCreditCard = entity?.isApplyCreditCard,
            creditCardDeliveryLocation = entity?.creditCardDeliveryLocation,
            sourceOfFund = RemoteOption.fromEntity(entity?.sourceOfFund),
            purpose = RemoteOption.fromEntity(entity?.purpose),
            address = RemoteAddress.fromEntity(entity?.address),
            hasEmergencyContact = entity?.hasEmergencyContact,
            emergencyContact = RemotePersonalInformation.fromEntity(entity?.emergencyContact),
            emergencyContactAddress = RemoteAddress.fromEntity(entity?.emergencyContactAddress),
            npwpNumber = entity?.npwpNumber,
            otp = entity?.otp,
            onlineSessionId = entity?.onlineSessionId,
            tncIdentifiers = entity?.tncIdentifiers,
            gender = entity?.gender,
            selectedConsumerType = RemoteOption.fromEntity(entity?.selectedConsumerType),
        )
    }
}
