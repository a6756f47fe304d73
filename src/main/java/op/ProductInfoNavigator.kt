package op

import android.app.Activity
import android.content.Intent
import com.brivevex.byon.ui.dashboard.apply.applynewproduct.ApplyNewProductActivity
import com.brivevex.byon.ui.dashboard.apply.applynewproduct.ProductDetailScreens
import extensions.IntentFactory
import producttype.ProductType

/** Opens a product's detail screen by its code; the product list where the product has none. */
object ProductInfoNavigator {
    fun open(activity: Activity, productCode: String) {
        val screen = ProductType.values().firstOrNull { it.name.equals(productCode, ignoreCase = true) }?.let(ProductDetailScreens::of)
        activity.startActivity(
            if (screen == null) Intent(activity, ApplyNewProductActivity::class.java)
            else IntentFactory.create(activity, screen.first, *screen.second)
        )
    }
}
