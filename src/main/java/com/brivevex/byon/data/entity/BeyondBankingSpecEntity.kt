/*
 * Converts a booking-style record between its nullable entity form and the `BeyondBankingSpec`
 * domain model. `fromModel` builds the entity by copying every scalar field and handing the nested
 * address, flight and laboratory to their own entity classes' `fromModel`. `toModel` goes the
 * other way and replaces missing values, so the domain side gets no null fields from this mapper.
 * The two methods share no state; each returns a new object.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BeyondBankingSpec
import com.brivevex.byon.domain.model.Flight
import com.brivevex.byon.domain.model.Laboratory
import mapper.EntityMapper
import decimals.DecimalDefaults

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * fields given. Other fields not listed are simply absent here. Implementing `EntityMapper`
 * obliges the class to supply `toModel`.
 */
data class BeyondBankingSpecEntity(
    val transactionId: String? = null,
    val otp: String? = null,
    val tacId: String? = null,
    val tncCode: String? = null,
    val onlineSessionId: String? = null,
    val requestId: String? = null,
    val serviceDetail: String? = null,
    val dateOfUse: String? = null,
    val timeOfUse: String? = null,
    val destinationAddress: AddressEntity? = null,
    val flight: FlightEntity? = null,
    val description: String? = null,
    val vendor: String? = null,
    val vehicleType: String? = null,
    val deviation: Int? = null,
    val deviationReasonId: Int? = null,
    val deviationReason: String? = null,
    val deviationDescription: String? = null,
    val countryCode: String? = null,
    val phoneNumber: String? = null,
    val userStatus: String? = null,
    val userName: String? = null,
    val laboratory: LaboratoryEntity? = null,
    val requestDate: String? = null,
    val nikRelationshipManager: String? = null,
    val nameRelationshipManager: String? = null,
    val passportNumber: String? = null
) : EntityMapper<BeyondBankingSpec> {
    companion object {
        /**
         * Scalars are copied as they stand. The nested `Address`, `Flight` and `Laboratory` values
         * are converted by their matching entity classes rather than here. The conversions are not
         * symmetric: after `entity.toModel()` and then `fromModel`, a field that started as a null
         * string comes back as an empty string, not null.
         */
        fun fromModel(model: BeyondBankingSpec) = BeyondBankingSpecEntity(
            transactionId = model.transactionId,
            otp = model.otp,
            tacId = model.tacId,
            tncCode = model.tncCode,
            onlineSessionId = model.onlineSessionId,
            requestId = model.requestId,
            serviceDetail = model.serviceDetail,
            dateOfUse = model.dateOfUse,
            timeOfUse = model.timeOfUse,
            destinationAddress = AddressEntity.fromModel(model.destinationAddress),
            flight = FlightEntity.fromModel(model.flight),
            description = model.description,
            vendor = model.vendor,
            vehicleType = model.vehicleType,
            deviation = model.deviation,
            deviationReasonId = model.deviationReasonId,
            deviationReason = model.deviationReason,
            deviationDescription = model.deviationDescription,
            countryCode = model.countryCode,
            phoneNumber = model.phoneNumber,
            userStatus = model.userStatus,
            userName = model.userName,
            laboratory = LaboratoryEntity.fromModel(model.laboratory),
            requestDate = model.requestDate,
            nikRelationshipManager = model.nikRelationshipManager,
            nameRelationshipManager = model.nameRelationshipManager,
            passportNumber = model.passportNumber,
        )
    }

    /**
     * Null strings become empty through `orEmpty()`. A missing nested object becomes a
     * default-constructed `Address()`, `Flight()` or `Laboratory()`. The two `Int` fields,
     * `deviation` and `deviationReasonId`, go through `DecimalDefaults.orZero`. For example, an
     * entity built with only `transactionId = "T1"` yields a model whose `transactionId` is "T1".
     * Every other string in that model is empty, and its nested objects are the defaults.
     */
    override fun toModel() = BeyondBankingSpec(
        transactionId = transactionId.orEmpty(),
        otp = otp.orEmpty(),
        tacId = tacId.orEmpty(),
        tncCode = tncCode.orEmpty(),
        onlineSessionId = onlineSessionId.orEmpty(),
        requestId = requestId.orEmpty(),
        serviceDetail = serviceDetail.orEmpty(),
        dateOfUse = dateOfUse.orEmpty(),
        timeOfUse = timeOfUse.orEmpty(),
        destinationAddress = destinationAddress?.toModel() ?: Address(),
        flight = flight?.toModel() ?: Flight(),
        description = description.orEmpty(),
        vendor = vendor.orEmpty(),
        vehicleType = vehicleType.orEmpty(),
        deviation = DecimalDefaults.orZero(deviation),
        deviationReasonId = DecimalDefaults.orZero(deviationReasonId),
        deviationReason = deviationReason.orEmpty(),
        deviationDescription = deviationDescription.orEmpty(),
        countryCode = countryCode.orEmpty(),
        phoneNumber = phoneNumber.orEmpty(),
        userStatus = userStatus.orEmpty(),
        userName = userName.orEmpty(),
        laboratory = laboratory?.toModel() ?: Laboratory(),
        requestDate = requestDate.orEmpty(),
        nikRelationshipManager = nikRelationshipManager.orEmpty(),
        nameRelationshipManager = nameRelationshipManager.orEmpty(),
        passportNumber = passportNumber.orEmpty(),
    )
}
