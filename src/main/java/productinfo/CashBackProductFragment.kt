package productinfo

import android.os.Bundle
import android.view.View
import giro.GiroFormFragment
import journey.JourneyType
import producttype.ProductType

/** Opens the information of a product (its owner's name, and the journey it belongs to). */
interface ProductFragmentListener {
    fun showProductFragment(ownerId: String, journey: JourneyType?)
}

/** The information of a saving plan's product: its name, and what the plan is. */
open class CashBackProductFragment : GiroFormFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val product = requireArguments().getSerializable(".product") as? ProductType ?: ProductType.UNKNOWN
        title.text = requireArguments().getString(".productName").orEmpty()
        details.text = product.code
        input.visibility = View.GONE
        next.setOnClickListener { requireActivity().onBackPressed() }
    }
}

/** The information of Taka fix's product. */
class FixProductFragment : CashBackProductFragment()
