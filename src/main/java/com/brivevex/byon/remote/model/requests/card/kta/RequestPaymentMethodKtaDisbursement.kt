/*
 * Request body that carries only an optional product code, null by default.
 */
package com.brivevex.byon.remote.model.requests.card.kta

data class RequestPaymentMethodKtaDisbursement(
  val productCode: String? = null,
)
