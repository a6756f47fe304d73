/*
 * Carries a user profile in its JSON shape for Gson and converts it to and from the stored
 * UserEntity. Gson fills the fields from JSON, using the SerializedName keys where the wire names
 * differ. toEntity copies the fields one by one into a UserEntity and turns the nested device,
 * bank account and token models into their entity forms. fromEntity runs the reverse copy, so the
 * two must stay in step whenever a field is added to either side.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.UserEntity
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any key can be left out and a missing JSON key
 * stays null. Annotated fields read their value from the JSON key named in the annotation, for
 * example fullname from fullName and bankAccounts from listAccountPerCIF.
 */
data class RemoteUser(
    val cif: String? = null,
    val guid: String? = null,
    val sessionId: String? = null,
    @SerializedName("randomID")
    val randomId: String? = null,
    val userId: String? = null,
    val userCode: String? = null,
    val roleCode: String? = null,

    val nickname: String? = null,
    @SerializedName("fullName")
    val fullname: String? = null,
    @SerializedName("image")
    val avatarEncoded: String? = null,
    @SerializedName("dateOfBirth")
    val dobDateText: String? = null,

    val primaryDevice: RemoteDeviceProfile? = null,
    val inactiveDevices: List<RemoteDeviceProfile>? = null,
    @SerializedName("listAccountPerCIF")
    val bankAccounts: List<RemoteBankAccount>? = null,
    @SerializedName("listCustomerTokenDto")
    val customerTokens: List<RemoteCustomerToken>? = null,

    val isChangePassword: Boolean? = null,
    @SerializedName("isEOD")
    val isEod: Boolean? = null,
    val migrationStatus: String? = null,
    val createdBy: String? = null,
    @SerializedName("currentLogin")
    val currentLoginDateInIso: String? = null,
    val uuid: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null
) {
    companion object {
        /**
         * Accepts a null entity, in which case each plain field comes through as null via the safe
         * calls. Each list field maps its elements with the nested fromEntity, keeping their order
         * and count.
         */
        fun fromEntity(entity: UserEntity?) = RemoteUser(
            cif = entity?.cif,
            guid = entity?.guid,
            sessionId = entity?.sessionId,
            randomId = entity?.randomId,
            userId = entity?.userId,
            userCode = entity?.userCode,
            roleCode = entity?.roleCode,
            nickname = entity?.nickname,
            fullname = entity?.fullname,
            avatarEncoded = entity?.avatarEncoded,
            dobDateText = entity?.dobDateText,
            primaryDevice = entity?.primaryDevice.let(RemoteDeviceProfile::fromEntity),
            inactiveDevices = entity?.inactiveDevices?.map(RemoteDeviceProfile::fromEntity),
            bankAccounts = entity?.bankAccounts?.map(RemoteBankAccount::fromEntity),
            isChangePassword = entity?.isChangePassword,
            isEod = entity?.isEod,
            migrationStatus = entity?.migrationStatus,
            createdBy = entity?.createdBy,
            currentLoginDateInIso = entity?.currentLoginDateInIso,
            uuid = entity?.uuid,
            phoneNumber = entity?.phoneNumber,
            email = entity?.email,
            customerTokens = entity?.customerTokens?.map(RemoteCustomerToken::fromEntity)
        )
    }

    /**
     * A null nested device or list stays null in the entity rather than becoming empty. A list
     * with entries is converted element by element in the same order.
     */
    fun toEntity() = UserEntity(
        cif = cif,
        guid = guid,
        sessionId = sessionId,
        randomId = randomId,
        userId = userId,
        userCode = userCode,
        roleCode = roleCode,
        nickname = nickname,
        fullname = fullname,
        avatarEncoded = avatarEncoded,
        dobDateText = dobDateText,
        primaryDevice = primaryDevice?.toEntity(),
        inactiveDevices = inactiveDevices?.map { it.toEntity() },
        bankAccounts = bankAccounts?.map { it.toEntity() },
        isChangePassword = isChangePassword,
        isEod = isEod,
        migrationStatus = migrationStatus,
        createdBy = createdBy,
        currentLoginDateInIso = currentLoginDateInIso,
        uuid = uuid,
        phoneNumber = phoneNumber,
        email = email,
        customerTokens = customerTokens?.map { it.toEntity() }
    )
}
