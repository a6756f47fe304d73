package com.brivevex.byon.di

import com.brivevex.byon.data.repository.LifeGoalRepository
import com.brivevex.byon.data.repository.RatingRepository
import com.brivevex.byon.data.repository.BancassuranceRepository
import com.brivevex.byon.ui.bancassurance.BancassuranceBuyViewModel
import com.brivevex.byon.ui.bancassurance.BancassuranceEazyProLifeViewModel
import com.brivevex.byon.ui.bancassurance.EWalletViewModel
import com.brivevex.byon.ui.lifegoals.LifeGoalsViewModel
import com.brivevex.byon.ui.linkeddevice.LinkedDeviceViewModel
import debitlimit.DebitCardLimitViewModel
import ecommercelimit.EcommerceLimitViewModel
import lw.CreditCardInstallmentViewModel
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.history.OnlineDebitCardHistoryViewModel
import com.brivevex.byon.ui.setting.card_management.debitcard.activation.DebitCardInputViewModel
import com.brivevex.byon.data.repository.CardRepository
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.dragonpass.DragonPassViewModel
import com.brivevex.byon.ui.setting.card_management.debitcard.create.CreateDebitCardViewModel
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.increaselimit.CreditCardIncreaseLimitViewModel
import org.koin.android.ext.koin.androidApplication
import com.brivevex.byon.ui.setting.card_management.debitcard.primaryaccount.DebitCardChangePrimaryAccountViewModel
import com.brivevex.byon.ui.setting.card_management.debitcard.detail.DebitCardDetailViewModel
import com.brivevex.byon.ui.setting.card_management.debitcard.replace.ReplaceDebitCardViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** What the settings, card management and the remaining screens inject: their repositories and ViewModels. */
val byonSettingModule = module {
    single { LifeGoalRepository(get()) }
    single { RatingRepository(get()) }
    single { BancassuranceRepository(get()) }
    viewModel { EWalletViewModel(get()) }
    viewModel { BancassuranceBuyViewModel(get()) }
    viewModel { BancassuranceEazyProLifeViewModel(get()) }
    viewModel { LifeGoalsViewModel(get()) }
    viewModel { LinkedDeviceViewModel(get()) }
    viewModel { DebitCardLimitViewModel(get()) }
    viewModel { EcommerceLimitViewModel(get()) }
    viewModel { CreditCardInstallmentViewModel(get()) }
    viewModel { OnlineDebitCardHistoryViewModel(get()) }
    viewModel { DebitCardInputViewModel(get(), get()) }
    // byoncredit: the credit card's screens and the online debit card's detail
    single { CardRepository(get()) }
    viewModel { com.brivevex.byon.ui.setting.card_management.creditcard.detail.change_pin.CreditCardInstallmentViewModel(androidApplication(), get()) }
    viewModel { DragonPassViewModel(get()) }
    viewModel { CreditCardIncreaseLimitViewModel(get()) }
    viewModel { com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.TravelNoticeViewModel(get()) }
    viewModel { com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.summary.TravelNoticeSummaryViewModel(get()) }
    viewModel { DebitCardChangePrimaryAccountViewModel(get()) }
    viewModel { DebitCardDetailViewModel(get(), androidApplication()) }
    viewModel { ReplaceDebitCardViewModel(get()) }
    viewModel { CreateDebitCardViewModel(get()) }
    viewModel { com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailViewModel(get(), get()) }
}
