package nt

import com.brivevex.byon.domain.model.Product
import com.brivevex.byon.ui.onboarding.OnboardingActivity

/** A tapped product of the onboarding list: its application opens. */
class ProductItemCallback(private val activity: OnboardingActivity) {
    fun onProductClicked(product: Product) = activity.openProduct(product)
}
