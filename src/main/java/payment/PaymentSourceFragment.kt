package payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.remote.dashboard.Menu
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.PaymentRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import navigation.PurchaseNavigator
import org.koin.android.ext.android.inject

/**
 * A payment menu's form: the customer number (a phone, a bill or a card number); the bank finds
 * the bill, and the payment goes on to confirmation (or to the merchant's own page).
 */
class PaymentSourceFragment : BaseFragment() {

    private val repository: PaymentRepository by inject()
    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val menu = BundleCompat.getParcelable(args, ".paymentMenu", Menu::class.java) ?: Menu()
        val sof = BundleCompat.getParcelable(args, ".sourceOfFund", ResponseAccount::class.java) ?: ResponseAccount()
        toolbarActivity.setToolbarTitle(args.getString(".paymentPageTitle").orEmpty())
        binding.formTitleTxt.text = menu.title.orEmpty()
        binding.formDescriptionTxt.text = menu.description.orEmpty()
        binding.amountEditText.inputType = android.text.InputType.TYPE_CLASS_NUMBER
        binding.amountEditText.setHint(R.string.customer_number)
        binding.formNextBtn.setOnClickListener {
            val number = binding.amountEditText.text.toString().trim()
            callServer({ repository.paymentInquiry(menu.actionCode.orEmpty(), number) }, { busy -> binding.formNextBtn.isEnabled = !busy }) { inquiry ->
                val payment = PaymentData(paymentInquiry = inquiry, title = menu.title, titleReceipt = menu.title)
                val navigator = requireActivity() as PurchaseNavigator
                if (inquiry.url.isNotEmpty()) navigator.openOmnichannelTransaction(payment, sof)
                else navigator.openPaymentScreen(payment, sof)
            }
        }
    }
}
