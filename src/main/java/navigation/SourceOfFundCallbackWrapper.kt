package navigation

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.core.content.IntentCompat
import com.brivevex.byon.domain.model.BankAccount
import confirmation.SourceOfFundCallback

/** The account selection screen's answer, handed to [callback] when an account was chosen. */
class SourceOfFundCallbackWrapper(private val callback: SourceOfFundCallback) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        val data = result.data ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        val account = IntentCompat.getParcelableExtra(data, ".purchaseSourceAccount", BankAccount::class.java) ?: return
        callback.onSourceOfFundSelected(account, data.getBooleanExtra(".isDefaultAccount", false))
    }
}
