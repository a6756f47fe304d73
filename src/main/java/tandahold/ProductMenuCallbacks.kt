package tandahold

import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.FooterDefaults
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.TandaHoldProductMenuActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import productmenu.ProductMenuAdapter

/** The Tanda360 Hold menu's back button closes it. */
class ProductMenuBackListener(private val activity: TandaHoldProductMenuActivity) : () -> Unit {
    override fun invoke() = activity.onBackPressed()
}

/** A tapped program (or link) of the Tanda360 Hold menu goes to the screen's view model. */
class ProductMenuItemCallback(private val activity: TandaHoldProductMenuActivity) : ProductMenuAdapter.Listener {
    override fun onMenuClicked(menu: Menu) = activity.getViewModel<FooterDefaults>().onEvent(FooterDefaults.Event.Select(menu))
}
