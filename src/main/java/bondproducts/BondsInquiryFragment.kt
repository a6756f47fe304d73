package bondproducts

import android.os.Bundle
import android.view.View
import bondlanding.BondsLandingCallback
import bondlisting.describe
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.onemobileapp.R
import simplepage.SimpleListFragment

/** The bonds the customer can buy now; a tap opens the order. */
class BondsInquiryFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bonds = (requireArguments().getSerializable(".listInquiry") as? List<*>).orEmpty().filterIsInstance<BondsTransactionCapability>()
        toolbarActivity.setToolbarTitle(getString(R.string.bonds_to_buy))
        showList(bonds.map { it.describe(requireContext()) }) { (requireActivity() as BondsLandingCallback).openBuyBond(bonds[it], "", "") }
    }
}
