/*
 * Holds one investor's profile, bank and securities-account details as a Parcelable data class.
 * fromModel builds it from the domain Investor, while writeToParcel and CREATOR.createFromParcel
 * turn it into a Parcel and back. Those two share one field order and one marker scheme, so
 * adding, removing or moving a field in one without the same change in the other misaligns every
 * later read.
 */
package com.brivevex.byon.core.model.remote.primary_bounds

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.Investor
import kotlinx.parcelize.parcelableCreator

/**
 * Most fields default to empty strings, false or an empty list, but riskProfile, gender,
 * occupation, province, city and isInsideMasaPerdana have no default, so every caller must pass
 * them, even as null.
 */
data class ResponseInvestorDetail(
    val phoneNumber: String? = "",

    val email: String? = "",

    val sid: String? = "",

    val investorName: String? = "",

    val riskProfile: Parameters?,

    val idNumber: String? = "",

    val placeOfBirth: String? = "",

    val dateOfBirth: String? = "",

    val dateOfBirthInShortFormat: String? = "",

    val gender: Parameters?,

    val occupation: Parameters?,

    val occupationID: String? = "",

    val occupationEN: String? = "",

    val address: String? = "",

    val province: Parameters?,

    val city: Parameters?,

    val securitiesAccountNumber: String? = "",

    val sourceOfFund: ResponseAccount? = ResponseAccount(),

    val cifId: String? = "",

    val cifNo: String? = "",

    val noTelp: String? = "",

    val trxChannel: String? = "",

    val idSeri: Long? = 0,

    val idRekDana: String? = "",

    val idBank: String? = "",

    val idRekSB: String? = "",

    val noRekSB: String? = "",

    val idPartisipan: String? = "",

    val idSubregistry: String? = "",

    val isInsideMasaPerdana: Boolean?,

    val tacId: List<String>? = emptyList(),

    val isSbnRetailTransactionEligible: Boolean? = false,
) : Parcelable {

    companion object {
        /**
         * Copies fields one to one, taking investorName from fullname and dateOfBirth from
         * dateOfBirthInIso, and converts nested values through Parameters.fromModel and
         * ResponseAccount.fromModel. tacId is not passed, so a mapped instance carries the default
         * empty list.
         */
        fun fromModel(investor: Investor): ResponseInvestorDetail {
            return ResponseInvestorDetail(
                phoneNumber = investor.phoneNumber,
                email = investor.email,
                sid = investor.sid,
                investorName = investor.fullname,
                riskProfile = Parameters.fromModel(investor.riskProfile),
                idNumber = investor.idNumber,
                placeOfBirth = investor.placeOfBirth,
                dateOfBirth = investor.dateOfBirthInIso,
                dateOfBirthInShortFormat = investor.dateOfBirthInShortFormat,
                gender = Parameters.fromModel(investor.gender),
                occupation = Parameters.fromModel(investor.occupation),
                occupationID = investor.occupationID,
                occupationEN = investor.occupationEN,
                address = investor.address,
                province = Parameters.fromModel(investor.province),
                city = Parameters.fromModel(investor.city),
                securitiesAccountNumber = investor.securitiesAccountNumber,
                sourceOfFund = ResponseAccount.fromModel(investor.sourceOfFund),
                cifId = investor.cifId,
                cifNo = investor.cifNo,
                noTelp = investor.noTelp,
                trxChannel = investor.trxChannel,
                idSeri = investor.idSeri.toLong(),
                idRekDana = investor.idRekDana,
                idBank = investor.idBank,
                idRekSB = investor.idRekSB,
                noRekSB = investor.noRekSB,
                idPartisipan = investor.idPartisipan,
                idSubregistry = investor.idSubregistry,
                isInsideMasaPerdana = investor.isInsideMasaPerdana,
                isSbnRetailTransactionEligible = investor.isSbnRetailTransactionEligible
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ResponseInvestorDetail> {
            override fun createFromParcel(parcel: Parcel): ResponseInvestorDetail {
                // Reads in exactly the order writeToParcel wrote. For each marked field the first
                // readInt decides: 0 means null and nothing more is read for it, otherwise the
                // value follows. Nested Parameters and ResponseAccount values use the creator that
                // parcelableCreator returns for that type, which must consume exactly what their
                // own writeToParcel wrote.
                return ResponseInvestorDetail(
                    phoneNumber = parcel.readString(),
                    email = parcel.readString(),
                    sid = parcel.readString(),
                    investorName = parcel.readString(),
                    riskProfile = if (parcel.readInt() == 0) null else parcelableCreator<Parameters>().createFromParcel(parcel),
                    idNumber = parcel.readString(),
                    placeOfBirth = parcel.readString(),
                    dateOfBirth = parcel.readString(),
                    dateOfBirthInShortFormat = parcel.readString(),
                    gender = if (parcel.readInt() == 0) null else parcelableCreator<Parameters>().createFromParcel(parcel),
                    occupation = if (parcel.readInt() == 0) null else parcelableCreator<Parameters>().createFromParcel(parcel),
                    occupationID = parcel.readString(),
                    occupationEN = parcel.readString(),
                    address = parcel.readString(),
                    province = if (parcel.readInt() == 0) null else parcelableCreator<Parameters>().createFromParcel(parcel),
                    city = if (parcel.readInt() == 0) null else parcelableCreator<Parameters>().createFromParcel(parcel),
                    securitiesAccountNumber = parcel.readString(),
                    sourceOfFund = if (parcel.readInt() == 0) null else parcelableCreator<ResponseAccount>().createFromParcel(parcel),
                    cifId = parcel.readString(),
                    cifNo = parcel.readString(),
                    noTelp = parcel.readString(),
                    trxChannel = parcel.readString(),
                    idSeri = if (parcel.readInt() == 0) null else parcel.readLong(),
                    idRekDana = parcel.readString(),
                    idBank = parcel.readString(),
                    idRekSB = parcel.readString(),
                    noRekSB = parcel.readString(),
                    idPartisipan = parcel.readString(),
                    idSubregistry = parcel.readString(),
                    isInsideMasaPerdana = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    tacId = parcel.createStringArrayList(),
                    isSbnRetailTransactionEligible = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            // Gives the framework an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<ResponseInvestorDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 reports no special contents, such as file descriptors, in the written data.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a marker int: 1 when present, 0 when null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This sequence is the wire format. Strings need no marker because writeString and
        // readString already carry null.
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        parcel.writeString(sid)
        parcel.writeString(investorName)
        // The nested object writes itself right after the 1 marker, with the same flags and no
        // type name, so the reader knows its type only from its position.
        riskProfile?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(idNumber)
        parcel.writeString(placeOfBirth)
        parcel.writeString(dateOfBirth)
        parcel.writeString(dateOfBirthInShortFormat)
        gender?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        occupation?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(occupationID)
        parcel.writeString(occupationEN)
        parcel.writeString(address)
        province?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        city?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(securitiesAccountNumber)
        // A null sourceOfFund writes only the 0 marker and comes back as null, not as the
        // constructor's default ResponseAccount().
        sourceOfFund?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(cifId)
        parcel.writeString(cifNo)
        parcel.writeString(noTelp)
        parcel.writeString(trxChannel)
        // For example, idSeri = 42 is written as 1 and then 42L, while null is written as a single
        // 0.
        idSeri?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(idRekDana)
        parcel.writeString(idBank)
        parcel.writeString(idRekSB)
        parcel.writeString(noRekSB)
        parcel.writeString(idPartisipan)
        parcel.writeString(idSubregistry)
        // A Boolean takes a marker int plus a value int: true writes 1, 1; false writes 1, 0; and
        // null writes a single 0.
        isInsideMasaPerdana?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // writeStringList records the list size, which also marks a null list, so tacId needs no
        // separate marker; createStringArrayList reads it back as an ArrayList or null.
        parcel.writeStringList(tacId)
        isSbnRetailTransactionEligible?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }
}
