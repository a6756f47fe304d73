package ez

import android.os.Bundle
import android.view.View
import com.brivevex.onemobileapp.R
import simplepage.SimpleListFragment

/** What the customer withdraws for: cash at an ATM, or cash-in at a merchant; choosing goes back. */
class CategoryPickerSheet : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showList(listOf(getString(R.string.cardless_withdrawal), getString(R.string.cash_in_merchant))) {
            parentFragmentManager.popBackStack()
        }
    }
}
