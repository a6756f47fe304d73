package com.brivevex.byon.common_ui.models

import android.os.Parcelable
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.domain.model.Option
import kotlinx.parcelize.Parcelize

/**
 * Copies made by the constructors and toOption() carry no icons or analytic tag, so both icons
 * stay 0 and chipAnalytic stays empty. isSelected is mutable and part of equals/hashCode, so
 * toggling a chip changes how it compares with other chips.
 */
@Parcelize
data class ChipData(
        val chipText: String = "",
        var isSelected: Boolean = false,
        val chipID: String = "",
        val isAvailable : Boolean = true,
        val iconActive: Int = 0,
        val iconInactive: Int = 0,
        val chipAnalytic: String = ""
) : Parcelable {

        /**
         * Used to create this class from a [Parameters] instance
         */
        constructor(parameters: Parameters, isSelected: Boolean) : this(
                chipText = parameters.value,
                isSelected = isSelected,
                chipID = parameters.code,
                isAvailable = parameters.isAvailable
        )

        /**
         * Used to create this class from an [Option] instance; the flag sets [isAvailable]
         */
        constructor(option: Option, isSelected: Boolean = true) : this(
                chipText = option.title,
                chipID = option.code,
                isSelected = option.isSelected,
                isAvailable = isSelected
        )

        /**
         * Convert this object into an [Option]
         */
        fun toOption() = Option(
                code = this.chipID,
                title = this.chipText,
                isSelected = this.isSelected,
                isAvailable = this.isAvailable
        )
}
