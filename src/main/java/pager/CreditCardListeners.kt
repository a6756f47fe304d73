package pager

import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.DashboardCreditCardActivity
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.DashboardCreditCardActivity.Companion.setTabTextAppearance
import com.brivevex.onemobileapp.R
import com.google.android.material.tabs.TabLayout

/** The credit card dashboard's back button: leaves it. */
class CreditCardBackListener(private val activity: DashboardCreditCardActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}

/** Turns the dashboard's pager to the page [index] (posted once the pages are attached). */
class CreditCardPageSelector(private val activity: DashboardCreditCardActivity, private val index: Int) : Runnable {
    override fun run() {
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem = index
    }
}

/** The chosen tab's title in bold, the others regular. */
class TabSelectionListener(private val activity: DashboardCreditCardActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.setTabTextAppearance(tab.position, android.R.style.TextAppearance_Material_Body2)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        activity.setTabTextAppearance(tab.position, android.R.style.TextAppearance_Material_Body1)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
