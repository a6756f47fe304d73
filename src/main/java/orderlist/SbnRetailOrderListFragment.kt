package orderlist

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.domain.model.SbnRetailOrderProduct
import com.brivevex.onemobileapp.R
import ownedaccount.SbnRetailOwnedAccountCallbacks
import productlist.describe
import simplepage.SimpleListFragment

/** The SBN series the customer can order now; a tap starts the order. */
class SbnRetailOrderListFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val products = BundleCompat.getParcelableArrayList(requireArguments(), ".listOrderProduct", SbnRetailOrderProduct::class.java).orEmpty()
        toolbarActivity.setToolbarTitle(getString(R.string.sbn_buy))
        showList(products.map { it.describe() }) { (requireActivity() as SbnRetailOwnedAccountCallbacks).openBuyTransaction(products[it]) }
    }
}
