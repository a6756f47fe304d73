package xp

import androidx.activity.ComponentActivity
import com.brivevex.byon.core.model.remote.account.SavingPlanCalculateResponse
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TakaSpec
import journey.JourneyType
import org.koin.androidx.viewmodel.ext.android.getViewModel
import producttype.ProductType
import summary.ConfirmSummaryFragment

/** The Taka iB application's screen, as its steps (life goal, first deposit, terms, summary) reach it. */
interface SavingPlanView : ConfirmSummaryFragment.Listener {

    fun openLifeGoalFragment()

    fun onCalculateSuccess(data: SavingPlanCalculateResponse)

    fun submitTakaSpec(takaSpec: TakaSpec)

    fun submitReceipt(receipt: Receipt)

    fun onAgreementAccepted(tncCode: String?, journey: JourneyType?)

    /** The summary's confirm button: the plan is opened (the screen's view model asks for the PIN). */
    override fun onSummaryConfirmed(productType: ProductType) =
        (this as ComponentActivity).getViewModel<SavingPlanViewModel>().confirm()
}
