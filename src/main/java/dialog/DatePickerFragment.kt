package dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import util.DateParser
import java.util.Calendar

/**
 * The system's date picker for a date field: opens on the field's date, allows no day before the
 * earliest one, and hands the picked day back in the fields' form.
 */
class DatePickerFragment : DialogFragment() {

    private var listener: (String) -> Unit = {}

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val format = DateParser.createSimpleDateFormatInstance()
        val shown = Calendar.getInstance()
        runCatching { format.parse(requireArguments().getString(KEY_DATE).orEmpty()) }.getOrNull()?.let { shown.time = it }
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            val picked = Calendar.getInstance().apply { set(year, month, day) }
            listener(format.format(picked.time))
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH))
        runCatching { format.parse(requireArguments().getString(KEY_MIN_DATE).orEmpty()) }.getOrNull()?.let {
            dialog.datePicker.minDate = it.time
        }
        return dialog
    }

    companion object {
        private const val KEY_DATE = ".date"
        private const val KEY_MIN_DATE = ".minDate"

        fun newInstance(date: String, minDate: String): DatePickerFragment =
            DatePickerFragment().apply { arguments = bundleOf(KEY_DATE to date, KEY_MIN_DATE to minDate) }
    }
}
