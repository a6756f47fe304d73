package xp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TakaInitialAmount
import com.brivevex.byon.domain.model.TakaSpec
import com.brivevex.byon.remote.api.ApiException
import com.brivevex.byon.ui.dashboard.apply.takaib.SavingPlanShariaActivity
import journey.JourneyType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import summary.openSavingPlan

/**
 * The Taka iB application, step by step: the life goal's monthly amount and term, the first
 * deposit the bank allows, its calculation, the account to pay from (whose summary the bank works
 * out), the terms, the summary, and the opening with its receipt.
 */
class SavingPlanViewModel(
    private val products: ProductRepository,
    private val accounts: AccountRepository,
) : ViewModel() {

    /** A step for the screen to show, acted on once. */
    sealed class State {
        abstract fun doAction(screen: SavingPlanShariaActivity)

        object LifeGoal : State() {
            override fun doAction(screen: SavingPlanShariaActivity) = screen.openLifeGoalFragment()
        }

        class InitialAmount(private val initialAmount: TakaInitialAmount) : State() {
            override fun doAction(screen: SavingPlanShariaActivity) = screen.showInitialAmountSheet(initialAmount)
        }

        class AccountSelector(private val selected: BankAccount, private val accounts: List<BankAccount>) : State() {
            override fun doAction(screen: SavingPlanShariaActivity) = screen.showAccountSelector(selected, accounts)
        }

        class Tnc(private val spec: TakaSpec) : State() {
            override fun doAction(screen: SavingPlanShariaActivity) = screen.showTncSheet(spec)
        }

        class Summary(private val spec: TakaSpec, private val journey: JourneyType?) : State() {
            override fun doAction(screen: SavingPlanShariaActivity) = screen.showSummary(spec, journey)
        }

        /** The summary confirmed: the PIN, then the bank opens the plan. */
        class Opening(private val spec: TakaSpec) : State() {
            override fun doAction(screen: SavingPlanShariaActivity) = screen.openSavingPlan(spec, screen::submitReceipt)
        }

        class ReceiptReady(private val receipt: Receipt, private val productName: String) : State() {
            override fun doAction(screen: SavingPlanShariaActivity) = screen.openReceiptTransaction(receipt, productName)
        }

        /** A step the bank refused ([error]), or one that didn't reach it (none). */
        class Failed(private val error: ApiError?) : State() {
            override fun doAction(screen: SavingPlanShariaActivity) =
                if (error == null) screen.showGenericError() else screen.showErrorDialog(error)
        }
    }

    private val mutableState = MutableLiveData<Resource<State>>(Resource(State.LifeGoal))
    val state: LiveData<Resource<State>> = mutableState

    /** The plan as far as the steps have set it. */
    private var spec = TakaSpec()

    /** The life goal's plan: the bank says what first deposit it may start with. */
    fun submitTakaSpec(takaSpec: TakaSpec) {
        spec = takaSpec
        call({ products.takaInitialAmount(takaSpec) }) { emit(State.InitialAmount(it)) }
    }

    /** The bank's calculation: the plan takes its figures, then the account to pay from is chosen. */
    fun submitCalculation(calculated: TakaSpec) {
        spec = spec.copy(
            tenor = calculated.tenor,
            initialAmount = calculated.initialAmount,
            amount = calculated.amount,
            tnc = calculated.tnc,
            accountType = calculated.accountType,
            productCode = calculated.productCode,
            currency = calculated.currency,
        )
        call({ accounts.accounts().accounts.filter { it.accountCcy == spec.currency }.map { it.toModel() } }) { list ->
            emit(if (list.isEmpty()) State.Failed(null) else State.AccountSelector(list.first(), list))
        }
    }

    /** The account the plan is paid from: the bank's summary of the plan, then its terms. */
    fun submitSourceAccount(account: BankAccount) {
        val chosen = spec.copy(sourceOfFundCode = account.accountNo, sourceOfFund = account.accountName, sourceAccount = account)
        call({ products.savingPlanSummary(chosen) }) { summaries ->
            spec = chosen.copy(summaries = summaries)
            emit(State.Tnc(spec))
        }
    }

    /** The terms agreed: the summary to confirm. */
    fun submitSummaryConfirm() = emit(State.Summary(spec, null))

    /** The summary confirmed: the plan is opened. */
    fun confirm() = emit(State.Opening(spec))

    fun submitReceipt(receipt: Receipt) = emit(State.ReceiptReady(receipt, spec.productName))

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess(onDone)
                .onFailure { emit(State.Failed((it as? ApiException)?.error)) }
        }
    }

    private fun emit(value: State) {
        mutableState.value = Resource(value)
    }
}
