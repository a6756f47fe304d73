/*
 * Holds a currency code with two name fields and an enabled flag, and converts to and from the
 * domain Currency model, renaming fields along the way.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcelable
import extensions.orFalse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Currency(
    var accountCcy: String = "",
    var accountCcyNameID: String = "",
    var accountCcyNameEN: String = "",
    val isEnabled: Boolean = true
) : Parcelable {

    /**
     * Builds the domain Currency field by field.
     */
    fun toModel(): com.brivevex.byon.domain.model.Currency {
        return com.brivevex.byon.domain.model.Currency(
            code = accountCcy,
            nameEn = accountCcyNameEN,
            nameId = accountCcyNameID,
            isEnabled = isEnabled.orFalse()
        )
    }

    companion object {
        /**
         * The model's enabled state is not copied, so the result keeps the default true.
         */
        fun fromModel(model: com.brivevex.byon.domain.model.Currency): Currency {
            return Currency(
                accountCcy = model.code,
                accountCcyNameEN = model.nameEn,
                accountCcyNameID = model.nameId
            )
        }
    }
}
