/*
 * Wraps the single code string of an apply request, which defaults to empty.
 */
package com.brivevex.byon.core.model.remote.product.etb_banking

data class RequestApplyEtbBanking(
    val code: String = ""
)
