package com.brivevex.byon.ui.setting.card_management.onlinedebitcard.add_new

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.VirtualDebitCardParameter
import com.brivevex.byon.remote.api.ApiException
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import extensions.getParcelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import resource.AmountFormatter
import resource.show

/**
 * Getting an online debit card: its fee and limits from the card's terms, and creating it.
 */
class OdcCardActivity : BaseToolbarActivity() {

    private val repository: AccountRepository by inject()

    override fun setupViews() {
        setToolbarTitle(getString(R.string.online_debit_card))
        setToolbarBackAction { onBackPressed() }
        val parameter = intent.getParcelable(".parameter", VirtualDebitCardParameter::class.java) ?: VirtualDebitCardParameter()
        val fee = intent.getDoubleExtra(".fee", 0.0)
        val binding = FragmentSimpleDetailBinding.inflate(layoutInflater, getBinding().baseFrameContainer, true)
        binding.detailTitleTxt.text = getString(R.string.online_debit_card)
        binding.detailBodyTxt.text = getString(
            R.string.online_debit_card_terms,
            AmountFormatter.formatCurrency("IDR", fee),
            AmountFormatter.formatCurrency("IDR", parameter.parameter.maximumECommerceValue.toDouble())
        )
        // From a card's screen (".create" false) the new card takes the place of that card (".card_data").
        val replaced = intent.getParcelable(".card_data", BankCard::class.java)?.takeUnless { intent.getBooleanExtra(".create", true) }
        binding.detailActionBtn.setText(if (replaced == null) R.string.create_card else R.string.replace_card)
        binding.detailActionBtn.show()
        binding.detailActionBtn.setOnClickListener {
            if (replaced == null) create(binding.detailActionBtn) { repository.createOnlineDebitCard() }
            else create(binding.detailActionBtn, REPLACED) { repository.replaceOnlineDebitCard(replaced.number) }
        }
    }

    /** Runs [work] at the bank; done, the screen closes with [resultCode]. */
    private fun create(button: View, resultCode: Int = RESULT_CANCELED, work: () -> BankCard) {
        button.isEnabled = false
        lifecycleScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { work() } }
            button.isEnabled = true
            result.onSuccess {
                setResult(resultCode)
                finish()
            }.onFailure { error ->
                if (error is CancellationException) throw error
                showFailedResultError(
                    if (error is ApiException) FailedResult.fromModel(error.error)
                    else FailedResult("NO_INTERNET_CONNECTION", null, error.message)
                )
            }
        }
    }

    private companion object {
        /** The result the card's screen closes on once its card was replaced. */
        const val REPLACED = 10
    }
}
