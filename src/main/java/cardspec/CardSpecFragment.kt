package cardspec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.onemobileapp.R
import debitcard.CreateDebitCardListener

/** The debit cards the bank offers for the spec's account (".spec"); the one tapped goes to the screen. */
class CardSpecFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            id = R.id.card_spec_list
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".spec", CreateDebitCardSpec::class.java) ?: CreateDebitCardSpec()
        toolbarActivity.setToolbarTitle(getString(R.string.choose_debit_card))
        spec.listCardSelection.forEach { card ->
            (view as LinearLayout).addView(TextView(requireContext()).apply {
                text = getString(R.string.card_name_fee, card.name, card.creationFee.toPlainString())
                setPadding(0, 24, 0, 24)
                setOnClickListener { (requireActivity() as CreateDebitCardListener).onCardSelected(card) }
            })
        }
    }
}
