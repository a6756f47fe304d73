package bancapackage

import android.os.Bundle
import android.view.View
import bancalistener.BancaInteractionListener
import com.brivevex.byon.data.repository.BancassuranceRepository
import com.brivevex.byon.ui.bancassurance.BancassuranceLandingPage
import org.koin.android.ext.android.inject
import simplepage.SimpleListFragment

/** Life Smart's packages; one chosen opens its detail. */
class Lifesmart : SimpleListFragment() {

    private val repository: BancassuranceRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity() as BancassuranceLandingPage
        callServer({ repository.packages(host.bancassuranceData.selectedProduct.productCode.orEmpty()) }) { packages ->
            showList(packages.map { "${it.title}\n${it.description.joinToString("\n")}" }) {
                (host as BancaInteractionListener).openPackageDetail(packages[it])
            }
        }
    }
}
