/*
 * Holds a user record from the remote auth layer and carries it across Android Parcels with
 * hand-written code. writeToParcel writes the fields in a fixed sequence, and the CREATOR reads
 * them back in exactly that sequence, so the two must always be edited together. Nullable
 * booleans, nullable lists and the primary device are each preceded by a presence int, and nested
 * items serialize themselves through their own writeToParcel. fromModel builds an instance from
 * the domain User, filling only some fields and leaving the rest at their defaults.
 */
package com.brivevex.byon.core.model.remote.auth.user

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.local.auth.OtpChannel
import com.brivevex.byon.core.model.remote.auth.ListDevice
import com.brivevex.byon.domain.model.User
import kotlinx.parcelize.parcelableCreator

/**
 * Every property except otpChannels is nullable but defaults to a non-null value, so null appears
 * only when passed in explicitly or restored from a parcel.
 */
data class ResponseUser(
    val cif: String? = "",
    val createdBy: String? = "",
    val currentLogin: String? = "",
    val dateOfBirth: String? = "",
    val fullName: String? = "",
    val isChangePassword: Boolean? = false,
    val isEOD: Boolean? = false,
    val listAccountPerCIF: List<ResponseAccountPerCIF>? = listOf(),
    val listCustomerTokenDto: List<ResponseCustomerTokenDto>? = listOf(),
    val migrationStatus: String? = "",
    val nickname: String? = "",
    val randomID: String? = "",
    val roleCode: String? = "",
    val sessionId: String? = "",
    val userCode: String? = "",
    val userFuid: String? = "",
    val userId: String? = "",
    val uuid: String? = "",
    val image: String? = "",
    val guid: String? = "",
    val email: String? = "",
    val inactiveDevices: List<ListDevice>? = listOf(),
    val primaryDevice: ListDevice? = null,
    val otpChannels: List<OtpChannel> = emptyList()
) : Parcelable {

    /**
     * Zero declares that the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Strings go through writeString, which records null on its own, so unlike the booleans and
     * lists they need no presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cif)
        out.writeString(createdBy)
        out.writeString(currentLogin)
        out.writeString(dateOfBirth)
        out.writeString(fullName)
        // Encoding of a nullable Boolean: null writes a single 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (isChangePassword == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isChangePassword) 1 else 0)
        }
        if (isEOD == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isEOD) 1 else 0)
        }
        // Lists are written as a flag, then the size, then each element. An empty list writes 1, 0
        // and is read back as an empty list, not as null.
        if (listAccountPerCIF == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(listAccountPerCIF.size)
            listAccountPerCIF.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (listCustomerTokenDto == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(listCustomerTokenDto.size)
            listCustomerTokenDto.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(migrationStatus)
        out.writeString(nickname)
        out.writeString(randomID)
        out.writeString(roleCode)
        out.writeString(sessionId)
        out.writeString(userCode)
        out.writeString(userFuid)
        out.writeString(userId)
        out.writeString(uuid)
        out.writeString(image)
        out.writeString(guid)
        out.writeString(email)
        if (inactiveDevices == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(inactiveDevices.size)
            inactiveDevices.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // The single device gets a presence flag but no size, and the reader at the CREATOR checks
        // only that flag before delegating to ListDevice.
        if (primaryDevice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            primaryDevice.writeToParcel(out, flags)
        }
        // otpChannels cannot be null, so only its count is written with no flag, and the reader
        // reads the count directly to match.
        out.writeInt(otpChannels.size)
        otpChannels.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResponseUser> =
            object : Parcelable.Creator<ResponseUser> {
                // Each read must line up with the write at the same position. Moving, adding or
                // dropping one step shifts every later read onto the wrong bytes.
                override fun createFromParcel(parcel: Parcel): ResponseUser {
                    val cif = parcel.readString()
                    val createdBy = parcel.readString()
                    val currentLogin = parcel.readString()
                    val dateOfBirth = parcel.readString()
                    val fullName = parcel.readString()
                    // Nullable values are preceded by a presence flag
                    val isChangePassword = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val isEOD = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    // The ArrayList is sized to the written count. Each element is rebuilt by
                    // ResponseAccountPerCIF's CREATOR, which has to consume exactly what that
                    // class's writeToParcel produced.
                    val listAccountPerCIF = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<ResponseAccountPerCIF>(size)
                        repeat(size) { list.add(ResponseAccountPerCIF.CREATOR.createFromParcel(parcel)) }
                        list
                    }
                    val listCustomerTokenDto = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<ResponseCustomerTokenDto>(size)
                        // Here the creator is obtained through kotlinx.parcelize's
                        // parcelableCreator rather than a CREATOR field on the class.
                        repeat(size) { list.add(parcelableCreator<ResponseCustomerTokenDto>().createFromParcel(parcel)) }
                        list
                    }
                    val migrationStatus = parcel.readString()
                    val nickname = parcel.readString()
                    val randomID = parcel.readString()
                    val roleCode = parcel.readString()
                    val sessionId = parcel.readString()
                    val userCode = parcel.readString()
                    val userFuid = parcel.readString()
                    val userId = parcel.readString()
                    val uuid = parcel.readString()
                    val image = parcel.readString()
                    val guid = parcel.readString()
                    val email = parcel.readString()
                    val inactiveDevices = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<ListDevice>(size)
                        repeat(size) { list.add(ListDevice.CREATOR.createFromParcel(parcel)) }
                        list
                    }
                    // Reads the presence flag, then either yields null or lets ListDevice read its
                    // own fields.
                    val primaryDevice = if (parcel.readInt() == 0) null else ListDevice.CREATOR.createFromParcel(parcel)
                    val otpChannelCount = parcel.readInt()
                    val otpChannels = ArrayList<OtpChannel>(otpChannelCount)
                    // With a count of 0 this loop does nothing and the result is an empty list.
                    repeat(otpChannelCount) { otpChannels.add(parcelableCreator<OtpChannel>().createFromParcel(parcel)) }
                    // Arguments are positional, so this list must follow the constructor's
                    // parameter order.
                    return ResponseUser(
                        cif, createdBy, currentLogin, dateOfBirth, fullName, isChangePassword, isEOD,
                        listAccountPerCIF, listCustomerTokenDto, migrationStatus, nickname, randomID, roleCode,
                        sessionId, userCode, userFuid, userId, uuid, image, guid, email, inactiveDevices,
                        primaryDevice, otpChannels
                    )
                }

                // Returns an array of the requested length in which every slot starts as null.
                override fun newArray(size: Int): Array<ResponseUser?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Only names, ids, the session, the password-change flag, devices, customer tokens and OTP
         * channels come from User. Fields such as cif, email, userId and listAccountPerCIF keep
         * their defaults: empty strings, an empty list, or false for isEOD.
         */
        fun fromModel(model: User): ResponseUser {
            return ResponseUser(
                fullName = model.fullname,
                nickname = model.nickname,
                uuid = model.uuid,
                guid = model.guid,
                sessionId = model.sessionId,
                isChangePassword = model.isChangePassword,
                primaryDevice = ListDevice.fromModel(model.primaryDevice),
                inactiveDevices = model.inactiveDevices.map { ListDevice.fromModel(it) },
                listCustomerTokenDto = model.customerTokens.map { ResponseCustomerTokenDto.fromModel(it) },
                otpChannels = model.otpChannels.map { otpChannel -> OtpChannel.fromModel(otpChannel) }
            )
        }
    }

    /**
     * Nested lists and the device are rendered through their own toString, and null fields print
     * as the text "null".
     */
    override fun toString(): String {
        return "ResponseUser(" +
            "cif=$cif, " +
            "createdBy=$createdBy, " +
            "currentLogin=$currentLogin, " +
            "dateOfBirth=$dateOfBirth, " +
            "fullName=$fullName, " +
            "isChangePassword=$isChangePassword, " +
            "isEOD=$isEOD, " +
            "listAccountPerCIF=$listAccountPerCIF, " +
            "listCustomerTokenDto=$listCustomerTokenDto, " +
            "migrationStatus=$migrationStatus, " +
            "nickname=$nickname, " +
            "randomID=$randomID, " +
            "roleCode=$roleCode, " +
            "sessionId=$sessionId, " +
            "userCode=$userCode, " +
            "userFuid=$userFuid, " +
            "userId=$userId, " +
            "uuid=$uuid, " +
            "image=$image, " +
            "guid=$guid, " +
            "email=$email, " +
            "inactiveDevices=$inactiveDevices, " +
            "primaryDevice=$primaryDevice, " +
            "otpChannels=$otpChannels)"
    }
}
