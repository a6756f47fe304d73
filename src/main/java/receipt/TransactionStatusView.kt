package receipt

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.brivevex.onemobileapp.R
import databinding.TransactionStatusViewBinding
import resource.TransactionStatus

/**
 * The head of a receipt: the outcome's picture and title, its message, and the transaction's
 * status title and subtitle; a spinner while the receipt is being shared.
 */
class TransactionStatusView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding = TransactionStatusViewBinding.inflate(android.view.LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    fun setStatus(status: TransactionStatus) {
        binding.statusImg.setImageResource(
            when (status) {
                TransactionStatus.Success -> R.drawable.status_result_finished
                TransactionStatus.Failed -> R.drawable.status_result_high_risk
                else -> R.drawable.status_result_sad_face
            }
        )
    }

    fun setTitleText(text: String) {
        binding.statusTitleTxt.text = text
    }

    fun setMessageText(text: CharSequence) {
        binding.statusMessageTxt.text = text
        binding.statusMessageTxt.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setTransactionStatusTitleText(text: String) {
        binding.statusTransactionTitleTxt.text = text
    }

    fun setTransactionStatusSubtitleText(text: String) {
        binding.statusTransactionSubtitleTxt.text = text
    }

    fun showProgress() {
        binding.statusProgress.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.statusProgress.visibility = View.GONE
    }
}
