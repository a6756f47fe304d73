/*
 * Maps a REST authentication response into the domain User, turning each nullable field into an
 * empty string, false, an empty list or a default DeviceProfile. sessionId, randomID and userCif
 * come from the top level, and most other fields come from the nested user. toModel calls
 * getPhoneNumber and generateOtpChannels, which both read the nested user's OTP channels and
 * customer tokens.
 */
package com.brivevex.byon.core.model.remote.auth.user

import android.os.Parcelable
import com.brivevex.byon.core.model.local.auth.OtpChannel
import com.brivevex.byon.domain.model.DeviceProfile
import com.brivevex.byon.domain.model.User
import com.brivevex.byon.remote.model.enums.RemoteUserChannelType
import cipher.decrypted
import cipher.encrypted
import extensions.orFalse
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseRestAuthenticationToken(
    val authenticated: Boolean? = false,
    val authorities: List<ResponseAuthority>? = emptyList(),
    val name: String? = "",
    val paramsC: String? = "",
    val paramsP: String? = "",
    val principal: String? = "",
    val randomID: String? = "",
    val sessionId: String? = "",
    val user: ResponseUser? = ResponseUser(),
    val userCif: String? = "",
    val userName: String? = ""
) : Parcelable {

    fun toModel(): User =
        User(
            cif = userCif.orEmpty().ifEmpty { user?.cif.orEmpty() },
            guid = user?.guid.orEmpty(),
            sessionId = sessionId.orEmpty(),
            randomId = randomID.orEmpty(),
            userId = user?.userId.orEmpty(),
            userCode = user?.userCode.orEmpty(),
            roleCode = user?.roleCode.orEmpty(),
            nickname = user?.nickname.orEmpty(),
            fullname = user?.fullName.orEmpty(),
            avatarEncoded = user?.image.orEmpty(),
            dateOfBirthInApiValue = user?.dateOfBirth.orEmpty(),
            primaryDevice = user?.primaryDevice?.toModel() ?: DeviceProfile(),
            inactiveDevices = user?.inactiveDevices?.map { it.toModel() }.orEmpty(),
            bankAccounts = user?.listAccountPerCIF?.map { it.toModel() }.orEmpty(),
            customerTokens = user?.listCustomerTokenDto?.map { it.toModel() }.orEmpty(),
            isChangePassword = user?.isChangePassword.orFalse(),
            isEod = user?.isEOD.orFalse(),
            migrationStatus = user?.migrationStatus.orEmpty(),
            createdBy = user?.createdBy.orEmpty(),
            currentLoginDateInIso = user?.currentLogin.orEmpty(),
            uuid = user?.uuid.orEmpty(),
            phoneNumber = getPhoneNumber(),
            email = user?.email.orEmpty(),
            otpChannels = generateOtpChannels()?.map { it.toModel() }.orEmpty()
        )

    // Falls back to a single phone-number channel with the middle digits masked
    private fun generateOtpChannels(): List<OtpChannel>? {
        // orEmpty makes a null list and an empty list take the same fallback branch.
        return if (user?.otpChannels.orEmpty().isNotEmpty()) {
            user?.otpChannels
        } else {
            listOf(
                OtpChannel(
                    type = RemoteUserChannelType.PHONENUMBER,
                    identifier = getPhoneNumber().encrypted,
                    masked = getPhoneNumber().replace("(?<=\\d{4})\\d(?=\\d{2})".toRegex(), "*"),
                    isDefault = true
                )
            )
        }
    }

    // Prefers the phone-number OTP channel, then the SMS token's device number
    fun getPhoneNumber(): String {
        // The identifier of the first PHONENUMBER channel is decrypted, and it stays null if there
        // is no such channel.
        val phoneNumber =
            user?.otpChannels?.firstOrNull { it.type == RemoteUserChannelType.PHONENUMBER }?.identifier?.decrypted

        return phoneNumber.orEmpty().ifEmpty {
            // Only a customer token whose tokenTypeNo is exactly "SMS" counts, and with none the
            // result is an empty string.
            user?.listCustomerTokenDto?.firstOrNull { customerToken -> customerToken.tokenTypeNo == "SMS" }?.deviceNumber
                .orEmpty()
        }
    }

}
