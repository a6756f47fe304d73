package specsummary

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.domain.model.Tanda360HoldSpec
import com.brivevex.onemobileapp.R
import simplepage.SimpleDetailFragment
import tandahadiah.TandaHoldHadiahListener

/**
 * The hold's summary as the bank gave it (its lines, note and what to know); confirming goes on to
 * the bank's check and terms, or straight to the PIN for a hold already checked (its session open).
 */
class SpecConfirmFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".spec", Tanda360HoldSpec::class.java) ?: Tanda360HoldSpec()
        val listener = requireActivity() as TandaHoldHadiahListener
        toolbarActivity.setToolbarTitle(getString(R.string.confirm))
        val lines = spec.summaries.map { "${it.title}: ${it.value}" } + spec.message + spec.info.title + spec.info.descriptions
        show(spec.productName, lines, getString(R.string.confirm)) {
            if (spec.onlineSessionId.isNotEmpty() && spec.tnc.version.isNotEmpty()) listener.showConfirmDialog()
            else listener.onSpecConfirmed(spec)
        }
    }
}
