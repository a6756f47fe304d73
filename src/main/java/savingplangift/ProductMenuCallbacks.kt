package savingplangift

import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.ui.dashboard.apply.takahadiah.ProductMenuViewModel
import com.brivevex.byon.ui.dashboard.apply.takahadiah.SavingPlanGiftProductMenuActivity
import productmenu.ProductMenuAdapter

/** The menu's back button closes it. */
class BackButtonCallback(private val activity: SavingPlanGiftProductMenuActivity) : () -> Unit {
    override fun invoke() = activity.onBackPressed()
}

/** A tapped program (or link) of the menu goes to its view model. */
class ProductMenuAdapterCallback(private val activity: SavingPlanGiftProductMenuActivity) : ProductMenuAdapter.Listener {
    override fun onMenuClicked(menu: Menu) = activity.viewModel.dispatch(ProductMenuViewModel.Event.Select(menu))
}
