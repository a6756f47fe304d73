/*
 * Holds the data for one selectable box: title texts, a bank card, a status tag, an action title
 * and selection flags.
 */
package com.brivevex.byon.common_ui.models

import android.text.SpannableStringBuilder

import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.Tag

data class RegularBoxSelection(
    val id: String = "",
    val title: String = "",
    val subTitle: String = "",
    val description: String = "",
    val bankCard: BankCard = BankCard(),
    val actionTitle: String = "",
    val topCardStatus: Tag = Tag(),
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true,
    val descriptionSpannable: SpannableStringBuilder = SpannableStringBuilder()
)
