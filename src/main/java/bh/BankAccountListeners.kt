package bh

import com.brivevex.byon.common_ui.widget.account_collapse_menu_view.AccountCollapseMenuView
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Option

/** An account ticked as the default one: goes to the menu's default-account listener. */
class BankAccountDefaultListener(private val view: AccountCollapseMenuView) : (BankAccount) -> Unit {
    override fun invoke(account: BankAccount) = view.onDefaultAccountSelected(account)
}

/** An account chosen in the list: goes to the menu's selected-account listener. */
class BankAccountSelectListener(private val view: AccountCollapseMenuView) : (BankAccount) -> Unit {
    override fun invoke(account: BankAccount) = view.onSelectedAccountChanged(account)
}

/** A currency ticked: becomes the menu's chosen option. */
class CurrencyCheckedListener(private val view: AccountCollapseMenuView) : (Option) -> Unit {
    override fun invoke(option: Option) = view.onOptionSelected(option)
}

/** A currency unticked: the menu has no chosen option any more (an empty one). */
class CurrencyUncheckedListener(private val view: AccountCollapseMenuView) : (Option) -> Unit {
    override fun invoke(option: Option) = view.onOptionSelected(Option())
}
