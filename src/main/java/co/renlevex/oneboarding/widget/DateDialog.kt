/*
 * Wraps the platform DatePickerDialog in a fragment whose picker starts on today, cannot go past
 * now and can hide its day column through the showDay argument. A chosen date goes to the date
 * lambda as day, month, year, and then the fragment dismisses itself. Every dismissal calls the
 * dismiss lambda, and both lambdas default to no-ops.
 */
package co.renlevex.oneboarding.widget

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.DatePicker

import co.renlevex.oneboarding.R

import java.util.Calendar

class DateDialog : DialogFragment(), DatePickerDialog.OnDateSetListener {
    private var dateListener : (Int,Int,Int) -> Unit = {_,_,_->}
    private var dismissListener : () -> Unit = {}

    fun setDateListener(listener: (Int, Int, Int) -> Unit) {dateListener = listener}

    fun setOnDismiss(listener: () -> Unit) {dismissListener = listener}

    companion object {
        const val SHOW_DAY = ".showDay"

        fun newInstance(showDay : Boolean): DateDialog {
            val args = Bundle()
            args.putBoolean(SHOW_DAY, showDay)
            val fragment =
                DateDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the argument is absent, the day column stays visible.
        val showDay = arguments.getBoolean(SHOW_DAY, true)
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DATE)
        // Create a new instance of DatePickerDialog and return it
        val dialog  = DatePickerDialog(activity, R.style.BaseDialogTheme, this, year, month, day)
        // Capped at the current instant, so future dates cannot be picked.
        dialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
        if (!showDay) {
            // Hide the day column of the platform picker
            dialog.datePicker.findViewById<View>(resources.getIdentifier("day", "id", "android")).visibility = View.GONE
        }
        return dialog
    }


    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Arguments are reordered to day, month, year, and month stays zero-based, so the fifth of
        // the third month arrives as (5, 2, year).
        dateListener.invoke(dayOfMonth,month,year)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        dismissListener.invoke()
    }
}
