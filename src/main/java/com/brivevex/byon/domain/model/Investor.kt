/*
 * Holds an investor's profile and account identifiers as an immutable value that Android can pass
 * between components inside a Parcel. writeToParcel and the Parcel constructor must read and write
 * the properties in the same order. Option and BankAccount values are nested inline through their
 * own writeToParcel and CREATOR, and booleans travel as ints. equals, hashCode and toString are
 * written by hand over every property. The static CREATOR ties these together so the platform can
 * rebuild an Investor from a Parcel.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so Investor() yields empty strings, idSeri 0, default Option and
 * BankAccount values, and isInsideMasaPerdana false. isSbnRetailTransactionEligible alone defaults
 * to true.
 */
data class Investor(
    val occupationID: String = "",
    val occupationEN: String = "",
    val cifId: String = "",
    val cifNo: String = "",
    val noTelp: String = "",
    val trxChannel: String = "",
    val idSeri: Int = 0,
    val idRekDana: String = "",
    val idBank: String = "",
    val idRekSB: String = "",
    val noRekSB: String = "",
    val idPartisipan: String = "",
    val idSubregistry: String = "",
    val isInsideMasaPerdana: Boolean = false,
    val phoneNumber: String = "",
    val email: String = "",
    val sid: String = "",
    val fullname: String = "",
    val riskProfile: Option = Option(),
    val idNumber: String = "",
    val placeOfBirth: String = "",
    val dateOfBirthInIso: String = "",
    val dateOfBirthInShortFormat: String = "",
    val gender: Option = Option(),
    val occupation: Option = Option(),
    val address: String = "",
    val province: Option = Option(),
    val city: Option = Option(),
    val securitiesAccountNumber: String = "",
    val sourceOfFund: BankAccount = BankAccount(),
    val isSbnRetailTransactionEligible: Boolean = true
) : Parcelable {
    /**
     * Reads values positionally in exactly the order writeToParcel writes them. Reordering, adding
     * or removing a property on only one side shifts every later value into the wrong property.
     * readString()!! throws if a null string is found. A boolean is decoded as true for any
     * nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Option.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Option.CREATOR.createFromParcel(parcel),
        Option.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        Option.CREATOR.createFromParcel(parcel),
        Option.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        BankAccount.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
    )

    /**
     * The sequence of writes below is the wire format; the Parcel constructor depends on it field
     * by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(occupationID)
        parcel.writeString(occupationEN)
        parcel.writeString(cifId)
        parcel.writeString(cifNo)
        parcel.writeString(noTelp)
        parcel.writeString(trxChannel)
        parcel.writeInt(idSeri)
        parcel.writeString(idRekDana)
        parcel.writeString(idBank)
        parcel.writeString(idRekSB)
        parcel.writeString(noRekSB)
        parcel.writeString(idPartisipan)
        parcel.writeString(idSubregistry)
        // Encoded as 1 or 0 so the constructor's readInt() != 0 restores the same value.
        parcel.writeInt(if (isInsideMasaPerdana) 1 else 0)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        parcel.writeString(sid)
        parcel.writeString(fullname)
        // Nested objects are written inline without a class header, so the constructor must read
        // them with the matching CREATOR.createFromParcel at the same position rather than a
        // generic readParcelable.
        riskProfile.writeToParcel(parcel, flags)
        parcel.writeString(idNumber)
        parcel.writeString(placeOfBirth)
        parcel.writeString(dateOfBirthInIso)
        parcel.writeString(dateOfBirthInShortFormat)
        gender.writeToParcel(parcel, flags)
        occupation.writeToParcel(parcel, flags)
        parcel.writeString(address)
        province.writeToParcel(parcel, flags)
        city.writeToParcel(parcel, flags)
        parcel.writeString(securitiesAccountNumber)
        // BankAccount follows the same inline convention as the Option fields, so its own write
        // and read order must also stay in step.
        sourceOfFund.writeToParcel(parcel, flags)
        // This last int must stay last; the constructor's final readInt() consumes it.
        parcel.writeInt(if (isSbnRetailTransactionEligible) 1 else 0)
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Compares properties in declaration order and returns false at the first mismatch. Option and
     * BankAccount fields rely on their own equals implementations.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Investor) return false

        if (occupationID != other.occupationID) return false
        if (occupationEN != other.occupationEN) return false
        if (cifId != other.cifId) return false
        if (cifNo != other.cifNo) return false
        if (noTelp != other.noTelp) return false
        if (trxChannel != other.trxChannel) return false
        if (idSeri != other.idSeri) return false
        if (idRekDana != other.idRekDana) return false
        if (idBank != other.idBank) return false
        if (idRekSB != other.idRekSB) return false
        if (noRekSB != other.noRekSB) return false
        if (idPartisipan != other.idPartisipan) return false
        if (idSubregistry != other.idSubregistry) return false
        if (isInsideMasaPerdana != other.isInsideMasaPerdana) return false
        if (phoneNumber != other.phoneNumber) return false
        if (email != other.email) return false
        if (sid != other.sid) return false
        if (fullname != other.fullname) return false
        if (riskProfile != other.riskProfile) return false
        if (idNumber != other.idNumber) return false
        if (placeOfBirth != other.placeOfBirth) return false
        if (dateOfBirthInIso != other.dateOfBirthInIso) return false
        if (dateOfBirthInShortFormat != other.dateOfBirthInShortFormat) return false
        if (gender != other.gender) return false
        if (occupation != other.occupation) return false
        if (address != other.address) return false
        if (province != other.province) return false
        if (city != other.city) return false
        if (securitiesAccountNumber != other.securitiesAccountNumber) return false
        if (sourceOfFund != other.sourceOfFund) return false
        return isSbnRetailTransactionEligible == other.isSbnRetailTransactionEligible
    }

    /**
     * Folds each property's hash into a running total with the usual multiply-by-31 step, in
     * declaration order; Int overflow simply wraps. For example, two empty strings give 0 * 31 + 0
     * = 0 after the second step. Any property added to equals must also be added here, or equal
     * objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = occupationID.hashCode()
        result = result * 31 + occupationEN.hashCode()
        result = result * 31 + cifId.hashCode()
        result = result * 31 + cifNo.hashCode()
        result = result * 31 + noTelp.hashCode()
        result = result * 31 + trxChannel.hashCode()
        // idSeri is an Int, so it is added directly as its own hash.
        result = result * 31 + idSeri
        result = result * 31 + idRekDana.hashCode()
        result = result * 31 + idBank.hashCode()
        result = result * 31 + idRekSB.hashCode()
        result = result * 31 + noRekSB.hashCode()
        result = result * 31 + idPartisipan.hashCode()
        result = result * 31 + idSubregistry.hashCode()
        // Booleans contribute 1 for true and 0 for false, the same encoding used in the parcel.
        result = result * 31 + (if (isInsideMasaPerdana) 1 else 0)
        result = result * 31 + phoneNumber.hashCode()
        result = result * 31 + email.hashCode()
        result = result * 31 + sid.hashCode()
        result = result * 31 + fullname.hashCode()
        result = result * 31 + riskProfile.hashCode()
        result = result * 31 + idNumber.hashCode()
        result = result * 31 + placeOfBirth.hashCode()
        result = result * 31 + dateOfBirthInIso.hashCode()
        result = result * 31 + dateOfBirthInShortFormat.hashCode()
        result = result * 31 + gender.hashCode()
        result = result * 31 + occupation.hashCode()
        result = result * 31 + address.hashCode()
        result = result * 31 + province.hashCode()
        result = result * 31 + city.hashCode()
        result = result * 31 + securitiesAccountNumber.hashCode()
        result = result * 31 + sourceOfFund.hashCode()
        result = result * 31 + (if (isSbnRetailTransactionEligible) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Prints every property by name, with nested Option and BankAccount values rendered by
        // their own toString.
        return "Investor(occupationID=$occupationID, occupationEN=$occupationEN, cifId=$cifId, cifNo=$cifNo, noTelp=$noTelp, trxChannel=$trxChannel, idSeri=$idSeri, idRekDana=$idRekDana, idBank=$idBank, idRekSB=$idRekSB, noRekSB=$noRekSB, idPartisipan=$idPartisipan, idSubregistry=$idSubregistry, isInsideMasaPerdana=$isInsideMasaPerdana, phoneNumber=$phoneNumber, email=$email, sid=$sid, fullname=$fullname, riskProfile=$riskProfile, idNumber=$idNumber, placeOfBirth=$placeOfBirth, dateOfBirthInIso=$dateOfBirthInIso, dateOfBirthInShortFormat=$dateOfBirthInShortFormat, gender=$gender, occupation=$occupation, address=$address, province=$province, city=$city, securitiesAccountNumber=$securitiesAccountNumber, sourceOfFund=$sourceOfFund, isSbnRetailTransactionEligible=$isSbnRetailTransactionEligible)"
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of the
     * requested size with every slot null.
     */
    class Creator : Parcelable.Creator<Investor> {
        override fun createFromParcel(parcel: Parcel): Investor {
            return Investor(parcel)
        }

        override fun newArray(size: Int): Array<Investor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Investor> = Creator()
    }
}
