/*
 * Carries investor profile data as a model whose fields are all nullable and converts it to and
 * from InvestorEntity. Scalar fields are copied one to one. The risk profile, gender, occupation,
 * province and city fields are converted through RemoteOption, and the source of fund through
 * RemoteBankAccount. Two fields carry a JsonFieldName annotation with the names "investorName" and
 * "dateOfBirth" in place of their property names.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InvestorEntity
import json.JsonFieldName

/**
 * Every property defaults to null, so an instance can be built from any subset of fields. A field
 * that was never supplied stays null rather than failing construction.
 */
data class RemoteInvestor(
    val occupationID: String? = null,
    val occupationEN: String? = null,
    val cifId: String? = null,
    val cifNo: String? = null,
    val noTelp: String? = null,
    val trxChannel: String? = null,
    val idSeri: Int? = null,
    val idRekDana: String? = null,
    val idBank: String? = null,
    val idRekSB: String? = null,
    val noRekSB: String? = null,
    val idPartisipan: String? = null,
    val idSubregistry: String? = null,
    val isInsideMasaPerdana: Boolean? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val sid: String? = null,
    @field:JsonFieldName("investorName")
    val fullname: String? = null,
    val riskProfile: RemoteOption? = null,
    val idNumber: String? = null,
    val placeOfBirth: String? = null,
    @field:JsonFieldName("dateOfBirth")
    val dateOfBirthInIso: String? = null,
    val dateOfBirthInShortFormat: String? = null,
    val gender: RemoteOption? = null,
    val occupation: RemoteOption? = null,
    val address: String? = null,
    val province: RemoteOption? = null,
    val city: RemoteOption? = null,
    val securitiesAccountNumber: String? = null,
    val sourceOfFund: RemoteBankAccount? = null,
    val isSbnRetailTransactionEligible: Boolean? = null, // Can use SBN Retail
) {
    companion object {
        /**
         * A null entity is accepted, and each scalar field then becomes null through the safe
         * calls. The arguments are positional, so they must follow the constructor's declaration
         * order exactly. Many neighbouring fields are Strings, so swapping two of them would still
         * compile but would silently put values in the wrong fields.
         */
        fun fromEntity(entity: InvestorEntity?): RemoteInvestor = RemoteInvestor(
            entity?.occupationID,
            entity?.occupationEN,
            entity?.cifId,
            entity?.cifNo,
            entity?.noTelp,
            entity?.trxChannel,
            entity?.idSeri,
            entity?.idRekDana,
            entity?.idBank,
            entity?.idRekSB,
            entity?.noRekSB,
            entity?.idPartisipan,
            entity?.idSubregistry,
            entity?.isInsideMasaPerdana,
            entity?.phoneNumber,
            entity?.email,
            entity?.sid,
            entity?.fullname,
            RemoteOption.fromEntity(entity?.riskProfile),
            entity?.idNumber,
            entity?.placeOfBirth,
            entity?.dateOfBirthInIso,
            entity?.dateOfBirthInShortFormat,
            RemoteOption.fromEntity(entity?.gender),
            RemoteOption.fromEntity(entity?.occupation),
            entity?.address,
            RemoteOption.fromEntity(entity?.province),
            RemoteOption.fromEntity(entity?.city),
            entity?.securitiesAccountNumber,
            RemoteBankAccount.fromEntity(entity?.sourceOfFund),
            entity?.isSbnRetailTransactionEligible
        )
    }

    /**
     * The arguments are passed positionally, so the InvestorEntity constructor must keep this same
     * order. Nested values are converted only when present, because the safe calls pass a null
     * option or bank account through as null.
     */
    fun toEntity(): InvestorEntity = this.run {
        InvestorEntity(
            occupationID,
            occupationEN,
            cifId,
            cifNo,
            noTelp,
            trxChannel,
            idSeri,
            idRekDana,
            idBank,
            idRekSB,
            noRekSB,
            idPartisipan,
            idSubregistry,
            isInsideMasaPerdana,
            phoneNumber,
            email,
            sid,
            fullname,
            riskProfile?.toEntity(),
            idNumber,
            placeOfBirth,
            dateOfBirthInIso,
            dateOfBirthInShortFormat,
            gender?.toEntity(),
            occupation?.toEntity(),
            address,
            province?.toEntity(),
            city?.toEntity(),
            securitiesAccountNumber,
            sourceOfFund?.toEntity(),
            isSbnRetailTransactionEligible
        )
    }
}
