package com.brivevex.byon.ui.dashboard.home.promo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import com.brivevex.byon.core.model.remote.azure.ResponsePromotion
import com.brivevex.onemobileapp.R
import simplepage.SimpleDetailFragment

/** One promotion: its title, its content, and its page when it has one. */
class PromotionFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val promo = BundleCompat.getParcelable(requireArguments(), ".promo-response", ResponsePromotion::class.java) ?: ResponsePromotion()
        toolbarActivity.setToolbarTitle(getString(R.string.promotions))
        val url = promo.promoUrl.orEmpty()
        show(
            promo.promoTitle.orEmpty(),
            listOf(promo.promoSummary.orEmpty(), HtmlCompat.fromHtml(promo.promoContent.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString()),
            getString(R.string.learn_more),
            if (url.isEmpty()) null else ({ startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) })
        )
    }
}
