package claims

import android.os.Bundle
import android.view.View
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.onemobileapp.R
import simplepage.SimpleDetailFragment

/** How to claim on a policy: through the bank's call center, which the button calls. */
class ClaimsFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show(getString(R.string.claims), listOf(getString(R.string.claims_description)), getString(R.string.call_us)) {
            (requireActivity() as BaseActivity).callCallCenter()
        }
    }
}
