package action

import androidx.activity.ComponentActivity
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.ui.receipt.card_mutation.CardMutationViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** A tap on an account's history header: its e-statement opens (through the screen's ViewModel). */
class AccountDetailAction(private val activity: ComponentActivity, private val account: BankAccount) : () -> Unit {

    override fun invoke() {
        activity.getViewModel<CardMutationViewModel>().openStatement(account)
    }
}
