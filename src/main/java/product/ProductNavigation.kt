package product

import android.app.Activity
import com.brivevex.byon.ui.dashboard.apply.applynewproduct.ProductDetailScreens
import extensions.IntentFactory
import producttype.ProductType

/** Opens the detail screen of the product [productCode], as the product list does. */
fun Activity.openProductNavigation(productCode: String) {
    val detail = ProductDetailScreens.of(ProductType.fromCode(productCode)) ?: return
    startActivity(IntentFactory.create(this, detail.first, *detail.second))
}
