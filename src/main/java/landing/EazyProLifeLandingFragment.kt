package landing

import android.os.Bundle
import android.view.View
import com.brivevex.byon.data.repository.BancassuranceRepository
import com.brivevex.byon.ui.bancassurance.BancassuranceEazyProLifeActivity
import com.brivevex.onemobileapp.R
import navigation.EazyProLifeNavigator
import org.koin.android.ext.android.inject
import resource.AmountFormatter
import simplepage.SimpleDetailFragment

/** EazyProLife's offer: the cover and its monthly premium, as the bank prices it; next, the account that pays it. */
class EazyProLifeLandingFragment : SimpleDetailFragment() {

    private val repository: BancassuranceRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity() as BancassuranceEazyProLifeActivity
        val data = host.assetData
        toolbarActivity.setToolbarTitle(data.selectedProduct.title.orEmpty())
        callServer({ repository.inquiry(data) }) { summary ->
            data.premiInfo = summary.premi
            show(
                data.selectedProduct.title.orEmpty(),
                listOf(data.productDetail.description.orEmpty(), AmountFormatter.formatCurrency("IDR", summary.premi.totalAmount.toDouble())),
                getString(R.string.next)
            ) { (host as EazyProLifeNavigator).navigateToSourceOfFund() }
        }
    }
}
