package bancapackage

import android.os.Bundle
import android.view.View
import bancalistener.BancaInteractionListener
import com.brivevex.byon.ui.bancassurance.BancassuranceLandingPage
import com.brivevex.onemobileapp.R
import simplepage.SimpleDetailFragment

/** The chosen package; choosing it goes on to the account that pays it. */
class PackageDetailFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity() as BancassuranceLandingPage
        val chosen = host.bancassuranceData.selectedProductPackage
        show(chosen.title, chosen.description, getString(R.string.next)) { (host as BancaInteractionListener).selectAccount() }
    }
}
