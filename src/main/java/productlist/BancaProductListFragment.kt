package productlist

import android.os.Bundle
import android.view.View
import bancalistener.BancaInteractionListener
import com.brivevex.byon.data.repository.BancassuranceRepository
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import simplepage.SimpleListFragment

/** The bank's insurance products; one chosen opens its detail. */
class BancaProductListFragment : SimpleListFragment() {

    private val repository: BancassuranceRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listener = requireActivity() as BancaInteractionListener
        val fromDeepLink = arguments?.getBoolean(".IS_FROM_DEEPLINK") ?: false
        toolbarActivity.setToolbarTitle(getString(R.string.bancassurance))
        callServer({ repository.products() }) { products ->
            showList(products.map { it.title.orEmpty() }) { listener.openProductDetail(products[it], fromDeepLink) }
        }
    }
}
