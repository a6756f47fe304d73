package productlist

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.domain.model.SbnRetailOrderProduct
import com.brivevex.onemobileapp.R
import ownedaccount.SbnRetailOwnedAccountCallbacks
import simplepage.SimpleListFragment

/** The SBN series on offer, with their coupon and order window; a tap starts buying one. */
class SbnRetailProductListFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val products = BundleCompat.getParcelableArrayList(requireArguments(), ".products", SbnRetailOrderProduct::class.java).orEmpty()
        toolbarActivity.setToolbarTitle(getString(R.string.sbn_buy))
        showList(products.map { it.describe() }) { (requireActivity() as SbnRetailOwnedAccountCallbacks).openBuyTransaction(products[it]) }
        binding.simpleList.setSelection(requireArguments().getInt(".currentPosition"))
    }
}

/** A series on offer: its number, coupon and the last order date. */
fun SbnRetailOrderProduct.describe() =
    "$securityNumber  ${couponRate.stripTrailingZeros().toPlainString()}%\n$lastOrderDateInIso"
