package lifesmart

import android.os.Bundle
import android.view.View
import com.brivevex.byon.ui.bancassurance.BancassuranceLandingPage
import com.brivevex.byon.ui.bancassurance.EWalletViewModel
import com.brivevex.onemobileapp.R
import resource.AmountFormatter
import simplepage.SimpleDetailFragment

/** Life Smart's price: the package and its monthly premium from the chosen account; buying it submits the purchase. */
class LifeSmartSimulationFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity() as BancassuranceLandingPage
        val data = host.bancassuranceData
        val premium = AmountFormatter.formatCurrency("IDR", data.inquirySummaryResponse.totalAmount.toDouble())
        show(data.selectedProductPackage.title, listOf(premium, data.selectedAccount.accountNo.orEmpty()), getString(R.string.buy)) {
            host.viewModel.onEvent(EWalletViewModel.Event.Submit(data))
        }
    }
}
