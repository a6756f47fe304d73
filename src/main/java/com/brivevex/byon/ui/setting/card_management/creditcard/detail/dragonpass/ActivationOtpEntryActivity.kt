package com.brivevex.byon.ui.setting.card_management.creditcard.detail.dragonpass

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.byon.common_ui.widget.PrimaryButton
import com.brivevex.byon.data.repository.CardRepository
import com.brivevex.byon.domain.model.DragonPassSpec
import com.brivevex.onemobileapp.R
import extensions.getParcelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * DragonPass registration's last step: the bank sends a code to the customer's phone, and the
 * code the customer types registers the credit card of the spec for the benefit.
 */
class ActivationOtpEntryActivity : BaseActivity() {

    private val repository: CardRepository by inject()

    private val spec by lazy { intent.getParcelable(EXTRA_SPEC, DragonPassSpec::class.java) ?: DragonPassSpec() }

    override fun getLayoutResId() = R.layout.activity_dragon_pass_otp

    override fun setupViews() {
        val otpField = findViewById<OneTextField>(R.id.otp_field)
        val button = findViewById<PrimaryButton>(R.id.verify_button)
        call({ repository.sendOtp() }) { masked ->
            findViewById<TextView>(R.id.otp_info_text_view).text = getString(R.string.otp_sent_to, masked)
        }
        button.setOnClickListener {
            call({ repository.registerDragonPass(spec.copy(otp = otpField.getText())) }) { message ->
                showMessageDialog(message) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun setupListeners() = Unit

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        val button = findViewById<PrimaryButton>(R.id.verify_button)
        button.setLoading(true)
        lifecycleScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { work() } }
            button.setLoading(false)
            result.onSuccess(onDone).onFailure { if (it is CancellationException) throw it; showErrorDialog(it.message) }
        }
    }

    companion object {
        private const val EXTRA_SPEC = ".dragonPassSpec"

        fun runActivity(activity: Activity, spec: DragonPassSpec) {
            activity.startActivity(Intent(activity, ActivationOtpEntryActivity::class.java).putExtra(EXTRA_SPEC, spec))
        }
    }
}
