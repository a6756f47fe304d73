package com.brivevex.byon.ui.dashboard.apply.applynewproduct

import com.brivevex.byon.ui.dashboard.apply.productdetail.CplProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.KprProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.KtaProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.NyalaCreditCardProductDetailActivity
import producttype.ProductType

/** The detail screen of each product, with the extras it reads; null where the product has none. */
object ProductDetailScreens {

    fun of(type: ProductType): Pair<Class<*>, Array<Pair<String, Any?>>>? = when (type) {
        ProductType.KPR -> KprProductDetailActivity::class.java to emptyArray()
        ProductType.COMMERCIAL_PROPERTY_LOAN -> CplProductDetailActivity::class.java to emptyArray()
        ProductType.NYALA_CREDIT_CARD -> NyalaCreditCardProductDetailActivity::class.java to emptyArray()
        ProductType.KTA ->
            KtaProductDetailActivity::class.java to arrayOf(*KtaProductDetailActivity.ProductTypeExtras.buildExtras(type))
        else -> null
    }
}
