package xq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.CardAmountValues
import com.brivevex.byon.domain.model.CardDisbursementSpec
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.disbursement.CreditCardDisbursementViewModel
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.disbursement.CreditCardDisbursementViewModel.State
import com.brivevex.onemobileapp.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import resource.AmountFormatter
import vq.CreditCardDisbursementListener
import java.math.BigDecimal

/**
 * How much to disburse from the credit card: a slider from the card's minimum to its maximum, in
 * its multiples (".sliderData"); next asks the bank for the tenors of that amount.
 */
class AmountSliderFragment : BaseFragment() {

    private val viewModel: CreditCardDisbursementViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_amount_slider, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val spec = BundleCompat.getParcelable(args, ".disbursementSpec", CardDisbursementSpec::class.java) ?: CardDisbursementSpec()
        val limits = BundleCompat.getParcelable(args, ".sliderData", CardAmountValues::class.java) ?: CardAmountValues()
        val step = limits.multipleLimit.takeIf { it.signum() > 0 } ?: BigDecimal.ONE
        val amountText = view.findViewById<TextView>(R.id.amount_slider_amount_txt)
        val slider = view.findViewById<SeekBar>(R.id.amount_slider_seek_bar)
        fun amount(): BigDecimal = limits.minimumLimit + step * slider.progress.toBigDecimal()

        view.findViewById<TextView>(R.id.amount_slider_limits_txt).text = getString(
            R.string.finance_disbursement_limits,
            AmountFormatter.formatAmount(limits.minimumLimit.toDouble()),
            AmountFormatter.formatAmount(limits.maximumLimit.toDouble())
        )
        slider.max = (limits.maximumLimit - limits.minimumLimit).divideToIntegralValue(step).toInt().coerceAtLeast(0)
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                amountText.text = AmountFormatter.formatCurrency("IDR", amount().toDouble())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        slider.progress = spec.amount.takeIf { it > limits.minimumLimit }
            ?.let { (it - limits.minimumLimit).divideToIntegralValue(step).toInt() } ?: 0
        amountText.text = AmountFormatter.formatCurrency("IDR", amount().toDouble())
        view.findViewById<Button>(R.id.amount_slider_next_btn).setOnClickListener {
            viewModel.loadTenors(spec.copy(amount = amount()))
        }
        viewModel.state.observe(viewLifecycleOwner) { resource ->
            when (val state = resource.getContentIfNotHandled()) {
                is State.Loading -> toolbarActivity.setLoading(state.isLoading)
                is State.Tenors -> (requireActivity() as CreditCardDisbursementListener).showTenorSelection(state.tenors, state.spec)
                is State.Error -> toolbarActivity.showErrorDialog(state.message)
                else -> {}
            }
        }
    }
}
