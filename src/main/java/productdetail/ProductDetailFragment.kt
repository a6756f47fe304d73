package productdetail

import android.os.Bundle
import android.view.View
import bancalistener.BancaInteractionListener
import com.brivevex.byon.data.repository.BancassuranceRepository
import com.brivevex.byon.ui.bancassurance.BancassuranceLandingPage
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import simplepage.SimpleDetailFragment

/** The chosen insurance product as the bank describes it; buying it goes on with the product's own steps. */
class ProductDetailFragment : SimpleDetailFragment() {

    private val repository: BancassuranceRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity() as BancassuranceLandingPage
        val data = host.bancassuranceData
        toolbarActivity.setToolbarTitle(data.selectedProduct.title.orEmpty())
        callServer({ repository.detail(data.selectedProduct.productCode.orEmpty()) }) { detail ->
            data.productDetail = detail
            show(detail.title.orEmpty(), listOf(detail.description.orEmpty()), getString(R.string.buy)) {
                (host as BancaInteractionListener).proceed()
            }
        }
    }
}
