package specsummary

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.domain.model.Tanda360HoldSpec
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.hadiah.TandaHoldHadiahActivity
import com.brivevex.onemobileapp.R
import simplepage.SimpleDetailFragment
import tandahadiah.TandaHoldHadiahListener

/**
 * The hold's summary as the bank gave it (its lines, note and what to know); confirming goes on to
 * the bank's check and terms, or straight to the PIN for a hold already checked and agreed to.
 */
class SpecConfirmFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".spec", Tanda360HoldSpec::class.java) ?: Tanda360HoldSpec()
        val listener = requireActivity() as TandaHoldHadiahListener
        toolbarActivity.setToolbarTitle(getString(R.string.confirm))
        val lines = spec.summaries.map { "${it.title}: ${it.value}" } + spec.message + spec.info.title + spec.info.descriptions
        show(spec.productName, lines, getString(R.string.confirm)) {
            // Back here after the terms were agreed (the PIN left unfinished), the hold goes straight to the PIN.
            val latest = (requireActivity() as TandaHoldHadiahActivity).viewModel.spec.value ?: spec
            if (latest.onlineSessionId.isNotEmpty() && latest.tnc.version.isNotEmpty()) listener.showConfirmDialog()
            else listener.onSpecConfirmed(spec)
        }
    }
}
