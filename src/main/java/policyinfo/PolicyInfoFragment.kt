package policyinfo

import android.os.Bundle
import android.view.View
import com.brivevex.byon.ui.bancassurance.BancassuranceLandingPage
import com.brivevex.onemobileapp.R
import simplepage.SimpleDetailFragment

/** The customer's policies: each one's product and code. */
class PolicyInfoFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = (requireActivity() as BancassuranceLandingPage).investmentData ?: return
        show(getString(R.string.policy_info), data.assets.map { "${it.productName} ${it.productCode}" })
    }
}
