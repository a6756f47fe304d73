package emergencycontact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.domain.model.TimeDepositLoanSpec
import com.brivevex.byon.ui.dashboard.finance.saving.account_holding.AccountHoldingViewModel
import com.brivevex.onemobileapp.R
import landing.DepositLandingCallbacks
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import resource.AmountFormatter
import summary.SummaryData

/** Someone the bank may call about the loan (name and mobile number); then the loan's summary. */
class EmergencyContactTimeDepositLoanFragment : BaseFragment() {

    private val viewModel: AccountHoldingViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_finance_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), KEY_SPEC, TimeDepositLoanSpec::class.java) ?: TimeDepositLoanSpec()
        view.findViewById<TextView>(R.id.form_title_txt).text = getString(R.string.finance_contact_name)
        val name = view.findViewById<EditText>(R.id.form_first_input).apply {
            hint = getString(R.string.finance_contact_name)
            setText(spec.emergencyContact.fullname)
        }
        val phone = view.findViewById<EditText>(R.id.form_second_input).apply {
            isVisible = true
            hint = getString(R.string.finance_contact_phone)
            setText(spec.emergencyContact.mobilePhone)
        }
        view.findViewById<View>(R.id.form_next_btn).setOnClickListener {
            val mobile = phone.text.toString().filter { it.isDigit() }
            if (name.text.isBlank()) name.error = getString(R.string.finance_contact_name)
            if (mobile.length < MIN_PHONE_DIGITS) phone.error = getString(R.string.finance_contact_phone)
            if (name.text.isBlank() || mobile.length < MIN_PHONE_DIGITS) return@setOnClickListener
            val filled = spec.copy(emergencyContact = spec.emergencyContact.copy(fullname = name.text.toString().trim(), mobilePhone = mobile))
            viewModel.loanSpec = filled
            (requireActivity() as DepositLandingCallbacks).showSummary(
                filled,
                SummaryData(
                    titleSender = filled.disbursementAccount.accountName.ifEmpty { filled.disbursementAccount.productName },
                    titlePayTo = filled.productName,
                    statementTitle = filled.tenor.title,
                    amount = AmountFormatter.formatCurrency(filled.currency.code.ifEmpty { IDR }, filled.amount.toDouble()),
                    descriptions = filled.summaries.map { Description(it.title, it.value) },
                )
            )
        }
    }

    companion object {
        private const val KEY_SPEC = ".spec"
        private const val IDR = "IDR"
        private const val MIN_PHONE_DIGITS = 9

        fun newInstance(spec: TimeDepositLoanSpec) = EmergencyContactTimeDepositLoanFragment().apply { arguments = bundleOf(KEY_SPEC to spec) }
    }
}
