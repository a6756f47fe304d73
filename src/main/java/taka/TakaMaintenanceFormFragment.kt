package taka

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
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.FinanceRepository
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.TakaMaintenance
import com.brivevex.onemobileapp.R
import navigation.PurchaseSummaryNavigator
import org.koin.android.ext.android.inject
import productselection.ProductItemAdapter
import resource.AmountFormatter

/**
 * A Taka plan's new monthly payment: the plan, its current payment and maturity; next has the
 * bank work out the plan with the new payment (its target and summary), then the purchase
 * summary confirms it.
 */
class TakaMaintenanceFormFragment : BaseFragment() {

    private val repository: FinanceRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_finance_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val maintenance = BundleCompat.getParcelable(requireArguments(), KEY_MAINTENANCE, TakaMaintenance::class.java) ?: TakaMaintenance()
        val plan = maintenance.bankAccount
        toolbarActivity.setToolbarTitle(getString(R.string.finance_taka_monthly_payment))
        view.findViewById<TextView>(R.id.form_title_txt).text = listOf(
            plan.productName,
            plan.accountNo,
            if (plan.monthlyPayment.signum() > 0) getString(R.string.finance_taka_current_payment, AmountFormatter.formatCurrency(plan.accountCurrency, plan.monthlyPayment.toDouble())) else "",
            getString(R.string.finance_taka_maturity, plan.maturityDateInIso),
        ).filter { it.isNotEmpty() }.joinToString("\n")
        val payment = view.findViewById<EditText>(R.id.form_first_input).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = getString(R.string.finance_taka_monthly_payment)
        }
        val summary = ProductItemAdapter<Description>({ it.title }, { it.value }, {})
        view.findViewById<RecyclerView>(R.id.form_option_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = summary
        }
        view.findViewById<View>(R.id.form_next_btn).setOnClickListener {
            val amount = payment.text.toString().toBigDecimalOrNull()
            if (amount == null || amount.signum() <= 0) {
                payment.error = getString(R.string.finance_taka_monthly_payment)
                return@setOnClickListener
            }
            val changed = maintenance.copy(bankAccount = plan.copy(monthlyPayment = amount))
            callServer({ repository.takaMaintenanceConfirm(changed, repository.takaMaintenanceCalculate(changed)) }, toolbarActivity::setLoading) {
                summary.items = it.summary.descriptions
                (requireActivity() as PurchaseSummaryNavigator).openPurchaseSummary(
                    PurchaseSummaryData(sourceAccount = ResponseAccount.fromModel(plan), takaMaintenanceData = it)
                )
            }
        }
    }

    companion object {
        private const val KEY_MAINTENANCE = ".takaMaintenance"

        fun newInstance(maintenance: TakaMaintenance) = TakaMaintenanceFormFragment().apply {
            arguments = bundleOf(KEY_MAINTENANCE to maintenance)
        }
    }
}
