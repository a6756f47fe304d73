/*
 * Represents one selectable option and maps it to and from the domain Option and to and from
 * SelectionData. Field names swap across the mappings: code pairs with Option.code and
 * SelectionData.value, while value pairs with Option.title and SelectionData.text.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcelable
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.domain.model.Option
import kotlinx.parcelize.Parcelize

/**
 * @property isAvailable yang mana Parameter tersebut statusnya masih berjalan (hanya berlaku pada beberapa spesifik parameter)
 */
@Parcelize
data class Parameters(
    var code: String = "",
    var value: String = "",
    var description: String = "",
    var isSelected: Boolean = false,
    val disclaimer: String = "",
    val isAvailable: Boolean = true
) : Parcelable {

    /**
     * Built from SelectionData, the flags and disclaimer keep their defaults: not selected, empty
     * disclaimer, available.
     */
    constructor(data: SelectionData) : this(
        code = data.value,
        value = data.text,
        description = data.description
    )

    /**
     * All six fields map one-to-one, matching fromModel below.
     */
    fun toModel(): Option {
        return Option(
            code = code,
            title = value,
            description = description,
            isSelected = isSelected,
            disclaimer = disclaimer,
            isAvailable = isAvailable
        )
    }

    /**
     * Selection, disclaimer and availability are dropped here.
     */
    fun toSelectionData(): SelectionData {
        return SelectionData(
            text = value,
            value = code,
            description = description
        )
    }

    companion object {
        fun fromModel(model: Option): Parameters {
            return Parameters(
                code = model.code,
                value = model.title,
                description = model.description,
                isSelected = model.isSelected,
                disclaimer = model.disclaimer,
                isAvailable = model.isAvailable
            )
        }
    }
}
