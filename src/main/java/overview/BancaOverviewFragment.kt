package overview

import android.os.Bundle
import android.view.View
import com.brivevex.byon.ui.bancassurance.BancassuranceLandingPage
import com.brivevex.onemobileapp.R
import simplepage.SimpleDetailFragment

/** The overview of the customer's insurance: its totals as the bank gives them. */
class BancaOverviewFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = (requireActivity() as BancassuranceLandingPage).investmentData ?: return
        show(getString(R.string.overview), listOf(data.balanceDesc, data.headnote) + data.totals.map { it.toString() } + data.footnote)
    }
}
