package com.brivevex.byon.ui.dashboard.apply.takaib

import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TakaSpec
import xp.SavingPlanViewModel

/** What a step of the Taka iB application hands on to the plan's view model. */
sealed class SavingPlanEvent {

    abstract fun handle(viewModel: SavingPlanViewModel)

    /** The bank's calculation of the plan: term, first deposit, monthly amount, terms and product. */
    class CalculationReceived(private val spec: TakaSpec) : SavingPlanEvent() {
        override fun handle(viewModel: SavingPlanViewModel) = viewModel.submitCalculation(spec)
    }

    /** The plan as the customer set it on the life-goal form. */
    class TakaSpecSubmitted(private val spec: TakaSpec) : SavingPlanEvent() {
        override fun handle(viewModel: SavingPlanViewModel) = viewModel.submitTakaSpec(spec)
    }

    /** The plan is open: the receipt of its first payment. */
    class ReceiptReceived(private val receipt: Receipt) : SavingPlanEvent() {
        override fun handle(viewModel: SavingPlanViewModel) = viewModel.submitReceipt(receipt)
    }
}
