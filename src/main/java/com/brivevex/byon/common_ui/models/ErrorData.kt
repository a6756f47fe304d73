package com.brivevex.byon.common_ui.models

import android.os.Parcelable
import json.JsonFieldName
import kotlinx.parcelize.Parcelize

/**
 * Only the button fields map snake_case JSON keys. The other fields match by their own names.
 * Mutable fields can be adjusted after parsing, and errorTypeView defaults to Dialog.
 */
@Parcelize
data class ErrorData(
        val codes: List<String> = emptyList(),
        val presentation: String = "",
        val title: String = "",
        var subtitle: String = "",
        var descriptions: List<String> = emptyList(),
        var footnote: String = "",
        val additionalMessage: String = "",
        @field:JsonFieldName("primary_button")
        val primaryButton: Button? = null,
        val image: String? = null,
        @field:JsonFieldName("secondary_button")
        val secondaryButton: Button? = null,
        val severity: String? = null,
        var errorTypeView: ErrorTypeView = ErrorTypeView.Dialog
) : Parcelable {

    /** An error told in words: [title] over [errorMessage]. */
    constructor(title: String = "", errorMessage: String) : this(title = title, subtitle = errorMessage)

    /** The bank's error [errorCode] with its [title] and description [errorDesc]. */
    constructor(errorCode: List<String>, title: String, errorDesc: String) : this(codes = errorCode, title = title, subtitle = errorDesc)

    /** The action of the primary button (an ErrorActivity action name), if it has one. */
    val primaryAction: String? get() = primaryButton?.action
}
