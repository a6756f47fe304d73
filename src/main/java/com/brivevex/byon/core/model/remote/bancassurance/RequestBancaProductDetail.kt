/*
 * Pairs one banca product with a list of questions, which defaults to an empty list.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import com.brivevex.byon.core.model.remote.mutual_fund.Question

data class RequestBancaProductDetail(
    val product: BancaProduct,
    val questions: List<Question> = listOf()
)
