/*
 * Groups error texts read from JSON under the field names shown: three fixed cases plus a list of
 * further entries, all Parcelable so the whole set can travel in a Bundle.
 */
package com.brivevex.byon.common_ui.models

import android.os.Parcelable
import json.JsonFieldName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorMessage(
    @JsonFieldName("default_error_message")
    val defaultErrorData: ErrorData,
    @JsonFieldName("unauthorized_error_message")
    val unAuthorizedErrorData: ErrorData,
    @JsonFieldName("force_update_message")
    val forceUpdateData: ErrorData,
    @JsonFieldName("error_messages")
    val errorMessages: List<ErrorData>
) : Parcelable
