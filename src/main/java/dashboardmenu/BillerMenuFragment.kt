package dashboardmenu

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.core.model.local.PaymentTransactionData
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.purchase.ui.PurchaseLandingPageActivity
import org.koin.android.ext.android.inject
import resource.PurchaseFlow
import simplepage.SimpleListFragment

/** The billers of one payment or purchase menu; choosing one starts paying it. */
class BillerMenuFragment : SimpleListFragment() {

    private val repository: HomeRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val menu = BundleCompat.getParcelable(args, ".modeKey", Menu::class.java) ?: Menu()
        val isAddPayment = args.getBoolean(".isAddPayment")
        val cart = BundleCompat.getParcelable(args, ".paymentTransactionData", PaymentTransactionData::class.java)
            ?: PaymentTransactionData()
        toolbarActivity.setToolbarTitle(menu.title)
        callServer({ repository.billers(menu.identifier) }) { billers ->
            showList(billers.map { it.title }) { position ->
                startActivity(
                    Intent(requireContext(), PurchaseLandingPageActivity::class.java)
                        .putExtra(".purchaseFlow", PurchaseFlow.PURCHASE_LANDING)
                        .putExtra(".menu-data", billers[position])
                        .putExtra(".menu-title", billers[position].title)
                        .putExtra(".is-add-payment", isAddPayment)
                        .putExtra(".paymentTransactionData", cart)
                )
            }
        }
    }
}
