package es

import com.brivevex.byon.core.model.remote.azure.ResponsePromotion

/** The promotions screen, told which promotion to show. */
interface PromotionCallback {
    fun showPromotion(promo: ResponsePromotion)
}
