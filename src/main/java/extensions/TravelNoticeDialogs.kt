package extensions

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.DatePickerListener
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.OnItemSelectionSearchDialogListener
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale

/**
 * A list of [items] under [title] to pick one from, with a search box ([refreshText] its hint,
 * when [refresh]) whose text goes to [onItemSelectionSearch]; a list already shown takes the new
 * [items] instead of a second one opening.
 */
@Suppress("UNUSED_PARAMETER")
fun showSelection(
    fragmentManager: FragmentManager,
    title: String,
    items: List<SelectionData>,
    checkedItem: SelectionData?,
    useDivider: Boolean,
    refresh: Boolean,
    refreshText: String,
    isLoading: Boolean,
    onItemSelectionSearch: OnItemSelectionSearchDialogListener
) {
    val shown = fragmentManager.findFragmentByTag(SearchSelectionDialogFragment.TAG) as? SearchSelectionDialogFragment
    if (shown != null) return shown.show(items)
    SearchSelectionDialogFragment().also {
        it.title = title
        it.items = items
        it.hint = if (refresh) refreshText else ""
        it.listener = onItemSelectionSearch
    }.show(fragmentManager, SearchSelectionDialogFragment.TAG)
}

/** The list of [showSelection]. */
class SearchSelectionDialogFragment : DialogFragment() {
    var title = ""
    var hint = ""
    var items: List<SelectionData> = emptyList()
    var listener: OnItemSelectionSearchDialogListener? = null
    private var adapter: ArrayAdapter<String>? = null

    /** [found] in place of the items listed. */
    fun show(found: List<SelectionData>) {
        items = found
        adapter?.apply {
            clear()
            addAll(found.map { it.text.ifEmpty { it.value } })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (listener == null) dismissAllowingStateLoss()
        val context = requireContext()
        val search = EditText(context).apply { this.hint = this@SearchSelectionDialogFragment.hint }
        val list = ListView(context).apply { id = android.R.id.list }
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items.map { it.text.ifEmpty { it.value } }.toMutableList())
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            listener?.onItemSelected(items[position])
            dismiss()
        }
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                listener?.textOnChange(s?.toString().orEmpty())
            }
        })
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(list)
        }
        return androidx.appcompat.app.AlertDialog.Builder(context).setTitle(title).setView(content).create()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    companion object {
        const val TAG = "SearchSelectionDialogFragment"
    }
}

/**
 * The system's date picker on [selectedDate] ("dd MMMM yyyy"; today when empty or unreadable), no
 * day before today when [futureOnly]; the picked day goes to [datePickerListener].
 */
fun showDatePicker(activity: FragmentActivity, selectedDate: String, datePickerListener: DatePickerListener, futureOnly: Boolean) {
    val shown = Calendar.getInstance()
    runCatching { SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).parse(selectedDate) }.getOrNull()?.let { shown.time = it }
    DatePickerDialog(activity, { view, year, month, day ->
        datePickerListener.onSaveButtonClicked(view, LocalDate.of(year, month + 1, day))
    }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).apply {
        if (futureOnly) datePicker.minDate = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        setOnCancelListener { datePickerListener.onCancelButtonClicked() }
    }.show()
}

/** This text and [other], one space between. */
fun String.concatWith(other: String): String = "$this $other"

/** Keeps [menu] (a screen's bottom buttons) above the keyboard while it shows over this root view. */
fun android.view.View.attach(menu: android.view.View) {
    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        menu.translationY = -insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.ime()).bottom.toFloat()
        insets
    }
}
