/*
 * Holds a reason's description, fee text, tips and a flag for loading extra data.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so Reason() builds a blank value.
 */
@Parcelize
data class Reason(
        val description: Description = Description(),
        val fee: String = "",
        val isNeedToLoadAdditionalData: Boolean = false,
        val tips: Tips = Tips()
) : Parcelable
