/*
 * Builds the request body for a beyond-banking acknowledgement from a stored
 * BeyondBankingSpecEntity. The top-level class and its three nested classes hold only nullable
 * values that default to null. Each companion fromEntity copies its entity field by field. The
 * top-level mapper hands the destination address, flight and laboratory to the nested mappers.
 * Data flows one way, from entity to request, with no shared state, and JsonFieldName annotations
 * set the serialized names where they differ from the property names.
 */
package com.brivevex.byon.remote.model.requests.cif.beyondbanking

import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.BeyondBankingSpecEntity
import com.brivevex.byon.data.entity.FlightEntity
import com.brivevex.byon.data.entity.LaboratoryEntity
import json.JsonFieldName

/**
 * Every property is nullable with a null default, so a partial request can be built with named
 * arguments; laboratory is serialized under the annotated name rather than its property name.
 */
data class RequestBeyondBankingAck(
    val onlineSessionId: String? = null,
    val otp: String? = null,
    val tacId: String? = null,
    val requestId: String? = null,
    val serviceDetail: String? = null,
    val dateOfUse: String? = null,
    val timeOfUse: String? = null,
    val destinationAddress: RequestAddress? = null,
    val flight: RequestFlight? = null,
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
    val laboratory: RequestLaboratory? = null,
    val requestDate: String? = null,
    val nikRelationshipManager: String? = null,
    val nameRelationshipManager: String? = null,
    val passportNumber: String? = null
) {
    /**
     * fromEntity passes its arguments by position, so their order must match the constructor's
     * property order; most are String?, so a reordering would still compile and silently swap
     * values. A null entity yields null scalar fields, but destinationAddress, flight and
     * laboratory are still non-null objects whose fields are all null, because each nested mapper
     * always returns an instance.
     */
    companion object {
        /**
         * Mapping object entities to request
         */
        fun fromEntity(entity: BeyondBankingSpecEntity?): RequestBeyondBankingAck =
            RequestBeyondBankingAck(
                entity?.onlineSessionId,
                entity?.otp,
                entity?.tacId,
                entity?.requestId,
                entity?.serviceDetail,
                entity?.dateOfUse,
                entity?.timeOfUse,
                RequestAddress.fromEntity(entity?.destinationAddress),
                RequestFlight.fromEntity(entity?.flight),
                entity?.description,
                entity?.vendor,
                entity?.vehicleType,
                entity?.deviation,
                entity?.deviationReasonId,
                entity?.deviationReason,
                entity?.deviationDescription,
                entity?.countryCode,
                entity?.phoneNumber,
                entity?.userStatus,
                entity?.userName,
                RequestLaboratory.fromEntity(entity?.laboratory),
                entity?.requestDate,
                entity?.nikRelationshipManager,
                entity?.nameRelationshipManager,
                entity?.passportNumber
            )
    }

    /*** Destination address data */
    data class RequestAddress(
        @JsonFieldName("fullAddress")
        val fullAddress: String? = null,
        @JsonFieldName("address")
        val street: String? = null,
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
         * The same positional rule applies here: entity.subdistrict feeds subDistrict, and street
         * is serialized under the "address" name. A null entity gives an address whose fields are
         * all null, not a null address.
         */
        companion object {
            /**
             * Mapping object entities to request
             */
            fun fromEntity(entity: AddressEntity?): RequestAddress =
                RequestAddress(
                    entity?.fullAddress,
                    entity?.street,
                    entity?.country,
                    entity?.province,
                    entity?.city,
                    entity?.district,
                    entity?.subdistrict,
                    entity?.postalCode
                )
        }
    }

    /*** Flight data */
    data class RequestFlight(
        val city: String? = null,
        val airport: String? = null,
        val number: String? = null,
        val time: String? = null,
        val cityType: String? = null
    ) {
        /**
         * The five String? values are copied in declaration order, so reordering either side would
         * mismatch them; a null entity gives a RequestFlight with all fields null, never null
         * itself.
         */
        companion object {
            /**
             * Mapping object entities to request
             */
            fun fromEntity(entity: FlightEntity?): RequestFlight =
                RequestFlight(
                    entity?.city,
                    entity?.airport,
                    entity?.number,
                    entity?.time,
                    entity?.cityType
                )
        }
    }

    /*** Laboratory data */
    data class RequestLaboratory(
        val name: String? = null,
        val city: String? = null,
        val vendor: String? = null,
        val cityType: String? = null
    ) {
        /**
         * The four laboratory fields are copied in declaration order, and a null entity still
         * produces an instance whose fields are all null.
         */
        companion object {
            /**
             * Mapping object entities to request
             */
            fun fromEntity(entity: LaboratoryEntity?): RequestLaboratory =
                RequestLaboratory(
                    entity?.name,
                    entity?.city,
                    entity?.vendor,
                    entity?.cityType
                )
        }
    }
}
