package lw

import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.ui.setting.card_management.base.limit.CardLimitViewModel

/**
 * The debit card's limit for contactless payments without the PIN, under the name
 * ContactlessDebitCardActivity imports it by.
 */
class CreditCardInstallmentViewModel(repository: AccountRepository) : CardLimitViewModel(repository, "CONTACTLESS")
