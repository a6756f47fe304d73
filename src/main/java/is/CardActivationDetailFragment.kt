package `is`

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.domain.model.CardActivationSpec
import com.brivevex.onemobileapp.R
import simplepage.SimpleDetailFragment

/** The card just activated. */
class CardActivationDetailFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".spec", CardActivationSpec::class.java) ?: CardActivationSpec()
        show(getString(R.string.card_activated), listOf(getString(R.string.card_ending, spec.lastFourDigits.ifEmpty { spec.pan.takeLast(4) })))
    }
}
