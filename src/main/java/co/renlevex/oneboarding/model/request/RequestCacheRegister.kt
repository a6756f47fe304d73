/*
 * Request model of UserInfo, a promo code and a card list that defaults to empty when omitted.
 */
package co.renlevex.oneboarding.model.request

import co.renlevex.oneboarding.model.CardData
import co.renlevex.oneboarding.model.UserInfo

data class RequestCacheRegister(
    val userInfo: UserInfo,
    val promoCode: String,
    val listSelectedCard: List<CardData> = listOf()
)
