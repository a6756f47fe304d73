package com.brivevex.byon.di

import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.AuthRepository
import com.brivevex.byon.data.repository.DeviceRepository
import com.brivevex.byon.data.repository.SettingRepository
import com.brivevex.byon.data.repository.TransferRepository
import com.brivevex.byon.ui.dashboard.home.transfer.TransferViewModel
import shared.SharedTransferViewModel
import com.brivevex.byon.data.repository.ForexRepository
import com.brivevex.byon.data.repository.InboxRepository
import com.brivevex.byon.data.repository.PaymentRepository
import com.brivevex.byon.ui.dashboard.home.inbox.InboxViewModel
import com.brivevex.byon.data.repository.ProfileRepository
import com.brivevex.byon.ui.setting.profile.ProfileViewModel
import com.brivevex.byon.ui.webview.WebViewViewModel
import com.brivevex.byon.data.repository.StatementRepository
import com.brivevex.byon.ui.receipt.ReceiptViewModel
import com.brivevex.byon.ui.linkeddevice.coolingperiod.CoolingPeriodViewModel
import com.brivevex.byon.ui.receipt.card_mutation.CardMutationViewModel
import com.brivevex.byon.ui.transaction.OmnichannelTransactionViewModel
import com.brivevex.byon.data.repository.RegistrationRepository
import com.brivevex.byon.data.session.SessionStore
import com.brivevex.byon.common_ui.models.enums.ImageResource
import com.brivevex.byon.kit.manager.abtesting.ABTestingManager
import com.brivevex.byon.kit.manager.abtesting.model.AbTestExperiment
import com.brivevex.byon.kit.manager.analytic.AnalyticManager
import com.brivevex.byon.kit.manager.analytic.model.Config
import com.brivevex.byon.kit.manager.analytic.provider.AppsFlyerProvider
import com.brivevex.byon.kit.manager.analytic.provider.DynatraceProvider
import com.brivevex.byon.kit.manager.analytic.provider.FirebaseProvider
import com.brivevex.byon.kit.manager.analytic.provider.LogProvider
import com.brivevex.byon.kit.manager.analytic.provider.MarketingCloudProvider
import android.content.pm.ApplicationInfo
import com.google.firebase.FirebaseApp
import com.brivevex.byon.kit.manager.featureflag.FeatureFlagManager
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.ui.auth.login.LoginViewModel
import com.brivevex.byon.ui.dashboard.DashboardViewModel
import com.brivevex.byon.ui.prelogin.PreLoginViewModel
import com.brivevex.byon.ui.splashscreen.SplashScreenViewModel
import org.koin.android.ext.koin.androidContext
import viewmodel.CreditCardInstallmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** What the screens inject: the managers, the API and its repositories, and the ViewModels. */
val byonModule = module {
    // Every provider the app reports to (the outside SDKs are stand-ins), set up before first use;
    // Firebase only where its default app is configured (as the Java app asks FirebaseApp).
    single {
        AnalyticManager(androidContext()).apply {
            val firebase = FirebaseProvider().takeIf { FirebaseApp.getApps(androidContext()).isNotEmpty() }
            setProviders(listOfNotNull(LogProvider(), firebase, AppsFlyerProvider(androidContext()), DynatraceProvider(), MarketingCloudProvider()))
            initialization(Config(isDebug = (androidContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0))
        }
    }
    single { FeatureFlagManager(androidContext()) }
    // No remote configuration is reachable: the experiments keep their in-app default variants.
    single {
        ABTestingManager(
            mapOf(
                "FIREBASE" to mapOf(
                    "navigation_menu_tab_apply" to AbTestExperiment(ImageResource.ICON_TAB_APPLY, null, "Ajukan", "Apply")
                )
            )
        )
    }

    single { ApiClient.fromSettings() }
    single { SessionStore(androidContext()) }
    single { AuthRepository(androidContext(), get(), get()) }
    single { RegistrationRepository(get(), get()) }
    single { AccountRepository(get()) }
    single { DeviceRepository(get(), get()) }
    single { PaymentRepository(get()) }
    single { StatementRepository(get()) }
    single { ForexRepository(get()) }
    single { ProfileRepository(get()) }
    single { InboxRepository(get()) }
    single { SettingRepository(get()) }
    single { TransferRepository(get()) }
    single { SharedTransferViewModel() }
    viewModel { TransferViewModel(get()) }
    viewModel { InboxViewModel(get()) }
    viewModel { com.brivevex.byon.ui.onboarding.OnboardingViewModel(get()) }
    viewModel { com.brivevex.byon.purchase.ui.PurchaseViewModel() }
    viewModel { com.brivevex.byon.ui.dashboard.home.qr.CreditCardInstallmentViewModel(get(), get()) }
    viewModel { ProfileViewModel() }
    viewModel { WebViewViewModel(get()) }
    viewModel { ReceiptViewModel() }
    viewModel { CoolingPeriodViewModel() }
    viewModel { CardMutationViewModel(get()) }
    viewModel { OmnichannelTransactionViewModel(get()) }
    viewModel { params -> com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryViewModel(params.get(), androidContext().resources, get(), get(), get(), get()) }

    viewModel { SplashScreenViewModel(get(), get()) }
    viewModel { PreLoginViewModel(get(), get()) }
    viewModel { LoginViewModel(get()) }
    viewModel { DashboardViewModel() }
    viewModel { com.brivevex.softwaretoken.ui.PinViewModel(get()) }
    viewModel { com.brivevex.softwaretoken.ui.ChallengeCodeViewModel(get()) }
    viewModel { params -> CreditCardInstallmentViewModel(params.get()) }

    // home, investment products, transactions
    single { com.brivevex.byon.data.repository.InvestmentRepository(get()) }
    viewModel { com.brivevex.byon.ui.product.ptos.consent.PtosConsentViewModel(get()) }
    single { com.brivevex.byon.data.repository.HomeRepository(get()) }
    viewModel { com.brivevex.byon.ui.dashboard.home.promo.PromotionViewModel(get()) }
    viewModel { com.brivevex.byon.ui.dashboard.home.tasklist.CardActivationViewModel(get()) }
    viewModel { com.brivevex.byon.ui.product.goldsavings.verification.GoldSavingsVerificationViewModel(get()) }
    viewModel { com.brivevex.byon.ui.product.goldsavings.pricehistory.GoldPriceHistoryViewModel(get()) }
    viewModel { com.brivevex.byon.ui.dashboard.home.tasklist.EWalletViewModel(get()) }
    viewModel { com.brivevex.byon.ui.dashboard.home.tasklist.firstdeposit.SelectAccountFirstDepositViewModel(get()) }

    // e-wallets, transfer and purchase schedules, travel miles, refer a friend
    single { com.brivevex.byon.data.repository.EWalletRepository(get()) }
    viewModel { com.brivevex.byon.ui.dashboard.home.ewallet.EWalletViewModel(get()) }
    viewModel { com.brivevex.byon.ui.dashboard.home.ewallet.CreditCardInstallmentViewModel(get()) }
    viewModel { com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferSelectTimeViewModel() }
    viewModel { com.brivevex.byon.ui.product.mutualfund.transaction.buy.recurring.MutualFundRecurringTimeViewModel() }
    viewModel { com.brivevex.byon.ui.dashboard.home.raih.TravelMilesTransactionViewModel(get()) }
    viewModel { com.brivevex.byon.ui.dashboard.home.referfriend.ReferFriendViewModel(get()) }
}
