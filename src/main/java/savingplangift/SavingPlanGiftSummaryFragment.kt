package savingplangift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.TakaGiftSpec
import com.brivevex.onemobileapp.R
import utils.ViewUtils

/**
 * The gift plan's summary as the bank worked it out: its lines, what the account pays now, the
 * bank's note and information; confirming it goes on to the plan's terms.
 */
class SavingPlanGiftSummaryFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val spec = BundleCompat.getParcelable(requireArguments(), ".spec", TakaGiftSpec::class.java) ?: TakaGiftSpec()
        val context = inflater.context
        val root = ViewUtils.paddedList(context, View.NO_ID)
        fun line(text: String, bold: Boolean = false) = ViewUtils.addLine(root, text, bold)
        toolbarActivity.setToolbarTitle(getString(R.string.saving_plan_summary))
        line(getString(R.string.summary_from, spec.sourceAccount.accountName.ifEmpty { spec.sourceAccount.accountNo }))
        spec.summaries.forEach { line("${it.title}: ${it.value}") }
        line(getString(R.string.saving_plan_gift_pay_now, spec.totalAmount.currency.code, spec.totalAmount.value.toPlainString()), bold = true)
        line(spec.note)
        line(spec.info.title, bold = true)
        spec.info.descriptions.forEach { line(it) }
        root.addView(Button(context).apply {
            id = R.id.summary_confirm_button
            setText(R.string.confirm)
            setOnClickListener { (requireActivity() as SavingPlanGiftCallback).onSummarySpec(spec) }
        })
        return root
    }
}
