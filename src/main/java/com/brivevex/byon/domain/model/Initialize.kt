/*
 * Groups device binding, pre-login data, app status, contacts, force-update text, web URLs and an
 * announcement message.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so a no-argument instance holds empty nested objects.
 */
@Parcelize
data class Initialize(
    val deviceBinding: DeviceBinding = DeviceBinding(),
    val preLogin: PreLogin = PreLogin(),
    val appStatus: String = "",
    val contacts: Contact = Contact(),
    val forceUpdateTitle: String = "",
    val forceUpdateContent: String = "",
    val webUrl: WebUrl = WebUrl(),
    val announcementMessage: String = ""
) : Parcelable
