/*
 * Parcelable wrapper holding exactly one non-null TermAndConditionParametersResponse, with no
 * default value.
 */
package com.brivevex.byon.core.model.remote.tnc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseTnc(
    val termAndConditionParametersResponse: TermAndConditionParametersResponse
) : Parcelable
