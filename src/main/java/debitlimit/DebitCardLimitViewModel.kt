package debitlimit

import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.ui.setting.card_management.base.limit.CardLimitViewModel

/** The debit card's daily spending limit (LimitDebitCardActivity). */
class DebitCardLimitViewModel(repository: AccountRepository) : CardLimitViewModel(repository, "SPENDING")
