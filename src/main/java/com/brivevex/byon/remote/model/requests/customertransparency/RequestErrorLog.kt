/*
 * Turns a stored ErrorLogEntity into a nested request body of reason, transaction and application
 * profile, copying the message, function name, type and timestamp across.
 */
package com.brivevex.byon.remote.model.requests.customertransparency

import com.brivevex.byon.data.entity.ErrorLogEntity
import com.brivevex.byon.remote.model.enums.RemoteErrorLogTransactionType

data class RequestErrorLog(
    val reason: Reason? = null,
    val transaction: Transaction? = null,
    val applicationProfile: ApplicationProfile? = ApplicationProfile()
) {
    companion object {
        /**
         * A null entity still yields non-null Reason and Transaction objects whose fields are all
         * null. applicationProfile is not passed, so the default profile is used. The type is
         * matched by enum constant name, and valueOf throws if no constant has that name.
         */
        fun fromEntity(entity: ErrorLogEntity?) = RequestErrorLog(
            reason = Reason(
                message = entity?.message,
                functionName = entity?.functionName
            ),
            transaction = Transaction(
                // A missing entity or type leaves the transaction type unset
                type = entity?.type?.name?.let { RemoteErrorLogTransactionType.valueOf(it) },
                timestamp = entity?.timestamp
            )
        )
    }

    data class Reason(
        val message: String? = null,
        val functionName: String? = null
    )


    data class Transaction(
        val type: RemoteErrorLogTransactionType? = null,
        val timestamp: String? = null
    )

    data class ApplicationProfile(
        val platform: String? = "ANDROID",
        val versionName: String? = "4.37.0",
        val buildNumber: String? = "2024112201"
    )
}
