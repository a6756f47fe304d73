package tabs

import android.app.Activity
import com.brivevex.onemobileapp.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The credit card dashboard's tab titles: card information, then current transactions. */
class TabConfigStrategy(private val activity: Activity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.getString(if (position == 0) R.string.card_information else R.string.current_transaction)
    }
}
