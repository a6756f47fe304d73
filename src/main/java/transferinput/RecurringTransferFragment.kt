package transferinput

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.core.model.local.TimeTransfer
import com.brivevex.byon.ui.dashboard.home.transfer.addChoice
import com.brivevex.byon.ui.dashboard.home.transfer.transferHost
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferSelectTimeActivity
import com.brivevex.onemobileapp.R
import dialog.DatePickerFragment
import extensions.IntentFactory
import extras.IntentExtras
import transfer.TransferFrequency
import util.DateParser
import java.util.Calendar

/**
 * When a transfer runs: now, on a later date (the date picker, from tomorrow), or recurring (how
 * often, from and until when: TransferSelectTimeActivity). The choice goes on the transfer and the
 * summary shows it again.
 */
class RecurringTransferFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.transfer_choice_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.recurring))
        view.findViewById<TextView>(R.id.transfer_choice_title_txt).setText(R.string.transfer_when)
        val list = view.findViewById<LinearLayout>(R.id.transfer_choice_list)
        list.addChoice(getString(R.string.transfer_now)) { schedule("", null) }
        list.addChoice(getString(R.string.transfer_on_date)) { pickDate() }
        list.addChoice(getString(R.string.recurring)) { pickRecurrence() }
    }

    private fun pickDate() {
        val tomorrow = DateParser.createSimpleDateFormatInstance().format(
            Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.time
        )
        DatePickerFragment.newInstance(tomorrow, tomorrow).apply {
            setListener { date -> schedule(date, null) }
        }.show(childFragmentManager, DATE_PICKER)
    }

    private fun pickRecurrence() {
        val data = transferHost.transferData
        val frequencies = ArrayList(TransferFrequency.values().map { SelectionData(value = it.name.take(1), text = it.name) })
        val current = data.recurringTimeTransfer
        requireActivity().startActivityForResult(
            IntentFactory.create(
                requireContext(), TransferSelectTimeActivity::class.java,
                *TransferSelectTimeActivity.IntentArgs.extras(
                    SelectionData(value = current.frequentValue, text = current.frequentText), current.startDate, current.endDate, frequencies
                )
            ),
            REQUEST_RECURRENCE
        )
    }

    @Deprecated("The host hands every result to its fragments")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_RECURRENCE || resultCode != Activity.RESULT_OK || data == null) return
        IntentExtras.getParcelableCompat(data, TransferSelectTimeActivity.IntentArgs.SELECT_TIME, TimeTransfer::class.java)
            ?.let { schedule("", it) }
    }

    /** Runs the transfer on [date] (now when empty), or by [recurrence]; back to the summary. */
    private fun schedule(date: String, recurrence: TimeTransfer?) {
        transferHost.transferData.apply {
            transferTime = date
            recurringFlag = recurrence != null
            recurringTimeTransfer = recurrence ?: TimeTransfer()
        }
        parentFragmentManager.popBackStack()
    }

    private companion object {
        const val DATE_PICKER = ".datePicker"
        const val REQUEST_RECURRENCE = 31
    }
}
