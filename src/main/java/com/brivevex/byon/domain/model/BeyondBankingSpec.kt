/*
 * Groups the fields of one request as read-only properties: identifier and contact strings, two
 * Int deviation fields, and nested Address, Flight and Laboratory values.
 */
package com.brivevex.byon.domain.model

/**
 * Every parameter has a default (empty strings, zero, or a no-argument nested object), so callers
 * can pass only some named fields, and copy() can change single fields.
 */
data class BeyondBankingSpec(
    val transactionId: String = "",
    val otp: String = "",
    val tacId: String = "",
    val tncCode: String = "",
    val onlineSessionId: String = "",
    val requestId: String = "",
    val serviceDetail: String = "",
    val dateOfUse: String = "",
    val timeOfUse: String = "",
    val destinationAddress: Address = Address(),
    val flight: Flight = Flight(),
    val description: String = "",
    val vendor: String = "",
    val vehicleType: String = "",
    val deviation: Int = 0,
    val deviationReasonId: Int = 0,
    val deviationReason: String = "",
    val deviationDescription: String = "",
    val countryCode: String = "",
    val phoneNumber: String = "",
    val userStatus: String = "",
    val userName: String = "",
    val laboratory: Laboratory = Laboratory(),
    val requestDate: String = "",
    val nikRelationshipManager: String = "",
    val nameRelationshipManager: String = "",
    val passportNumber:String = ""
)
