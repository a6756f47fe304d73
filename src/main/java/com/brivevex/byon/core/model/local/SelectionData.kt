/*
 * Holds one selectable list item as a Parcelable, built from Option, Menu, Field, BancaContent,
 * SelectionAmount or a plain string by secondary constructors, and turned back into Option, Field
 * or Parameters. Its properties are mostly mutable, so one instance may be edited after it is
 * built.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcelable
import com.brivevex.byon.core.model.remote.bancassurance.BancaContent
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.payment.SelectionAmount
import com.brivevex.byon.domain.model.Field
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.Option
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectionData(
    var value: String = "",
    var text: String = "",
    var description: String = "",
    val type: String = "",
    var isShowDescription: Boolean = true,
    var isTitleBold: Boolean = false,
    var isEnabled: Boolean = true,
    var isNeedShowFormAfterSelected: Boolean = false,
    var iconUrl: String = "",
) : Parcelable {
    /**
     * The string becomes value and text is set to empty.
     */
    constructor(content: String) : this(content, "")
    /**
     * A null option gives empty code, title, description and type.
     */
    constructor(option: Option?, isShowDescription: Boolean = true) : this(
        option?.code.orEmpty(),
        option?.title.orEmpty(),
        option?.description.orEmpty(),
        type = option?.type.orEmpty(),
        isShowDescription = isShowDescription
    )

    /**
     * The description is shown only when the menu has a non-empty description.
     */
    constructor(menu: Menu) : this(
        menu.identifier,
        menu.value,
        menu.description,
        isShowDescription = menu.description.isNotEmpty()
    )

    constructor(content: Field, isShowDescription: Boolean = true) : this(
        content.code,
        content.title,
        content.subtitle,
        isShowDescription = isShowDescription
    )

    /**
     * The BancaContent description fills value and its value fills text, with nulls becoming
     * empty.
     */
    constructor(content: BancaContent) : this(
        content.description.orEmpty(),
        content.value.orEmpty()
    )

    constructor(content: SelectionAmount) : this(
        content.code,
        content.displayText.orEmpty(),
        content.description
    )

    /**
     * Maps value case-insensitively, for example "m" to "L" and "F" to "P"; any other value is
     * returned unchanged.
     */
    val genderApiFormat: String
        get() = when {
            value.equals("M", ignoreCase = true) -> "L"
            value.equals("F", ignoreCase = true) -> "P"
            else -> value
        }

    /**
     * Only toOption carries type back.
     */
    fun toOption(): Option = Option(code = value, title = text, description = description, type = type)

    fun toField(): Field = Field(value, text, description)

    fun toParameter() = Parameters(value, text, description)
}
