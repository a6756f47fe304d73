package com.brivevex.byon.domain.model

/**
 * Payment menu with its [menu] and [title].
 *
 * @property menu The [Menu] shown for payments.
 * @property title The title of the menu.
 */
data class PaymentMenu(
    val menu: Menu = Menu(),
    val title: String = "",
)
