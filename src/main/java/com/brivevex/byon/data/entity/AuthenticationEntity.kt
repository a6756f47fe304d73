/*
 * Converts between the nullable authentication data object and the domain Authentication in both
 * directions, with the nested user converted through UserEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Authentication
import com.brivevex.byon.domain.model.User
import mapper.EntityMapper

data class AuthenticationEntity(
    val userName: String? = null,
    val cif: String? = null,
    val appSessionId: String? = null,
    val user: UserEntity? = null
) : EntityMapper<Authentication> {

    companion object {
        fun fromModel(model: Authentication): AuthenticationEntity = AuthenticationEntity(
            userName = model.userName,
            cif = model.cif,
            appSessionId = model.appSessionId,
            user = UserEntity.fromModel(model.user)
        )
    }

    /**
     * Null text fields become empty strings via orEmpty, and a missing user falls back to a
     * default User() instead of null.
     */
    override fun toModel(): Authentication = Authentication(
        userName = userName.orEmpty(),
        cif = cif.orEmpty(),
        appSessionId = appSessionId.orEmpty(),
        user = user?.toModel() ?: User()
    )

}
