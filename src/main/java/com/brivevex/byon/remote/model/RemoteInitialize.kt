/*
 * Converts the initialize response between its wire form and InitializeEntity, in both directions,
 * with JsonFieldName mapping some JSON keys to differently named properties. toEntity sends the
 * nested parts through their own toEntity calls. It also bundles the three URL fields into one
 * WebUrlEntity and turns the remote HSM status into HsmStatus by constant name. fromEntity
 * reverses each step, starting from an entity that may be null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InitializeEntity
import com.brivevex.byon.data.entity.WebUrlEntity
import com.brivevex.byon.remote.model.enums.RemoteHsmStatus
import hsm.HsmStatus
import json.JsonFieldName
import mapper.ToEntity

/**
 * Every property defaults to null, so any key missing from the response leaves its field null
 * instead of failing.
 */
data class RemoteInitialize(
    @JsonFieldName("deviceBindingResponse")
    val deviceBinding: RemoteDeviceBinding? = null,

    @JsonFieldName("preLoginResponse")
    val preLogin: RemotePreLogin? = null,

    @JsonFieldName("contactsResponse")
    val contacts: RemoteContact? = null,

    val appStatus: String? = null,
    val forceUpdateTitle: String? = null,
    val forceUpdateContent: String? = null,

    @JsonFieldName("urlEKYC")
    val ekycUrl: String? = null,

    @JsonFieldName("urlContinueOnBoarding")
    val continueRegistrationUrl: String? = null,

    val urlFinancialCheckUp: String? = null,

    val hsmStatus: RemoteHsmStatus? = null,

    val announcementMessage: String? = null,
) : ToEntity<InitializeEntity> {

    /**
     * Arguments are positional, so their order must follow InitializeEntity's constructor. Absent
     * nested parts stay null, but a WebUrlEntity is always built, even when all three URLs are
     * null.
     */
    override fun toEntity(): InitializeEntity {
        return InitializeEntity(
            deviceBinding?.toEntity(),
            preLogin?.toEntity(),
            appStatus,
            contacts?.toEntity(),
            forceUpdateTitle,
            forceUpdateContent,
            WebUrlEntity(ekycUrl, continueRegistrationUrl, urlFinancialCheckUp),
            // Unknown or missing status values map to null
            try {
                // Lookup uses the exact, case-sensitive constant name, so the remote value must
                // spell a HsmStatus name.
                HsmStatus.valueOf(hsmStatus?.value ?: "")
            } catch (e: Throwable) {
                null
            },
            announcementMessage,
        )
    }

    companion object {
        /**
         * For a null entity, each nested fromEntity receives null and the plain fields become
         * null.
         */
        fun fromEntity(entity: InitializeEntity?): RemoteInitialize {
            // Positional too: the three URL values come from the entity's single webUrl and are
            // spread back into their separate properties.
            return RemoteInitialize(
                RemoteDeviceBinding.fromEntity(entity?.deviceBinding),
                RemotePreLogin.fromEntity(entity?.preLogin),
                RemoteContact.fromEntity(entity?.contacts),
                entity?.appStatus,
                entity?.forceUpdateTitle,
                entity?.forceUpdateContent,
                entity?.webUrl?.ekyc,
                entity?.webUrl?.continueRegistration,
                entity?.webUrl?.financialCheckUp,
                // Unknown or missing status values map to null
                try {
                    // Conversion goes by name, so a HsmStatus constant with no same-named
                    // RemoteHsmStatus becomes null.
                    RemoteHsmStatus.valueOf(entity?.hsmStatus?.name ?: "")
                } catch (e: Throwable) {
                    null
                },
                entity?.announcementMessage,
            )
        }
    }
}
