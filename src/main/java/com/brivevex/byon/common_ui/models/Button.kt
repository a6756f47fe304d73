/*
 * Parcelable via Parcelize so it fits in Bundles; action may be null.
 */
package com.brivevex.byon.common_ui.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Button(
    val title: String = "",
    val action: String? = null
) : Parcelable
