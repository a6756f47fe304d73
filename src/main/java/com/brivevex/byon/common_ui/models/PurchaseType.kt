/*
 * Lists the purchase kinds, each paired with a string code and a tips icon resource. The code
 * matches the constant name except for bancassurance. The tips icon is the lamp drawable except
 * for the two bond trades, whose constant bodies return the information drawable.
 */
package com.brivevex.byon.common_ui.models

import com.brivevex.onemobileapp.R

enum class PurchaseType(val code: String) {
    PURCHASE("PURCHASE"),
    QRIS("QRIS"),
    MUTUAL_FUND("MUTUAL_FUND"),
    ONLINE_DEBIT_CARD("ONLINE_DEBIT_CARD"),
    TIME_DEPOSITO("TIME_DEPOSITO"),
    TIME_DEPOSITO_SHARIA("TIME_DEPOSITO_SHARIA"),
    /**
     * The code here differs from the constant name, so name and code are not interchangeable for
     * this entry.
     */
    BANCASSURANCE("BA"),
    SBN_RITEL_BUY("SBN_RITEL_BUY"),
    SBN_EARLY_REDEEM("SBN_EARLY_REDEEM"),
    SELL_MUTUAL_FUND("SELL_MUTUAL_FUND"),
    SWITCH_MUTUAL_FUND("SWITCH_MUTUAL_FUND"),
    BUY_BONDS("BUY_BONDS") {
        override fun getTipsDrawableResource(): Int {
            return R.drawable.ic_information
        }
    },
    SELL_BONDS("SELL_BONDS") {
        override fun getTipsDrawableResource(): Int {
            return R.drawable.ic_information
        }
    },
    RON_BONDS("RON_BONDS"),
    TANDA_360_HOLD("TANDA_360_HOLD"),
    GOLD_SAVINGS_BUY("GOLD_SAVINGS_BUY"),
    GOLD_SAVINGS_SELL("GOLD_SAVINGS_SELL"),
    CASHIN("CASHIN"),
    TAKA_MAINTENANCE("TAKA_MAINTENANCE");

    /**
     * Default tips icon for every constant that has no body of its own.
     */
    open fun getTipsDrawableResource(): Int {
        return R.drawable.ic_lamp
    }
}
