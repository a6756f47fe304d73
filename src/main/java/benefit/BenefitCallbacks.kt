package benefit

import android.app.Activity
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.brivevex.byon.common_ui.models.FeaturesWebView
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.domain.model.Proposition
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaBenefitActivity
import com.brivevex.onemobileapp.R

/** The benefits screen's back button closes it. */
class BackNavigationListener(private val activity: Activity) : () -> Unit {
    override fun invoke() = activity.onBackPressed()
}

/** The "learn now" link after the benefit info opens the proposition's information page. */
class LinkClickListener(private val activity: NyalaBenefitActivity, private val proposition: Proposition) : () -> Unit {
    override fun invoke() = activity.openBenefitWebView(proposition.infoLink, FeaturesWebView())
}

/** A link in the beyond-banking card's text opens its page. */
class OnLinkClickedListener(private val activity: NyalaBenefitActivity) : (String) -> Unit {
    override fun invoke(url: String) = activity.openBenefitWebView(url, FeaturesWebView())
}

/**
 * Once the banner is laid out: the toolbar over it stays clear until the page scrolls past the
 * banner's title ([anchor]), then turns solid, in proportion to the scroll.
 */
class ScrollViewAnchorRunnable(private val anchor: TextView, private val activity: Activity) : Runnable {
    override fun run() {
        val toolbar = activity.findViewById<OneToolbar>(R.id.one_toolbar)
        val limit = anchor.bottom.coerceAtLeast(1)
        activity.findViewById<NestedScrollView>(R.id.container_scroll)
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                toolbar.background?.alpha = (255 * scrollY.coerceIn(0, limit) / limit)
            })
    }
}
