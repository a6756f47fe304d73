package com.brivevex.byon.ui.setting.card_management.debitcard.detail

import com.brivevex.byon.domain.model.BankCard
import java.util.Currency

/** The currency of the debit card's account: its balance's, rupiah when the card names none. */
internal val BankCard.currency: Currency
    get() = runCatching { Currency.getInstance(balance.currency.code) }.getOrDefault(Currency.getInstance("IDR"))
