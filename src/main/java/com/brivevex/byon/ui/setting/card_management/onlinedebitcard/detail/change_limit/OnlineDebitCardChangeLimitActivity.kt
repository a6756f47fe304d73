package com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.change_limit

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.byon.data.repository.CardRepository
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.OdcChangeLimitSpec
import com.brivevex.byon.domain.model.OnlineDebitCardConfig
import com.brivevex.onemobileapp.R
import databinding.CardLimitBinding
import extensions.getParcelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import pindialog.AuthCallback
import pindialog.PinDialogLauncher
import resource.AmountFormatter
import resource.hide
import success.SuccessType
import java.math.BigDecimal

/**
 * The online debit card's limits: its e-commerce limit (the top amount) and its recurring limit
 * (the bottom one), within the bank's terms (".odc_parameter"). The bank checks the new limits,
 * the transaction PIN confirms them, and the card's screen hears RESULT_OK once they changed.
 */
class OnlineDebitCardChangeLimitActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { CardLimitBinding.inflate(layoutInflater) }

    private val repository: CardRepository by inject()

    private val terms by lazy { intent.getParcelable(".odc_parameter", OnlineDebitCardConfig::class.java) ?: OnlineDebitCardConfig() }

    private val card by lazy { intent.getParcelable(".card_data", BankCard::class.java) ?: BankCard() }

    override fun getCustomContentView(): View = binding.root

    override fun setupViews() {
        binding.toolbarLayout.title = getString(R.string.odc_change_limit)
        binding.toolbarLayout.setBackButtonListener { onBackPressedDispatcher.onBackPressed() }
        binding.headerTitle.text = card.name
        binding.tenorSelection.hide()
        binding.amountLimitTop.hintTitle = getString(R.string.ecommerce_transaction_limit)
        binding.amountLimitBottom.hintTitle = getString(R.string.odc_recurring_transaction_limit)
        binding.tipsView.setTipsText(
            getString(
                R.string.odc_limit_bounds, money(terms.minimumECommerceValue), money(terms.maximumECommerceValue),
                money(terms.minimumReccuringValue), money(terms.maximumReccuringValue)
            )
        )
        // The card's current limits, as the bank holds them now.
        call({ repository.onlineDebitCard(card.number) }) { current ->
            binding.amountLimitTop.text = current.transactionLimit.ecommerceAmount.toBigInteger().toString()
            binding.amountLimitBottom.text = current.transactionLimit.recurringAmount.toBigInteger().toString()
        }
    }

    override fun setupListeners() {
        binding.submitButton.setOnClickListener {
            val spec = OdcChangeLimitSpec(
                pan = card.number, chunk = card.chunk,
                eCommerceLimit = amount(binding.amountLimitTop), recurringLimit = amount(binding.amountLimitBottom)
            )
            call({ repository.validateOnlineDebitCardLimit(spec) }) { validated -> confirm(validated) }
        }
    }

    /** The transaction PIN confirms the validated change; its one-time code goes with it. */
    private fun confirm(validated: OdcChangeLimitSpec) {
        PinDialogLauncher.launch(this, object : AuthCallback {
            override fun onAuthenticationSuccess(activity: Activity, otp: String) {
                call({ repository.changeOnlineDebitCardLimit(validated.copy(otp = otp)) }) { changed ->
                    val limits = changed.transactionLimit
                    showSuccessScreen(
                        SuccessType.DYNAMIC_SUCCESS,
                        successTitle = getString(R.string.odc_limit_changed),
                        successMessage = "${money(limits.ecommerceAmount)} / ${money(limits.recurringAmount)}",
                        action = ::finishChanged,
                        onDismiss = ::finishChanged
                    )
                }
            }

            override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                if (errorDesc.isNotEmpty()) showError(errorDesc)
            }
        })
    }

    private fun finishChanged() {
        setResult(RESULT_OK)
        finish()
    }

    private fun amount(field: OneTextField): BigDecimal = field.text.filter { it.isDigit() }.toBigDecimalOrNull() ?: BigDecimal.ZERO

    private fun money(amount: BigDecimal): String = AmountFormatter.formatCurrency("IDR", amount.toDouble())

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        binding.submitButton.isEnabled = false
        lifecycleScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { work() } }
            binding.submitButton.isEnabled = true
            result.onSuccess(onDone).onFailure { if (it is CancellationException) throw it; showError(it) }
        }
    }
}
