package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.CredentialSpecEntity
import eo.UserIdentifier

data class RequestInquiryHsmStatus(
        val userName: UserIdentifier? = null
) {
    companion object {
        /**
         * A null entity still yields a non-null userName wrapper that holds a null value.
         */
        fun fromEntity(from: CredentialSpecEntity?): RequestInquiryHsmStatus {
            return RequestInquiryHsmStatus(
                    userName = UserIdentifier(from?.userName)
            )
        }
    }
}
