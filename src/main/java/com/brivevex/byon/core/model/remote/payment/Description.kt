/*
 * A Parcelable title, value and note triple. fromModel and toModel copy it field for field to and
 * from the domain Description.
 */
package com.brivevex.byon.core.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Description(
    val title: String = "",
    val value: String = "",
    val note : String = "",
) : Parcelable {
    companion object {
        fun fromModel(model: com.brivevex.byon.domain.model.Description): Description {
            return Description(
                title = model.title,
                value = model.value,
                note = model.note,
            )
        }
    }

    fun toModel(): com.brivevex.byon.domain.model.Description {
        return com.brivevex.byon.domain.model.Description(
            title = title,
            value = value,
            note = note,
        )
    }

    /**
     * The note is ignored here: title "Fee" with an empty value counts as empty, while a non-empty
     * title and value with an empty note does not.
     */
    val isEmpty: Boolean
        get() = title.isEmpty() || value.isEmpty()
}
