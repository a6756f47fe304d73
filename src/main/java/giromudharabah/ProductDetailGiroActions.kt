package giromudharabah

import android.app.Activity
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.ui.dashboard.apply.productdetail.ProductDetailViewModel
import com.brivevex.byon.ui.dashboard.apply.etbgiro.mudharabah.GiroMudharabahActivity
import extensions.IntentFactory

/** The mudharabah Giro's detail: applying gives what the bank offers the customer (ProductGiroSpec). */
class ProductDetailGiroMudharabahViewModel(repository: ProductRepository) : ProductDetailViewModel<ProductGiroSpec>(repository) {

    override fun applyData(productCode: String): ProductGiroSpec =
        repository.apply(productCode, ProductGiroSpec::class.java)
}

/** Opens the mudharabah Giro's application with [extra] (the product the bank offered). */
class OpenProductApplyAction(private val activity: Activity, private val extra: Pair<String, ProductGiroSpec>) : () -> Unit {
    override fun invoke() {
        activity.startActivity(IntentFactory.create(activity, GiroMudharabahActivity::class.java, extra))
    }
}

/** The customer confirmed the tax-number (NPWP) requirement: the application opens. */
class NpwpConfirmedAction(private val openApply: OpenProductApplyAction) : () -> Unit {
    override fun invoke() = openApply()
}
