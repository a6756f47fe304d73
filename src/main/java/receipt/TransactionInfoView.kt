package receipt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.TransactionInfoViewBinding

/**
 * A receipt's transaction line: its time, reference, amount and what the amount covers.
 */
class TransactionInfoView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding = TransactionInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    fun setTimeTransaction(time: String) {
        binding.infoTimeTxt.text = time
    }

    fun setCurrencyTransaction(reference: String) {
        binding.infoReferenceTxt.text = reference
    }

    fun setAmountTransaction(amount: String) {
        binding.infoAmountTxt.text = amount
    }

    fun setTotalAmountDescription(description: String) {
        binding.infoAmountDescriptionTxt.text = description
    }
}
