/*
 * Holds the result of a banking-service validation call and turns it into the app's stored entity
 * types. Every property is nullable with a null default, so an instance can be built from any
 * subset of fields. The top-level toEntity copies scalar fields one to one. It hands the nested
 * address, flight and laboratory objects to their own toEntity methods, so each nested class owns
 * its own mapping. There is no shared state, and conversion needs no ordering beyond building the
 * response first.
 */
package com.brivevex.byon.remote.model.responses.cif.beyondbanking

import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.BeyondBankingSpecEntity
import com.brivevex.byon.data.entity.FlightEntity
import com.brivevex.byon.data.entity.LaboratoryEntity
import json.JsonFieldName

/**
 * JsonFieldName renames only the laboratory key here, to "laboratorium"; every other property
 * keeps its own name as the key.
 */
data class ResponseBeyondBankingValidate(
    val tncCode: String? = null,
    val onlineSessionId: String? = null,
    val requestId: String? = null,
    val serviceDetail: String? = null,
    val dateOfUse: String? = null,
    val timeOfUse: String? = null,
    val destinationAddress: ResponseAddress? = null,
    val flight: ResponseFlight? = null,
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
    @JsonFieldName("laboratorium")
    val laboratory: ResponseLaboratory? = null,
    val requestDate: String? = null,
    val nikRelationshipManager: String? = null,
    val nameRelationshipManager: String? = null,
    val passportNumber: String? = null
) {
    /**
     * Nothing is validated or defaulted here: a null in the response stays null in the entity. The
     * nested objects go through safe calls, so a missing destinationAddress, flight or laboratory
     * becomes a null reference in BeyondBankingSpecEntity rather than an entity whose fields are
     * all null.
     */
    fun toEntity(): BeyondBankingSpecEntity {
        return BeyondBankingSpecEntity(
            tncCode = tncCode,
            onlineSessionId = onlineSessionId,
            requestId = requestId,
            serviceDetail = serviceDetail,
            dateOfUse = dateOfUse,
            timeOfUse = timeOfUse,
            destinationAddress = destinationAddress?.toEntity(),
            flight = flight?.toEntity(),
            description = description,
            vendor = vendor,
            vehicleType = vehicleType,
            deviation = deviation,
            deviationReasonId = deviationReasonId,
            deviationReason = deviationReason,
            deviationDescription = deviationDescription,
            countryCode = countryCode,
            phoneNumber = phoneNumber,
            userStatus = userStatus,
            userName = userName,
            laboratory = laboratory?.toEntity(),
            requestDate = requestDate,
            nikRelationshipManager = nikRelationshipManager,
            nameRelationshipManager = nameRelationshipManager,
            passportNumber = passportNumber
        )
    }

    /**
     * The keys "kecamatan" and "kelurahan" fill district and subDistrict. fullAddress is annotated
     * with its own name, so its key is unchanged.
     */
    data class ResponseAddress(
        @JsonFieldName("fullAddress")
        val fullAddress: String? = null,
        @JsonFieldName("address") val street: String? = null,
        val country: String? = null,
        val province: String? = null,
        val city: String? = null,
        @JsonFieldName("kecamatan")
        val district: String? = null,
        @JsonFieldName("kelurahan")
        val subDistrict: String? = null,
        val postalCode: String? = null
    ) {
        /**
         * The server's full address and country go into fullAddress and country, not into
         * fields named after them, while the "address" key feeds street.
         */
        fun toEntity(): AddressEntity {
            // subDistrict is passed to the entity parameter spelled subdistrict, so renaming
            // either side means updating this call.
            return AddressEntity(
                street = street,
                postalCode = postalCode,
                province = province,
                city = city,
                district = district,
                subdistrict = subDistrict,
                fullAddress = fullAddress,
                country = country
            )
        }

    }

    /**
     * Every field passes straight through to FlightEntity under the same name. time and cityType
     * stay raw strings, unparsed.
     */
    data class ResponseFlight(
        val city: String? = null,
        val airport: String? = null,
        val number: String? = null,
        val time: String? = null,
        val cityType: String? = null
    ) {
        fun toEntity(): FlightEntity {
            return FlightEntity(
                city = city,
                airport = airport,
                number = number,
                time = time,
                cityType = cityType
            )
        }
    }

    /**
     * This vendor belongs to the laboratory and is separate from the top-level vendor property.
     * The mapping to LaboratoryEntity is one to one.
     */
    data class ResponseLaboratory(
        val name: String? = null,
        val city: String? = null,
        val vendor: String? = null,
        val cityType: String? = null
    ) {
        fun toEntity(): LaboratoryEntity {
            return LaboratoryEntity(
                name = name,
                city = city,
                vendor = vendor,
                cityType = cityType
            )
        }
    }
}
