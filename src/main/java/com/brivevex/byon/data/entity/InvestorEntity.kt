/*
 * Converts between the nullable InvestorEntity record and the Investor domain model in both
 * directions. toModel replaces each null with a default so the model gets filled values. The
 * companion fromModel copies a model's fields straight across and wraps the nested option and
 * bank-account values in their own entity types. Nested conversions are handed to OptionEntity and
 * BankAccountEntity, so the two directions match only while every field is listed in both.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Investor
import com.brivevex.byon.domain.model.Option
import extensions.orFalse
import extensions.orZero
import mapper.EntityMapper

/**
 * Every property is nullable and defaults to null, so an entity can be built from any subset of
 * fields; defaults are applied only when toModel runs, not at construction.
 */
data class InvestorEntity(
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
    val fullname: String? = null,
    val riskProfile: OptionEntity? = null,
    val idNumber: String? = null,
    val placeOfBirth: String? = null,
    val dateOfBirthInIso: String? = null,
    val dateOfBirthInShortFormat: String? = null,
    val gender: OptionEntity? = null,
    val occupation: OptionEntity? = null,
    val address: String? = null,
    val province: OptionEntity? = null,
    val city: OptionEntity? = null,
    val securitiesAccountNumber: String? = null,
    val sourceOfFund: BankAccountEntity? = null,
    val isSbnRetailTransactionEligible: Boolean? = null
) : EntityMapper<Investor> {

    /**
     * Null strings go through orEmpty, while idSeri and the two Boolean flags go through the
     * orZero and orFalse helpers. A null nested entity is replaced by a fresh Option() or
     * BankAccount() instead of being converted.
     */
    override fun toModel(): Investor {
        // For example, an entity whose city and email are both null yields an Investor with city =
        // Option() and email equal to the empty string.
        return Investor(
            occupationID = occupationID.orEmpty(),
            occupationEN = occupationEN.orEmpty(),
            cifId = cifId.orEmpty(),
            cifNo = cifNo.orEmpty(),
            noTelp = noTelp.orEmpty(),
            trxChannel = trxChannel.orEmpty(),
            idSeri = idSeri.orZero(),
            idRekDana = idRekDana.orEmpty(),
            idBank = idBank.orEmpty(),
            idRekSB = idRekSB.orEmpty(),
            noRekSB = noRekSB.orEmpty(),
            idPartisipan = idPartisipan.orEmpty(),
            idSubregistry = idSubregistry.orEmpty(),
            isInsideMasaPerdana = isInsideMasaPerdana.orFalse(),
            phoneNumber = phoneNumber.orEmpty(),
            email = email.orEmpty(),
            sid = sid.orEmpty(),
            fullname = fullname.orEmpty(),
            riskProfile = riskProfile?.toModel() ?: Option(),
            idNumber = idNumber.orEmpty(),
            placeOfBirth = placeOfBirth.orEmpty(),
            dateOfBirthInIso = dateOfBirthInIso.orEmpty(),
            dateOfBirthInShortFormat = dateOfBirthInShortFormat.orEmpty(),
            gender = gender?.toModel() ?: Option(),
            occupation = occupation?.toModel() ?: Option(),
            address = address.orEmpty(),
            province = province?.toModel() ?: Option(),
            city = city?.toModel() ?: Option(),
            securitiesAccountNumber = securitiesAccountNumber.orEmpty(),
            sourceOfFund = sourceOfFund?.toModel() ?: BankAccount(),
            isSbnRetailTransactionEligible = isSbnRetailTransactionEligible.orFalse()
        )
    }

    companion object {
        /**
         * Declared infix, so it can be called as InvestorEntity fromModel investor as well as with
         * dot syntax. A field added to Investor must be added both here and in toModel, or that
         * direction leaves it out.
         */
        infix fun fromModel(model: Investor): InvestorEntity {
            // Inside with, each unqualified name on the right of an argument reads the model's
            // property of the same name, while the name on the left is the constructor parameter.
            return with(model) {
                // Nested values are always passed through OptionEntity.fromModel and
                // BankAccountEntity.fromModel here, whereas toModel checks those entities for null
                // before converting them.
                InvestorEntity(
                    occupationID = occupationID,
                    occupationEN = occupationEN,
                    cifId = cifId,
                    cifNo = cifNo,
                    noTelp = noTelp,
                    trxChannel = trxChannel,
                    idSeri = idSeri,
                    idRekDana = idRekDana,
                    idBank = idBank,
                    idRekSB = idRekSB,
                    noRekSB = noRekSB,
                    idPartisipan = idPartisipan,
                    idSubregistry = idSubregistry,
                    isInsideMasaPerdana = isInsideMasaPerdana,
                    phoneNumber = phoneNumber,
                    email = email,
                    sid = sid,
                    fullname = fullname,
                    riskProfile = OptionEntity.fromModel(riskProfile),
                    idNumber = idNumber,
                    placeOfBirth = placeOfBirth,
                    dateOfBirthInIso = dateOfBirthInIso,
                    dateOfBirthInShortFormat = dateOfBirthInShortFormat,
                    gender = OptionEntity.fromModel(gender),
                    occupation = OptionEntity.fromModel(occupation),
                    address = address,
                    province = OptionEntity.fromModel(province),
                    city = OptionEntity.fromModel(city),
                    securitiesAccountNumber = securitiesAccountNumber,
                    sourceOfFund = BankAccountEntity.fromModel(sourceOfFund),
                    isSbnRetailTransactionEligible = isSbnRetailTransactionEligible
                )
            }
        }
    }

}
