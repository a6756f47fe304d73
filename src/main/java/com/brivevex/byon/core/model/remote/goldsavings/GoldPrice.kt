/*
 * Pairs the buy and sell price details, neither of which has a default.
 */
package com.brivevex.byon.core.model.remote.goldsavings

data class GoldPrice(
    var buy: GoldPriceDetail,
    var sell: GoldPriceDetail
)
