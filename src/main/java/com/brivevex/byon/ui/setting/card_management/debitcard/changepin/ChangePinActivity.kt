package com.brivevex.byon.ui.setting.card_management.debitcard.changepin

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.AuthRepository
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.ChangePinDebitCardSpec
import com.brivevex.onemobileapp.R
import extensions.getParcelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.toModel
import org.koin.android.ext.android.inject
import pindialog.AuthCallback
import pindialog.PinDialogLauncher
import success.SuccessType

/**
 * A new PIN for the debit card (".card_data"): typed twice, confirmed with the transaction PIN,
 * then sent in an RSA data block and set by the bank; the screen closes with RESULT_OK once it is.
 */
class ChangePinActivity : BaseActivity() {

    private val repository: AccountRepository by inject()
    private val auth: AuthRepository by inject()
    private val card by lazy { intent.getParcelable(".card_data", BankCard::class.java) ?: BankCard() }
    private val content by lazy { layoutInflater.inflate(R.layout.debit_card_change_pin, null) }

    override fun getLayoutResId(): Int = 0

    override fun getCustomContentView(): View = content

    override fun setupViews() {
        title = getString(R.string.change_pin)
    }

    override fun setupListeners() {
        content.findViewById<View>(R.id.change_pin_button).setOnClickListener {
            val pin = content.findViewById<EditText>(R.id.new_pin_edit_text).text.toString()
            val confirmation = content.findViewById<EditText>(R.id.confirm_pin_edit_text).text.toString()
            when {
                !pin.matches(PIN) -> showError(getString(R.string.new_pin_six_digits))
                pin != confirmation -> showError(getString(R.string.new_pin_not_the_same))
                else -> PinDialogLauncher.launch(this, object : AuthCallback {
                    override fun onAuthenticationSuccess(activity: Activity, otp: String) = change(pin, otp)

                    override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                        if (errorDesc.isNotEmpty()) showError(errorDesc)
                    }
                })
            }
        }
    }

    private fun change(pin: String, otp: String) {
        lifecycleScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    repository.changeDebitCardPin(ChangePinDebitCardSpec(cardNumber = card.number, pin = auth.dataBlock(pin), otp = otp))
                }
            }.onSuccess {
                setResult(RESULT_OK)
                showSuccessScreen(SuccessType.DYNAMIC_SUCCESS, it.message, it.title)
            }.onFailure { if (it is CancellationException) throw it; showError(it.toModel()) }
        }
    }

    private companion object {
        val PIN = Regex("\\d{6}")
    }
}
