package com.brivevex.byon.di

import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.question.RiskProfileQuestionViewModel
import com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.risk_profile_result.RiskProfileResultViewModel
import com.brivevex.byon.ui.product.InvestmentOverviewViewModel
import com.brivevex.byon.ui.product.goldsavings.history.GoldTransactionViewModel
import com.brivevex.byon.ui.product.mutualfund.MutualFundViewModel
import com.brivevex.byon.ui.product.secondarybonds.asset.BondsOwnedAccountViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** What the investor registration and the investment products' screens inject. */
val investModule = module {
    single { InvestorRepository(get()) }
    viewModel { InvestmentOverviewViewModel(get()) }
    viewModel { RiskProfileQuestionViewModel(get()) }
    viewModel { RiskProfileResultViewModel(get()) }
    viewModel { MutualFundViewModel(get()) }
    viewModel { GoldTransactionViewModel(get()) }
    viewModel { BondsOwnedAccountViewModel(get()) }
}
