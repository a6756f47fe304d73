/*
 * Converts a user record between a nullable entity form and the domain User model, in both
 * directions. UserEntity holds every field as optional so partial data can still be represented.
 * toModel turns it into a User with defaults filled in, and the companion fromModel builds an
 * entity back from a User. Nested devices, bank accounts, customer tokens, OTP channels, gender
 * and address each go through their own entity type's toModel or fromModel. No state is shared
 * between calls.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.DeviceProfile
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.User
import mapper.EntityMapper

/**
 * Every property defaults to null, so an instance can be created with only the fields that are
 * known. Implementing EntityMapper<User> ties this type to the toModel conversion below.
 */
data class UserEntity(
  val cif: String? = null,
  val guid: String? = null,
  val sessionId: String? = null,
  val randomId: String? = null,
  val userId: String? = null,
  val userCode: String? = null,
  val roleCode: String? = null,
  val nickname: String? = null,
  val fullname: String? = null,
  val avatarEncoded: String? = null,
  val dobDateText: String? = null,
  val primaryDevice: DeviceProfileEntity? = null,
  val inactiveDevices: List<DeviceProfileEntity>? = null,
  val bankAccounts: List<BankAccountEntity>? = null,
  val customerTokens: List<CustomerTokenEntity>? = null,
  val isChangePassword: Boolean? = null,
  val isEod: Boolean? = null,
  val migrationStatus: String? = null,
  val createdBy: String? = null,
  val currentLoginDateInIso: String? = null,
  val uuid: String? = null,
  val phoneNumber: String? = null,
  val email: String? = null,
  val religion: String? = null,
  val maritalStatus: String? = null,
  val otpChannels: List<UserChannelEntity>? = null,
  val identityNumber: String? = null,
  val motherName: String? = null,
  val dateOfBirthInApiValue: String? = null,
  val gender: OptionEntity? = null,
  val birthPlace: String? = null,
  val address: AddressEntity? = null,
) : EntityMapper<User> {
  /**
   * Any null field is replaced rather than passed on. Strings become empty, the two Boolean flags
   * become false, and lists become empty. The single nested objects become DeviceProfile(),
   * Option() or Address() built with their own defaults. For example, UserEntity(cif = null, isEod
   * = null).toModel() yields cif "" and isEod false. After this call a missing value and an empty
   * one look the same.
   */
  override fun toModel(): User {
    return User(
      cif = cif.orEmpty(),
      guid = guid.orEmpty(),
      sessionId = sessionId.orEmpty(),
      randomId = randomId.orEmpty(),
      userId = userId.orEmpty(),
      userCode = userCode.orEmpty(),
      roleCode = roleCode.orEmpty(),
      nickname = nickname.orEmpty(),
      fullname = fullname.orEmpty(),
      avatarEncoded = avatarEncoded.orEmpty(),
      dobDateText = dobDateText.orEmpty(),
      primaryDevice = primaryDevice?.toModel() ?: DeviceProfile(),
      inactiveDevices = inactiveDevices?.map { it.toModel() } ?: listOf(),
      bankAccounts = bankAccounts?.map { it.toModel() } ?: listOf(),
      customerTokens = customerTokens?.map { it.toModel() } ?: listOf(),
      isChangePassword = isChangePassword ?: false,
      isEod = isEod ?: false,
      migrationStatus = migrationStatus.orEmpty(),
      createdBy = createdBy.orEmpty(),
      currentLoginDateInIso = currentLoginDateInIso.orEmpty(),
      uuid = uuid.orEmpty(),
      phoneNumber = phoneNumber.orEmpty(),
      email = email.orEmpty(),
      religion = religion.orEmpty(),
      maritalStatus = maritalStatus.orEmpty(),
      otpChannels = otpChannels?.map { it.toModel() } ?: listOf(),
      identityNumber = identityNumber.orEmpty(),
      motherName = motherName.orEmpty(),
      dateOfBirthInApiValue = dateOfBirthInApiValue.orEmpty(),
      gender = gender?.toModel() ?: Option(),
      birthPlace = birthPlace.orEmpty(),
      address = address?.toModel() ?: Address()
    )
  }

  /**
   * Holds the reverse mapping, so an entity can be built from a User without an existing instance.
   */
  companion object {
    /**
     * Copies each User field into the entity of the same name. Nested values are converted by
     * calling fromModel on the matching entity type, element by element for the lists. The mapper
     * adds no defaults of its own, so the result carries whatever the model held.
     */
    fun fromModel(model: User): UserEntity {
      return UserEntity(
        cif = model.cif,
        guid = model.guid,
        sessionId = model.sessionId,
        randomId = model.randomId,
        userId = model.userId,
        userCode = model.userCode,
        roleCode = model.roleCode,
        nickname = model.nickname,
        fullname = model.fullname,
        avatarEncoded = model.avatarEncoded,
        dobDateText = model.dobDateText,
        primaryDevice = DeviceProfileEntity.fromModel(model.primaryDevice),
        inactiveDevices = model.inactiveDevices.map(DeviceProfileEntity::fromModel),
        bankAccounts = model.bankAccounts.map(BankAccountEntity::fromModel),
        customerTokens = model.customerTokens.map(CustomerTokenEntity::fromModel),
        isChangePassword = model.isChangePassword,
        isEod = model.isEod,
        migrationStatus = model.migrationStatus,
        createdBy = model.createdBy,
        currentLoginDateInIso = model.currentLoginDateInIso,
        uuid = model.uuid,
        phoneNumber = model.phoneNumber,
        email = model.email,
        religion = model.religion,
        maritalStatus = model.maritalStatus,
        otpChannels = model.otpChannels.map(UserChannelEntity::fromModel),
        identityNumber = model.identityNumber,
        motherName = model.motherName,
        dateOfBirthInApiValue = model.dateOfBirthInApiValue,
        gender = OptionEntity.fromModel(model.gender),
        birthPlace = model.birthPlace,
        address = AddressEntity.fromModel(model.address)
      )
    }
  }
}
