package com.brivevex.byon.ui.dashboard.apply.applynewproduct

import com.brivevex.byon.ui.dashboard.apply.productdetail.CplProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.DepositoShariaProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.EtbProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.MudharabahProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.Tanda360HoldProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.TandaHoldProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.Tanda360ProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.TimeDepositoProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.KprProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.KtaProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.NyalaCreditCardProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.giro.business.ProductDetailGiroBusinessActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.giro.mudharabah.ProductDetailGiroMudharabahActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.Nyala20ProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.NyalaBusinessProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.SavingPlanCashBackProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.SavingPlanGiftProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.SavingPlanFixProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.SavingPlanIbProductDetailActivity
import journey.JourneyType
import producttype.ProductType
import sofselection.SofType

/** The detail screen of each product, with the extras it reads; null where the product has none. */
object ProductDetailScreens {

    fun of(type: ProductType): Pair<Class<*>, Array<Pair<String, Any?>>>? = when (type) {
        ProductType.KPR -> KprProductDetailActivity::class.java to emptyArray()
        ProductType.COMMERCIAL_PROPERTY_LOAN -> CplProductDetailActivity::class.java to emptyArray()
        ProductType.NYALA_CREDIT_CARD -> NyalaCreditCardProductDetailActivity::class.java to emptyArray()
        ProductType.KTA ->
            KtaProductDetailActivity::class.java to arrayOf(*KtaProductDetailActivity.ProductTypeExtras.buildExtras(type))
        ProductType.PREMIER_BANKING -> EtbProductDetailActivity::class.java to arrayOf(".productType" to type)
        ProductType.TABUNGANMUDHARABAH -> MudharabahProductDetailActivity::class.java to emptyArray()
        ProductType.TIMEDEPOSITO -> TimeDepositoProductDetailActivity::class.java to emptyArray()
        ProductType.TIMEDEPOSITO_SHARIA -> DepositoShariaProductDetailActivity::class.java to emptyArray()
        ProductType.TANDA360PLUS -> Tanda360ProductDetailActivity::class.java to emptyArray()
        ProductType.TANDA360HOLD -> Tanda360HoldProductDetailActivity::class.java to emptyArray()
        ProductType.TANDA_HOLD_HADIAH -> TandaHoldProductDetailActivity::class.java to emptyArray()
        ProductType.NYALA_BUSINESS -> NyalaBusinessProductDetailActivity::class.java to emptyArray()
        ProductType.NYALA_TWO_ZERO -> Nyala20ProductDetailActivity::class.java to emptyArray()
        ProductType.TAKACASHBACK -> SavingPlanCashBackProductDetailActivity::class.java to emptyArray()
        ProductType.SAVING_PLAN_GIFT -> SavingPlanGiftProductDetailActivity::class.java to emptyArray()
        ProductType.SAVINGPLANFIX -> SavingPlanFixProductDetailActivity::class.java to
            SavingPlanFixProductDetailActivity.ProductArgs.create(type, SofType.TAKA_FIX_INSTALLMENT, JourneyType.TAKA_FIX)
        ProductType.TAKA_IB -> SavingPlanIbProductDetailActivity::class.java to emptyArray()
        ProductType.GIRO -> ProductDetailGiroBusinessActivity::class.java to emptyArray()
        ProductType.GIRO_MUDHARABAH -> ProductDetailGiroMudharabahActivity::class.java to emptyArray()
        else -> null
    }
}
