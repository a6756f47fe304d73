/*
 * Holds one product application's form data as an immutable Parcelable value; every field has a
 * blank default, so a new instance starts empty and can be filled in through copy.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor properties, so any new field must
 * be a constructor property to survive parcelling.
 */
@Parcelize
data class ProductNyalaSpec(
    val code: String = "",
    val referenceNumber: String = "",
    val phoneNumber: String = "",
    val email: String = "",
    val fullName: String = "",
    val hasCreditCard: Boolean = false,
    val hasGiro: Boolean = false,
    val hasNPWP: Boolean = false,
    val hasEmergencyContact: Boolean = false,
    val isApplyCreditCard: Boolean = false,
    val sourceOfFund: Option = Option(),
    val purpose: Option = Option(),
    val atmProposal: Option = Option(),
    val atmDelivery: Option = Option(),
    val address: Address = Address(),
    val emergencyContact: PersonalInformation = PersonalInformation(),
    val emergencyContactAddress: Address = Address(),
    val npwpNumber: String = "",
    val isApplyGiro: Boolean = false,
    val creditCardDeliveryLocation: String = "",
    val otp: String = "",
    val onlineSessionId: String = "",
    val tncIdentifiers: List<String> = listOf(),
    val gender: String = "",
    val benefits: Menu = Menu(),
    val consumerTypes: List<Option> = listOf(),
    val selectedConsumerType: Option = Option(),
    val tncCode: String = "",
) : Parcelable
