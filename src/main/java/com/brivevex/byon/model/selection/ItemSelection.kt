/*
 * Describes one selectable list entry with its texts, bank card, status tag and amount; every
 * field has a default.
 */
package com.brivevex.byon.model.selection

import com.brivevex.byon.domain.model.Tag
import com.brivevex.byon.domain.model.BankCard
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * An entry starts unselected but enabled; all fields are val, so changing selection means calling
 * copy.
 */
data class ItemSelection(
    val id: String = "",
    val title: String = "",
    val subTitle: String = "",
    val description: String = "",
    val bankCard: BankCard = BankCard(),
    val actionTitle: String = "",
    val topCardStatus: Tag = Tag(),
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true,
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
)
