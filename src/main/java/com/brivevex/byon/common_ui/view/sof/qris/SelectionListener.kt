package com.brivevex.byon.common_ui.view.sof.qris

import com.brivevex.byon.domain.model.BankAccount

/** Told which account was picked, and whether it is the customer's default one. */
class SelectionListener(val onSelected: (BankAccount, Boolean) -> Unit)
