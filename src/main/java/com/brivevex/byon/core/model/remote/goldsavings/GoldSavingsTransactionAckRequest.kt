/*
 * Gathers the data for acknowledging a gold savings transaction. Every field has an empty default;
 * account and transactionData may also be null, and tac is the only field reassignable after
 * construction.
 */
package com.brivevex.byon.core.model.remote.goldsavings

import com.brivevex.byon.core.model.remote.LifeGoal

data class GoldSavingsTransactionAckRequest(
    val lifeGoal: LifeGoal = LifeGoal(),
    val tncCode: String = "",
    val type: String = "",
    val productName: String = "",
    val account: GoldSavingsAccount? = GoldSavingsAccount(),
    val transactionData: TransactionData? = TransactionData(),
    val responseCodeOTP: String = "",
    var tac: List<String> = listOf(),
    val onlineSessionId: String = "",
)
