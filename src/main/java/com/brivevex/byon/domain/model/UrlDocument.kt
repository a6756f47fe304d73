/*
 * Parcelable title and link pair; both default to empty strings.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UrlDocument (
    val title: String = "",
    val link: String = "",
): Parcelable
