package inputamount

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.TimeDepositLoanSpec
import com.brivevex.onemobileapp.R
import emergencycontact.AccountSelectionCallback
import landing.DepositLandingCallbacks
import productselection.ProductItemAdapter
import resource.AmountFormatter

/**
 * How much to borrow against the deposit, between the offer's minimum and maximum in its
 * multiples, and over which of its tenors; then the account it is paid into.
 */
class InputAmountTimeDepositLoanFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_finance_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), KEY_SPEC, TimeDepositLoanSpec::class.java) ?: TimeDepositLoanSpec()
        val screen = requireActivity() as DepositLandingCallbacks
        val amountInput = view.findViewById<EditText>(R.id.form_first_input).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        view.findViewById<TextView>(R.id.form_title_txt).text = getString(
            R.string.finance_loan_amount,
            AmountFormatter.formatAmount(spec.minimum.toDouble()),
            AmountFormatter.formatAmount(spec.maximum.toDouble())
        )
        var tenor = spec.tenors.firstOrNull() ?: Option()
        lateinit var tenors: ProductItemAdapter<Option>
        tenors = ProductItemAdapter({ (if (it == tenor) "✓ " else "") + it.title }, { it.description }) {
            tenor = it
            tenors.notifyDataSetChanged()
        }
        view.findViewById<RecyclerView>(R.id.form_option_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = tenors
        }
        tenors.items = spec.tenors
        view.findViewById<View>(R.id.form_next_btn).setOnClickListener {
            val amount = amountInput.text.toString().toBigDecimalOrNull()
            if (amount == null || amount < spec.minimum || amount > spec.maximum ||
                (spec.multiplier.signum() > 0 && amount.remainder(spec.multiplier).signum() != 0)
            ) {
                amountInput.error = view.findViewById<TextView>(R.id.form_title_txt).text
                return@setOnClickListener
            }
            val chosen = spec.copy(amount = amount, tenor = tenor)
            screen.openAccountSelection(chosen.accounts, object : AccountSelectionCallback {
                override fun onAccountSelected(account: BankAccount) = screen.openPersonalInfo(chosen.copy(disbursementAccount = account))
            })
        }
    }

    companion object {
        private const val KEY_SPEC = ".spec"

        fun newInstance(spec: TimeDepositLoanSpec) = InputAmountTimeDepositLoanFragment().apply { arguments = bundleOf(KEY_SPEC to spec) }
    }
}
