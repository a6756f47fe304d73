package bonddetail

import android.os.Bundle
import android.view.View
import bondlanding.BondsLandingCallback
import bondlisting.describe
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import resource.AmountFormatter
import simplepage.SimpleDetailFragment

/** A bond: its coupon, price, maturity and order limits; the button buys it. */
class BondDetailFragment : SimpleDetailFragment() {

    private val repository: InvestorRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val code = args.getString(".productCode").orEmpty()
        callServer({ repository.bonds() }) { catalog ->
            val bond = catalog.bonds.firstOrNull { it.productCode == code } ?: return@callServer
            toolbarActivity.setToolbarTitle(bond.productName)
            show(
                bond.productName,
                listOf(
                    bond.describe(requireContext()).substringAfter('\n'),
                    bond.productDescription,
                    getString(R.string.bond_face_value, AmountFormatter.formatCurrency(bond.productCurrency, bond.faceValue.toDouble()))
                ),
                if (bond.isAllowPurchase) getString(R.string.buy_bonds) else null,
                if (bond.isAllowPurchase) {
                    { (requireActivity() as BondsLandingCallback).openBuyBond(bond, args.getString(".lifeGoalCode").orEmpty(), args.getString(".referralCode").orEmpty()) }
                } else null
            )
        }
    }
}
