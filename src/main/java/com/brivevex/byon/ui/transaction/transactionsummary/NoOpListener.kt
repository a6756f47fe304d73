/*
 * A single do-nothing () -> Unit instance, usable wherever a listener is optional.
 */
package com.brivevex.byon.ui.transaction.transactionsummary

object NoOpListener : () -> Unit {
    override fun invoke() = Unit
}
