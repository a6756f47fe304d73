package ecommercelimit

import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.ui.setting.card_management.base.limit.CardLimitViewModel

/** The debit card's limit for online (e-commerce) payments (EcommerceDebitCardActivity). */
class EcommerceLimitViewModel(repository: AccountRepository) : CardLimitViewModel(repository, "ECOMMERCE")
