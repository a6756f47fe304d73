/*
 * Immutable display model in which every field has a default, so callers set only what they need;
 * amount and percentage start from DecimalDefaults and currency from IDR.
 */
package com.brivevex.byon.common_ui.models

import card.CardState
import com.brivevex.byon.domain.model.Description
import java.math.BigDecimal
import decimals.DecimalDefaults
import com.brivevex.byon.domain.model.Tag

data class AdditionalInfo(
    val title: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val currency: String = "IDR",
    val tag: Tag = Tag(),
    val toolTipsDescription: Description = Description(),
    val isShowAmount: Boolean = true,
    val isShowArrow: Boolean = true,
    val percentage: BigDecimal = DecimalDefaults.defaultValue(),
    val subtitleHexColor: String = "",
    val cardState: CardState = CardState.ACTIVE
) {
    /**
     * True only when both the tooltip title and value are non-empty; a title alone gives false.
     */
    val hasTooltip: Boolean
        get() = toolTipsDescription.title.isNotEmpty() && toolTipsDescription.value.isNotEmpty()
}
