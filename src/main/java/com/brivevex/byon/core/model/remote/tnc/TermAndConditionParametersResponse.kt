/*
 * Parcelable bundle whose fields all have defaults, so it can be built with no arguments.
 */
package com.brivevex.byon.core.model.remote.tnc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TermAndConditionParametersResponse(
    val tacId: String = "",
    val tacCode: String = "",
    val content: String = "",
    val isDownload: Boolean = false,
    val contentDetails: String = "",
    val listCheckBox: List<CheckBoxTnc>? = emptyList()
) : Parcelable
