/*
 * A shared callback that does nothing, for slots that need a () -> Unit.
 */
package com.brivevex.byon.ui.transaction.transactionsummary

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
