package ronoverview

import android.os.Bundle
import android.view.View
import com.brivevex.onemobileapp.R
import simplepage.SimpleDetailFragment

/** What RON (repo on the customer's bonds) is. */
class RonOverviewFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.ron))
        show(getString(R.string.ron), listOf(getString(R.string.ron_overview)))
    }
}
