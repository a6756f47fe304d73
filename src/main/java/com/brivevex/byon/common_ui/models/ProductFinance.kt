/*
 * Holds the display data for one finance product card: texts, icon, status tags, ticker, footnote
 * and which buttons and separator show. With no arguments it gives an active card with empty
 * texts, a green ticker, a lock drawable as footnote icon, and IDR currency.
 */
package com.brivevex.byon.common_ui.models

import android.text.SpannableString
import com.brivevex.onemobileapp.R
import ticker.TickerStyle
import card.CardState
import com.brivevex.byon.domain.model.Tag

data class ProductFinance(
    val title: String = "",
    val subtitle: String = "",
    val iconUrl: String = "",
    val isNew: Boolean = false,
    val topCardStatus: Tag = Tag(),
    val tickerText: String = "",
    val tickerStyle: TickerStyle = TickerStyle.GREEN,
    val footNoteText: SpannableString = SpannableString(""),
    val footNoteIcon: Int = R.drawable.ic_lock,
    val currency: String = "IDR",
    val listAdditionalInfo: List<AdditionalInfo> = emptyList(),
    val isShowCopyButton: Boolean = false,
    val isShowArrowButton: Boolean = false,
    val isSeparatorVisible: Boolean = true,
    val isBigIconHeader: Boolean = false,
    val tag: Tag = Tag(),
    val cardState: CardState = CardState.ACTIVE
)
