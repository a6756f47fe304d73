/*
 * Holds a signed-in user's identity, session and device-binding state as a Parcelable value built
 * from a domain Login. The factory takes identity and session fields from the login's
 * authentication part and binding flags and limits from its bindedDevice part, turning missing
 * binding values into false or zero. The many var fields let callers update state after
 * construction.
 */
package com.brivevex.byon.core.model.local.auth

import android.os.Parcelable
import com.brivevex.byon.core.model.remote.auth.ListDevice
import com.brivevex.byon.core.model.remote.auth.user.ResponseUser
import com.brivevex.byon.domain.model.Login
import com.brivevex.byon.domain.model.VerificationMethod
import common.BindedStatus
import kotlinx.parcelize.Parcelize
import extensions.orFalse
import extensions.orZero

/**
 * Parcelize generates the Parcelable code from the primary constructor properties, so each
 * property type, including ResponseUser, ListDevice and VerificationMethod, must be one it can
 * write.
 */
@Parcelize
data class UserData(
    val uuid: String? = "",
    val guid: String? = "",
    val emailAddress: String? = "",
    val phoneNumber: String? = "",
    var userName: String = "",
    val fullName: String = "",
    val nickname: String = "",
    var userCif: String = "",
    val listDevice: List<ListDevice>? = emptyList(),
    val maxDevice: Int = 0,
    val sessionId: String? = "",
    val user: ResponseUser = ResponseUser(),
    var isChangePassword: Boolean = false,
    var isPrimary: Boolean = false,
    var isActive: Boolean = false,
    var isExceedLimitBinding: Boolean = false,
    var isCoolingPeriod: Boolean = false,
    var bindedStatus: BindedStatus = BindedStatus.FIRST_LOGIN,
    var coolingPeriodRemainingSeconds: Int = 0,
    val inactiveDevices: List<ListDevice>? = emptyList(),
    val primaryDevice: ListDevice? = null,
    var onlineSessionId: String = "",
    var verificationMethod: VerificationMethod = VerificationMethod()
) : Parcelable {

    companion object {

        fun fromLogin(login: Login): UserData {
            val authentication = login.authentication
            val bindedDevice = login.bindedDevice
            // Each inactive device profile becomes a ListDevice in the same order; an empty source
            // gives an empty list.
            val mapInactiveDevice = authentication.user.inactiveDevices.map { profile ->
                ListDevice.fromModel(profile)
            }
            // A missing remaining time becomes 0 before it is narrowed to Int, so isCoolingPeriod
            // and this count are read independently.
            val coolingPeriodRemainingSeconds = bindedDevice.coolingPeriodRemainingSeconds.orZero().toInt()
            // emailAddress, listDevice, onlineSessionId and bindedStatus are not set here, so they
            // keep their constructor defaults; bindedStatus therefore starts as FIRST_LOGIN.
            return UserData(
                uuid = authentication.user.uuid,
                guid = authentication.user.guid,
                phoneNumber = authentication.user.phoneNumber,
                userName = authentication.userName,
                fullName = authentication.user.fullname,
                userCif = authentication.cif,
                sessionId = authentication.appSessionId,
                maxDevice = bindedDevice.maximumDevices.orZero(),
                user = ResponseUser.fromModel(authentication.user),
                isChangePassword = authentication.user.isChangePassword.orFalse(),
                nickname = authentication.user.nickname,
                isPrimary = bindedDevice.isPrimary.orFalse(),
                isActive = bindedDevice.isActive.orFalse(),
                isExceedLimitBinding = bindedDevice.isExceedLimitBinding.orFalse(),
                isCoolingPeriod = bindedDevice.isCoolingPeriod.orFalse(),
                inactiveDevices = mapInactiveDevice, primaryDevice = ListDevice.fromModel(authentication.user.primaryDevice),
                verificationMethod = login.verification,
                coolingPeriodRemainingSeconds = coolingPeriodRemainingSeconds
            )
        }
    }
}
