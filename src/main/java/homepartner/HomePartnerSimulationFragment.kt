package homepartner

import android.os.Bundle
import android.view.View
import bancalistener.BancaInteractionListener
import com.brivevex.byon.ui.bancassurance.BancassuranceLandingPage
import com.brivevex.onemobileapp.R
import resource.AmountFormatter
import simplepage.SimpleDetailFragment

/** Home Partner's price: the building's insured value and its premium; buying it goes on to the account that pays it. */
class HomePartnerSimulationFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity() as BancassuranceLandingPage
        val data = host.bancassuranceData
        val premium = AmountFormatter.formatCurrency("IDR", data.inquirySummaryResponse.totalAmount.toDouble())
        show(data.selectedProduct.title.orEmpty(), listOf(data.selectedInsuredAmount, premium), getString(R.string.buy)) {
            (host as BancaInteractionListener).selectAccount()
        }
    }
}
