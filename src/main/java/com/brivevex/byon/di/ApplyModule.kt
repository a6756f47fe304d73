package com.brivevex.byon.di

import com.brivevex.byon.data.repository.FinanceRepository
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.CreditCardViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.CplProductDetailViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.DepositoShariaViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.EtbViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.MudharabahViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.Tanda360HoldProductDetailViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.TandaHoldViewModel
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.FooterDefaults
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.hadiah.TandaHoldHadiahViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.Tanda360ViewModel
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.Tanda360HoldViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.TimeDepositViewModel
import com.brivevex.byon.ui.dashboard.apply.timedeposito.TimeDepositInputViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.KprViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.KtaViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.NyalaCreditCardProductDetailViewModel
import com.brivevex.byon.ui.dashboard.apply.etbgiro.business.GiroBusinessViewModel
import giro.ApplyViewModel
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.disbursement.CreditCardDisbursementViewModel
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.installment.CreditCardInstallmentViewModel
import com.brivevex.byon.ui.dashboard.finance.saving.account_holding.AccountHoldingViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.SavingPlanCashBackProductDetailViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.SavingPlanGiftProductDetailViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.SavingPlanFixProductDetailViewModel
import xp.SavingPlanViewModel
import com.brivevex.byon.ui.dashboard.apply.takahadiah.ProductMenuViewModel
import com.brivevex.byon.ui.dashboard.apply.takahadiah.SavingPlanGiftViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.Nyala20ViewModel
import com.brivevex.byon.ui.dashboard.apply.productdetail.NyalaBusinessProductDetailViewModel
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaBusinessViewModel
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaTwoZeroViewModel
import girobusiness.ProductDetailGiroBusinessViewModel
import giromudharabah.ProductDetailGiroMudharabahViewModel
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaBenefitViewModel
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.beyondbanking.CreditCardInstallmentViewModel as BeyondBankingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** What the apply-for-product and finance screens inject: the product API and their ViewModels. */
val applyModule = module {
    single { ProductRepository(get()) }
    single { FinanceRepository(get()) }
    viewModel { CreditCardViewModel(get()) }
    viewModel { CreditCardDisbursementViewModel(get()) }
    viewModel { CreditCardInstallmentViewModel(get()) }
    viewModel { AccountHoldingViewModel(get()) }
    viewModel { CplProductDetailViewModel(get()) }
    viewModel { KprViewModel(get()) }
    viewModel { KtaViewModel(get()) }
    viewModel { NyalaCreditCardProductDetailViewModel(get()) }
    viewModel { EtbViewModel(get()) }
    viewModel { MudharabahViewModel(get()) }
    viewModel { TimeDepositViewModel(get()) }
    viewModel { DepositoShariaViewModel(get()) }
    viewModel { TimeDepositInputViewModel() }
    viewModel { Tanda360ViewModel(get()) }
    viewModel { Tanda360HoldProductDetailViewModel(get()) }
    viewModel { Tanda360HoldViewModel(get()) }
    viewModel { TandaHoldViewModel(get()) }
    viewModel { FooterDefaults(get()) }
    viewModel { TandaHoldHadiahViewModel(get(), get()) }
    viewModel { ProductDetailGiroBusinessViewModel(get()) }
    viewModel { ProductDetailGiroMudharabahViewModel(get()) }
    viewModel { GiroBusinessViewModel(get()) }
    viewModel { ApplyViewModel(get()) }
    viewModel { Nyala20ViewModel(get()) }
    viewModel { SavingPlanCashBackProductDetailViewModel(get()) }
    viewModel { SavingPlanGiftProductDetailViewModel(get()) }
    viewModel { ProductMenuViewModel(get()) }
    viewModel { SavingPlanGiftViewModel(get()) }
    viewModel { SavingPlanFixProductDetailViewModel(get()) }
    viewModel { com.brivevex.byon.ui.dashboard.apply.productdetail.SavingPlanGiftViewModel(get()) }
    viewModel { SavingPlanViewModel(get(), get()) }
    viewModel { NyalaBusinessProductDetailViewModel(get()) }
    viewModel { NyalaBusinessViewModel(get()) }
    viewModel { NyalaTwoZeroViewModel(get()) }
    viewModel { NyalaBenefitViewModel(get()) }
    viewModel { BeyondBankingViewModel(get()) }
}
