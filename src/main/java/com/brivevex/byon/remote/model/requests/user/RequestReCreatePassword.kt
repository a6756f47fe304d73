package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.CredentialSpecEntity
import eo.UserIdentifier

data class RequestReCreatePassword(
        val cif: UserIdentifier? = null,
        val userName: UserIdentifier? = null,
        val dataBlock: String? = null
) {
    companion object {
        /**
         * The arguments are named, so their order here is free. cif and userName are always
         * wrapped, even for a null entity.
         */
        fun fromEntity(from: CredentialSpecEntity?): RequestReCreatePassword {
            return RequestReCreatePassword(
                    userName = UserIdentifier(from?.userName),
                    cif = UserIdentifier(from?.cif),
                    dataBlock = from?.dataBlock
            )
        }
    }
}
