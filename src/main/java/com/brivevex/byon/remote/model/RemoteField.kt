/*
 * Converts a form field between its remote model and FieldEntity in both directions. Nested
 * concatenation and validation are handled by their own model classes. Every property is nullable
 * and defaults to null, so a partly filled payload still builds.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.FieldEntity

data class RemoteField(
    val code: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val placeholder: String? = null,
    val keyboardType: String? = null,
    val concatenation: RemoteConcatenation? = null,
    val validation: RemoteValidation? = null,
    val isCopyPasteDisable: Boolean? = null,
    val isResetDataOnError: Boolean? = null
) {
    companion object {
        /**
         * Because let is called on the possibly null entity itself, a null input still returns a
         * RemoteField. Its own properties are then null, and the nested ones come from the
         * helpers' handling of null.
         */
        fun fromEntity(from: FieldEntity?) = from.let {
            RemoteField(
                it?.code,
                it?.title,
                it?.subtitle,
                it?.placeholder,
                it?.keyboardType,
                RemoteConcatenation.fromEntity(it?.concatenation),
                RemoteValidation.fromEntity(it?.validation),
                it?.isCopyPasteDisable,
                it?.isResetDataOnError
            )
        }
    }

    // The remaining entity fields keep their defaults
    fun toEntity() = FieldEntity(
        code = code,
        title = title,
        subtitle = subtitle,
        placeholder = placeholder,
        keyboardType = keyboardType,
        concatenation = concatenation?.toEntity(),
        validation = validation?.toEntity(),
        isCopyPasteDisable = isCopyPasteDisable,
        isResetDataOnError = isResetDataOnError
    )
}
