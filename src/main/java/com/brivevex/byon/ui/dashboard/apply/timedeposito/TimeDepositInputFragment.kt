package com.brivevex.byon.ui.dashboard.apply.timedeposito

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.product.timedeposito.RequestSummaryTimeDeposito
import com.brivevex.byon.core.model.remote.product.timedeposito.ResponseApplyTimeDeposito
import com.brivevex.byon.core.model.remote.product.timedeposito.Tenor
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.TimeDepositSpec
import com.brivevex.byon.domain.model.TimeDepositSummary
import com.brivevex.onemobileapp.R
import databinding.FragmentTimeDepositInputBinding
import nq.TimeDepositDataState
import nq.TimeDepositView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import productselection.ProductItemAdapter
import resource.AccountNumberFormatter
import resource.AmountFormatter
import java.math.BigDecimal

/**
 * The time deposit's form: the currency the product offers, a tenor (with its amount limits), the
 * amount and the account it comes from; next asks the server for the deposit's summary and goes
 * on to confirm it.
 */
class TimeDepositInputFragment : BaseFragment() {

    /** Told which account the customer chose to fund the deposit. */
    fun interface OnAccountSelectedListener {
        fun onAccountSelected(account: ResponseAccount)
    }

    val viewModel: TimeDepositInputViewModel by viewModel()
    private val repository: ProductRepository by inject()
    private lateinit var binding: FragmentTimeDepositInputBinding

    private val product by lazy {
        BundleCompat.getParcelable(requireArguments(), ".product", AccountProductDetails::class.java) ?: AccountProductDetails()
    }
    private val apply by lazy {
        BundleCompat.getParcelable(requireArguments(), ".productApply", ResponseApplyTimeDeposito::class.java)
            ?: ResponseApplyTimeDeposito()
    }

    /** The screen's title: the product's. */
    val toolbarTitle: String get() = product.title.orEmpty()

    private var tenor: Tenor? = null
    private var sof: ResponseAccount? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTimeDepositInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(toolbarTitle)
        val currency = apply.currency.currencyCode
        binding.depositProductTxt.text = product.title
        binding.depositCurrencyTxt.text = apply.currency.currencyName.ifEmpty { currency }
        binding.depositTenorTxt.text = tenor?.value
        binding.depositSofTxt.text = AccountNumberFormatter.format(sof?.accountNo.orEmpty())
        val tenors = ProductItemAdapter<Tenor>({ it.value }, { limits(currency, it) }, ::selectTenor)
        binding.depositTenorList.layoutManager = LinearLayoutManager(requireContext())
        binding.depositTenorList.adapter = tenors
        callServer({ repository.timeDepositTenors(currency) }, toolbarActivity::showLoading) { tenors.items = it.tenors }
        binding.depositSofBtn.setOnClickListener {
            (requireActivity() as TimeDepositView).showSofSelection(
                TimeDepositDataState(currency, sof?.accountNo.orEmpty())
            ) { account ->
                sof = account
                parentFragmentManager.popBackStack()
            }
        }
        binding.depositNextBtn.setOnClickListener { next(currency) }
    }

    private fun limits(currency: String, tenor: Tenor) =
        AmountFormatter.formatCurrency(currency, tenor.amount.minAmount.toDouble()) + " - " +
            AmountFormatter.formatCurrency(currency, tenor.amount.maxAmount.toDouble())

    private fun selectTenor(selected: Tenor) {
        tenor = selected
        binding.depositTenorTxt.text = selected.value
    }

    /** Checks the form (a tenor, an amount within its limits, an account), then asks for the summary. */
    private fun next(currency: String) {
        val chosenTenor = tenor
        val amount = binding.depositAmountEditText.text.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
        val account = sof
        val error = when {
            chosenTenor == null -> getString(R.string.choose_tenor)
            amount < chosenTenor.amount.minAmount || amount > chosenTenor.amount.maxAmount ->
                getString(R.string.amount_outside_limits, limits(currency, chosenTenor))
            account == null -> getString(R.string.choose_account)
            else -> null
        }
        binding.depositErrorTxt.text = error.orEmpty()
        if (error != null || chosenTenor == null || account == null) return
        val request = RequestSummaryTimeDeposito(
            productCode = product.productCode.orEmpty(),
            productName = product.title.orEmpty(),
            interestPayment = apply.interestPayment,
            amount = amount,
            tenor = chosenTenor,
            depositProductCode = chosenTenor.depositProductCode,
            maturity = "",
            currency = currency,
            promoCode = viewModel.promoCode.value?.code.orEmpty(),
            email = apply.email
        )
        callServer({ repository.timeDepositSummary(request) }, toolbarActivity::showLoading) { summary ->
            val spec = TimeDepositSpec(
                productCode = summary.productCode,
                productName = summary.productName,
                depositProductCode = summary.depositProductCode,
                email = summary.email,
                currency = summary.currency,
                amount = summary.amount,
                maturity = summary.maturity,
                promoCode = viewModel.promoCode.value ?: com.brivevex.byon.domain.model.PromoCode(),
                tncCode = summary.tncCode,
                sourceOfFundName = summary.sourceOfFundName,
                purposeName = summary.purposeName,
                interestRate = summary.interestRate.toBigDecimal(),
                interestPayment = Option(code = summary.interestPayment.code, title = summary.interestPayment.value),
                tenor = Option(code = summary.tenor.code, title = summary.tenor.value),
                sourceAccount = BankAccount(accountNo = account.accountNo.orEmpty(), accountCurrency = account.accountCurrency)
            )
            (requireActivity() as TimeDepositView).openPurchaseSummary(
                account,
                spec,
                TimeDepositSummary(spec, summary.summaries.map { Description(title = it.title, value = it.value, note = it.note) })
            )
        }
    }
}
