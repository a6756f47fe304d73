/*
 * Carries a signed-in user's profile, devices, accounts, tokens and OTP channels between Android
 * components by flattening it into a Parcel. writeToParcel emits every field in declaration order,
 * and Creator.createFromParcel reads them back in exactly that order, so the two must change
 * together. Nested objects are written in place through their own writeToParcel and read back with
 * their matching creators, with no type tag in between. Lists are prefixed with their size, and
 * booleans travel as 1 or 0.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Every field has a default, so User() gives an empty profile with empty strings, empty lists and
 * default nested objects.
 */
data class User(
    val cif: String = "",
    val guid: String = "",
    val sessionId: String = "",
    val randomId: String = "",
    val userId: String = "",
    val userCode: String = "",
    val roleCode: String = "",
    val nickname: String = "",
    val fullname: String = "",
    val avatarEncoded: String = "",
    val dobDateText: String = "",
    val primaryDevice: DeviceProfile = DeviceProfile(),
    val inactiveDevices: List<DeviceProfile> = listOf(),
    val bankAccounts: List<BankAccount> = listOf(),
    val customerTokens: List<CustomerToken> = listOf(),
    val isChangePassword: Boolean = false,
    val isEod: Boolean = false,
    val migrationStatus: String = "",
    val createdBy: String = "",
    val currentLoginDateInIso: String = "",
    val uuid: String = "",
    val phoneNumber: String = "",
    val email: String = "",
    val religion: String = "",
    val maritalStatus: String = "",
    val otpChannels: List<UserChannel> = listOf(),
    val identityNumber: String = "",
    val motherName: String = "",
    val dateOfBirthInApiValue: String = "",
    val gender: Option = Option(),
    val birthPlace: String = "",
    val address: Address = Address(),
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Arguments are positional and must mirror writeToParcel's order. The !! holds because
            // every string field is non-null when written, and it throws if the parcel layout does
            // not match.
            return User(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                DeviceProfile.CREATOR.createFromParcel(parcel),
                readList(parcel, DeviceProfile.CREATOR),
                readList(parcel, BankAccount.CREATOR),
                readList(parcel, parcelableCreator<CustomerToken>()),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                readList(parcel, parcelableCreator<UserChannel>()),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Option.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcelableCreator<Address>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }

        // Lists are stored as their size followed by each item written in place.
        private fun <T> readList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T> {
            // For example, two inactive devices are written as 2 followed by two device payloads,
            // so this reads 2 and the loop decodes two items. A size of 0 yields an empty list.
            val size = parcel.readInt()
            val list = ArrayList<T>(size)
            for (index in 0 until size) {
                list.add(creator.createFromParcel(parcel))
            }
            return list
        }
    }

    /**
     * 0 signals that no file descriptors are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags are passed unchanged to each nested writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cif)
        parcel.writeString(guid)
        parcel.writeString(sessionId)
        parcel.writeString(randomId)
        parcel.writeString(userId)
        parcel.writeString(userCode)
        parcel.writeString(roleCode)
        parcel.writeString(nickname)
        parcel.writeString(fullname)
        parcel.writeString(avatarEncoded)
        parcel.writeString(dobDateText)
        primaryDevice.writeToParcel(parcel, flags)
        // Each list is written as its size and then its items, matching readList in Creator.
        parcel.writeInt(inactiveDevices.size)
        for (device in inactiveDevices) {
            device.writeToParcel(parcel, flags)
        }
        parcel.writeInt(bankAccounts.size)
        for (account in bankAccounts) {
            account.writeToParcel(parcel, flags)
        }
        parcel.writeInt(customerTokens.size)
        for (token in customerTokens) {
            token.writeToParcel(parcel, flags)
        }
        // Stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isChangePassword) 1 else 0)
        parcel.writeInt(if (isEod) 1 else 0)
        parcel.writeString(migrationStatus)
        parcel.writeString(createdBy)
        parcel.writeString(currentLoginDateInIso)
        parcel.writeString(uuid)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        parcel.writeString(religion)
        parcel.writeString(maritalStatus)
        parcel.writeInt(otpChannels.size)
        for (channel in otpChannels) {
            channel.writeToParcel(parcel, flags)
        }
        parcel.writeString(identityNumber)
        parcel.writeString(motherName)
        parcel.writeString(dateOfBirthInApiValue)
        // Written without a null marker or class name, so Option.CREATOR reads it straight from
        // the current parcel position.
        gender.writeToParcel(parcel, flags)
        parcel.writeString(birthPlace)
        address.writeToParcel(parcel, flags)
    }
}
