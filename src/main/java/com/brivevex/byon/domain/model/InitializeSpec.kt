/*
 * Carries device ID and app version strings, both empty by default.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InitializeSpec(
    val deviceId: String = "",
    val appVersion: String = ""
) : Parcelable
