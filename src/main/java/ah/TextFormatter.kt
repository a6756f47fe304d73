package ah

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brivevex.byon.common_ui.models.TransactionToolbarCategory
import com.brivevex.onemobileapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The bottom sheet of the transactions queued in a multiple transfer or payment: its arguments
 * are the list (".selectedData"), whether a row can be tapped (".isClickable") and the category
 * (".transactionCategory"), which names the sheet.
 */
class TextFormatter : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val items = (args.getSerializable(".selectedData") as? List<Parcelable>).orEmpty()
        val clickable = args.getBoolean(".isClickable")
        @Suppress("DEPRECATION")
        val category = args.getSerializable(".transactionCategory") as? TransactionToolbarCategory
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = getString(if (category == TransactionToolbarCategory.TRANSFER) R.string.multiple_transfer else R.string.multiple_transaction, items.size.toString())
            })
            items.forEach { item ->
                addView(TextView(context).apply {
                    text = item.toString()
                    isClickable = clickable
                })
            }
        }
    }
}
