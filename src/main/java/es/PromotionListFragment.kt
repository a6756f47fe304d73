package es

import android.os.Bundle
import android.view.View
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import simplepage.SimpleListFragment

/** The bank's current promotions; choosing one shows it. */
class PromotionListFragment : SimpleListFragment() {

    private val repository: HomeRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.promotions))
        callServer({ repository.promotions() }) { promotions ->
            showList(promotions.map { "${it.promoTitle.orEmpty()}\n${it.promoSummary.orEmpty()}" }) { position ->
                (requireActivity() as PromotionCallback).showPromotion(promotions[position])
            }
        }
    }
}
