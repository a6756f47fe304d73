/*
 * Parcelable form of a form field that converts to and from the domain Field model. fromModel
 * copies every property as it is, while toModel turns the nullable keyboard type, concatenation
 * and validation into an empty string or default-constructed objects. This means the domain side
 * never receives null for them.
 */
package com.brivevex.byon.core.model.remote.dashboard

import android.os.Parcelable
import com.brivevex.byon.domain.model.Concatenation
import com.brivevex.byon.domain.model.Validation
import com.brivevex.byon.domain.model.Field as FieldModel
import kotlinx.parcelize.Parcelize
import extensions.orFalse

@Parcelize
data class Field(
    val code: String,
    val title: String,
    val placeholder: String,
    val keyboardType: String?,
    val concatenation: Concatenation?,
    val validation: Validation?,
    val isCopyPasteDisable: Boolean = false,
    val isResetDataOnError: Boolean = false,
) : Parcelable {

    companion object {

        /**
         * Straight property copy with no defaults applied, so nulls in the keyboard type,
         * concatenation or validation carry over unchanged.
         */
        fun fromModel(model: FieldModel): Field {

            return Field(
                code = model.code,
                title = model.title,
                placeholder = model.placeholder,
                keyboardType = model.keyboardType,
                concatenation = model.concatenation,
                validation = model.validation,
                isCopyPasteDisable = model.isCopyPasteDisable,
                isResetDataOnError = model.isResetDataOnError
            )
        }
    }

    /**
     * Nulls are not kept across a round trip. Calling toModel and then fromModel turns a null
     * keyboardType into an empty string, and a null concatenation or validation into a default
     * instance.
     */
    fun toModel(): FieldModel {

        return FieldModel(
            code = code,
            title = title,
            placeholder = placeholder,
            keyboardType = keyboardType.orEmpty(),
            concatenation = concatenation ?: Concatenation(),
            validation = validation ?: Validation(),
            isCopyPasteDisable = isCopyPasteDisable.orFalse(),
            isResetDataOnError = isResetDataOnError.orFalse()
        )
    }
}
