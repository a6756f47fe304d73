package iu

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.brivevex.byon.ui.product.mutualfund.transaction.buy.recurring.MutualFundRecurringTimeActivity
import com.brivevex.byon.ui.product.mutualfund.transaction.buy.recurring.MutualFundRecurringTimeViewModel
import databinding.MutualFundRecurringTimeBinding
import dialog.DatePickerFragment
import util.DateParser
import java.util.Calendar

/** The recurring purchase form's frequency field: a list of the fund's frequencies to choose from. */
class FrequencyClickListener(
    private val binding: MutualFundRecurringTimeBinding,
    private val activity: MutualFundRecurringTimeActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The screen's own view model (the one Koin made for it, under the default key).
        val viewModel = ViewModelProvider(activity)[MutualFundRecurringTimeViewModel::class.java]
        val options = viewModel.frequencyOptions
        AlertDialog.Builder(activity)
            .setTitle(binding.frequentField.hintTitle)
            .setItems(options.map { it.text }.toTypedArray()) { _, which ->
                viewModel.handleEvent(MutualFundRecurringTimeViewModel.Event.SelectFrequency(options[which]))
            }
            .show()
    }
}

/** The start date field: the date picker, from tomorrow on. */
class StartDateClickListener(
    private val binding: MutualFundRecurringTimeBinding,
    private val activity: MutualFundRecurringTimeActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val format = DateParser.createSimpleDateFormatInstance()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val picker = DatePickerFragment.newInstance(binding.startDateField.text.ifEmpty { format.format(tomorrow.time) }, format.format(tomorrow.time))
        picker.setListener { binding.startDateField.text = it }
        picker.show(activity.supportFragmentManager, "")
    }
}

/** A start date typed or picked again clears its error. */
class StartDateChangedListener(private val binding: MutualFundRecurringTimeBinding) : (String) -> Unit {
    override fun invoke(text: String) {
        binding.errorDateStartDesc.visibility = View.GONE
    }
}

/** A new time period clears its error and shows the tenor rule again. */
class TimePeriodChangedListener(private val binding: MutualFundRecurringTimeBinding) : (String) -> Unit {
    override fun invoke(text: String) {
        binding.errorTimePeriodDesc.visibility = View.GONE
        binding.timePeriodDesc.visibility = View.VISIBLE
    }
}
