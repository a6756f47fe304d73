/*
 * A bottom-sheet picker that returns either a full date or a month and year, with the mode taken
 * from a boolean argument written by one of the two factory methods. onViewCreated calls
 * switchView, which shows one layout, hides the other and wires the shown one. Day mode bounds a
 * DatePicker with earliest and latest dates derived from the arguments. Month mode bounds two
 * NumberPickers and narrows the month range each time the year changes. The select button passes
 * day, month and year to the date listener and dismisses, and every dismissal then runs the
 * dismiss listener.
 */
package co.renlevex.oneboarding.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.TextView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.util.DateParser
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import java.util.Date

class DatePickerDialog : BottomSheetDialogFragment(){

    /**
     * Falls back to true when there are no arguments or no such key, so an instance built without
     * a factory shows the day picker.
     */
    private val isShowDay by lazy {
        arguments?.getBoolean(SHOW_DAY, true) ?: true
    }

    /**
     * Starts as a no-op, so pressing select before a listener is set only dismisses.
     */
    private var dateListener: (Int, Int, Int) -> Unit = { _, _ , _-> }
    private var dismissListener: () -> Unit = {  }

    /**
     * Both are assigned at the start of setMonthYearView, before onChangeListener reads them; in
     * day mode they stay uninitialized.
     */
    private lateinit var list: Array<String>
    private lateinit var values: ArrayList<String>


    fun setDateListener(listener: (Int, Int, Int) -> Unit){
        dateListener = listener
    }

    fun setOnDismiss(listener: () -> Unit){
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_date_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // switchView and its helpers dereference view!!, which is only non-null once onCreateView
        // has returned, so this call cannot move earlier in the lifecycle.
        switchView(isShowDay)
        // On show, the sheet container found by Material's design_bottom_sheet id is forced to the
        // expanded state, so the whole picker is visible at once.
        dialog?.setOnShowListener {
            val bottomSheetInternal =
                dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Runs after every dismissal, including the dismiss() called by the select button, so a caller
     * sees the date callback first and then this one.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener.invoke()
    }

    /**
     * A value equal to MIN_BACK_DATE is taken as an absolute year and gives January 1 of that year
     * (month 0). Any other value is a year offset from now, e.g. -18 gives this day eighteen years
     * ago; that offset is read from the arguments under the same key the caller used.
     */
    private fun generateMinDate(minDate: Int) {
        val calendar = Calendar.getInstance()
        if (minDate == DateParser.MIN_BACK_DATE)
            calendar.set(DateParser.MIN_BACK_DATE, 0, 1)
        else{
            calendar.time = Date()
            calendar.add(Calendar.YEAR, arguments?.getInt(ARGS_MIN_DATE) ?: 0 )
        }

        view!!.findViewById<View>(R.id.date_layout)?.let {
            it.findViewById<DatePicker>(R.id.datepicker)?.minDate = calendar.timeInMillis
        }
    }

    private fun switchView(showDay: Boolean) {
        if(showDay){
            setDateView()
            view!!.findViewById<View>(R.id.date_layout)?.visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.month_year_layout)?.visibility = View.GONE
        }else{
            setMonthYearView()
            view!!.findViewById<View>(R.id.date_layout)?.visibility = View.GONE
            view!!.findViewById<View>(R.id.month_year_layout)?.visibility = View.VISIBLE
        }
    }

    /**
     * Labels the three column titles in the order DateParser returns for the locale; entries past
     * the third are ignored.
     */
    private fun setDateView(){
        view!!.findViewById<View>(R.id.date_layout)?.let {dateLayout ->
            dateLayout.context?.let {context ->
                val order = DateParser.getDateLocaleOrder()
                if (order.isNotEmpty()) {
                    for (i in order.indices) {
                        if (i == 0) {
                            dateLayout.findViewById<TextView>(R.id.first_title_txt)
                                ?.setText(DateParser.getStringResourceFromDateCode(context, order[i]))
                        }
                        else if (i == 1) {
                            dateLayout.findViewById<TextView>(R.id.second_title_txt)
                                ?.setText(DateParser.getStringResourceFromDateCode(context, order[i]))
                        } else if (i == 2) {
                            dateLayout.findViewById<TextView>(R.id.third_title_txt)
                                ?.setText(DateParser.getStringResourceFromDateCode(context, order[i]))
                        }
                    }
                }
            }

            val selectedDate = arguments?.getString(ARGS_SELECT_DATE)
            val calendar = Calendar.getInstance()
            // The latest selectable date is now plus ARGS_MAX_DATE years, so the default of 0
            // makes now the latest date.
            calendar.add(Calendar.YEAR, arguments?.getInt(ARGS_MAX_DATE) ?: 0)
            dateLayout.findViewById<DatePicker>(R.id.datepicker).maxDate = calendar.timeInMillis
            generateMinDate(arguments?.getInt(ARGS_MIN_DATE) ?: 0)
            // Without a selected date the picker keeps its own default date.
            if (!selectedDate.isNullOrEmpty()) {
                val selectedCalendar = DateParser.getCalendarFromLocalLongDate(selectedDate)
                // init is given a null listener, so it only sets the starting date and nothing
                // reacts to later changes.
                dateLayout.findViewById<DatePicker>(R.id.datepicker).init(
                    selectedCalendar.get(Calendar.YEAR),
                    selectedCalendar.get(Calendar.MONTH),
                    selectedCalendar.get(Calendar.DAY_OF_MONTH),
                    null
                )
            }

            view!!.findViewById<Button>(R.id.select_btn)?.setOnClickListener {
                // Arguments go in the order day, month, year, and month is the DatePicker's
                // 0-based value.
                dateListener(
                    dateLayout.findViewById<DatePicker>(R.id.datepicker).dayOfMonth,
                    dateLayout.findViewById<DatePicker>(R.id.datepicker).month,
                    dateLayout.findViewById<DatePicker>(R.id.datepicker).year
                )
                dismiss()
            }
        }
    }

    private fun setMonthYearView(){
        val calendar = Calendar.getInstance()
        // Falls back to an empty array when the fragment has no context.
        list = context?.resources?.getStringArray(R.array.month_arrays) ?: arrayOf()
        values = list.toCollection(ArrayList())

        view!!.findViewById<View>(R.id.month_year_layout)?.let {monthYearLayout ->

            monthYearLayout.findViewById<NumberPicker>(R.id.month_picker)?.wrapSelectorWheel = false
            monthYearLayout.findViewById<NumberPicker>(R.id.month_picker)?.minValue = 1
            // newInstance always stores this key in month mode, with a default of 12.
            monthYearLayout.findViewById<NumberPicker>(R.id.month_picker)?.maxValue = arguments?.getInt(ARGS_MAX_MONTH) ?: list.size
            // The month range is narrowed for the starting year before the month value is set, so
            // the value is placed inside the range that year allows.
            onChangeListener(arguments?.getInt(ARGS_SELECT_YEAR) ?: 0)
            monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).value = arguments?.getInt(ARGS_SELECT_MONTH) ?: 0

            val currentYear = calendar.get(Calendar.YEAR)
            monthYearLayout.findViewById<NumberPicker>(R.id.year_picker)?.wrapSelectorWheel = false
            monthYearLayout.findViewById<NumberPicker>(R.id.year_picker)?.minValue = arguments?.getInt(ARGS_MIN_YEAR) ?: 0
            // The upper year bound is the calendar year at display time, not ARGS_MAX_YEAR.
            monthYearLayout.findViewById<NumberPicker>(R.id.year_picker)?.maxValue = currentYear
            monthYearLayout.findViewById<NumberPicker>(R.id.year_picker)?.value = arguments?.getInt(ARGS_SELECT_YEAR) ?: 0
            // Each year change recomputes the allowed months for the new year.
            monthYearLayout.findViewById<NumberPicker>(R.id.year_picker)?.setOnValueChangedListener { _, _, newVal ->
                onChangeListener(newVal)
            }

        }

        // Month picker is 1-based; the listener receives a 0-based month
        view!!.findViewById<Button>(R.id.select_btn)?.setOnClickListener {
            // Month mode always reports 0 as the day; a month picker value of 3 is reported as 2.
            dateListener(0,
                (view!!.findViewById<View>(R.id.month_year_layout)?.findViewById<NumberPicker>(R.id.month_picker)?.value ?: 0) - 1,
                view!!.findViewById<View>(R.id.month_year_layout)?.findViewById<NumberPicker>(R.id.year_picker)?.value ?: 0)
            dismiss()
        }
    }



    // Limits the selectable months depending on whether the year is at the min or max bound
    private fun onChangeListener(newVal: Int) {
        // Each branch first restores the full name list, so the displayed array is long enough for
        // any range while minValue and maxValue change. Example with minMonth 3 and maxMonth 8: a
        // year equal to both bounds gives values 3 to 8, labelled from the third name on.
        view!!.findViewById<View>(R.id.month_year_layout)?.let {monthYearLayout ->
            arguments?.let {bundle ->
                if(newVal == bundle.getInt(ARGS_MAX_YEAR) && newVal == bundle.getInt(ARGS_MIN_YEAR)){
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).displayedValues = list
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).minValue = bundle.getInt(ARGS_MIN_MONTH)
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).maxValue = bundle.getInt(ARGS_MAX_MONTH)
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).displayedValues = values.subList(bundle.getInt(ARGS_MIN_MONTH) -1, list.size).toTypedArray()
                }else if(newVal == bundle.getInt(ARGS_MAX_YEAR)) {
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).displayedValues = list
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).minValue = 1
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).maxValue = bundle.getInt(ARGS_MAX_MONTH)
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).displayedValues = values.subList(0, bundle.getInt(ARGS_MAX_MONTH)).toTypedArray()
                }else if(newVal == bundle.getInt(ARGS_MIN_YEAR)){
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).displayedValues = list
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).minValue = bundle.getInt(ARGS_MIN_MONTH)
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).displayedValues = values.subList(bundle.getInt(ARGS_MIN_MONTH) -1, list.size).toTypedArray()
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).maxValue = list.size
                } else {
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).displayedValues = list
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).minValue = 1
                    monthYearLayout.findViewById<NumberPicker>(R.id.month_picker).maxValue = list.size
                }
            }
        }
    }

    /**
     * Argument keys for the two factory methods; the day-mode keys and the month-mode keys are
     * disjoint apart from SHOW_DAY.
     */
    companion object{
        const val SHOW_DAY = ".showDay"
        const val ARGS_SELECT_DATE = ".selectDate"
        val ARGS_SELECT_MONTH = ".selectMonth"
        val ARGS_SELECT_YEAR = ".selectYear"
        const val ARGS_MIN_DATE = ".minDate"
        const val ARGS_MAX_DATE = ".maxDate"
        val ARGS_MIN_MONTH = ".minMonth"
        val ARGS_MIN_YEAR = ".minYear"
        val ARGS_MAX_MONTH = ".maxMonth"
        val ARGS_MAX_YEAR = ".maxYear"


        /**
         * Day-mode factory. minDate is either MIN_BACK_DATE as an absolute earliest year or a year
         * offset from now, and maxDate is a year offset from now. The dialog is not cancelable, so
         * back presses and outside touches do not close it.
         */
        fun newInstance(selectDate: String, minDate: Int = DateParser.MIN_BACK_DATE, maxDate: Int = 0) = DatePickerDialog().apply {
            val bundle = Bundle()
            bundle.putBoolean(SHOW_DAY, true)
            bundle.putString(ARGS_SELECT_DATE, selectDate)
            bundle.putInt(ARGS_MIN_DATE, minDate)
            bundle.putInt(ARGS_MAX_DATE, maxDate)
            isCancelable = false
            arguments = bundle
        }

        /**
         * Month-mode factory with 1-based months 1 to 12 by default; this mode keeps the default
         * cancelable setting.
         */
        fun newInstance(selectMonth: Int, selectYear: Int, minMonth: Int = 1, maxMonth: Int = 12, minYear: Int = DateParser.MIN_BACK_DATE, maxYear: Int = DateParser.CURRENT_YEAR) = DatePickerDialog().apply {
            val bundle = Bundle()
            bundle.putBoolean(SHOW_DAY, false)
            bundle.putInt(ARGS_SELECT_MONTH, selectMonth)
            bundle.putInt(ARGS_SELECT_YEAR, selectYear)
            bundle.putInt(ARGS_MIN_MONTH, minMonth)
            bundle.putInt(ARGS_MIN_YEAR, minYear)
            bundle.putInt(ARGS_MAX_MONTH, maxMonth)
            bundle.putInt(ARGS_MAX_YEAR, maxYear)
            arguments = bundle
        }
    }
}
