/*
 * Builds every onboarding ViewModel the UI requests, wiring each one to the same repository and
 * local data sources for the lifetime of one factory instance. Construction reads the current Flow
 * once from FlowHelper and uses it to build the repository, the flow-specific local data source
 * and the CcDataSource. create() matches the requested class against a fixed list of exact
 * classes, wraps the shared AppRepository in freshly built use cases, and passes along whichever
 * of the shared sources that ViewModel needs. An unregistered class ends in an
 * IllegalStateException.
 */
package co.renlevex.oneboarding.factory

import android.app.Activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import co.renlevex.oneboarding.domain.CacheAdditionalInfoUseCase
import co.renlevex.oneboarding.domain.CacheDomicileAddressUseCase
import co.renlevex.oneboarding.domain.CacheLoanInfoUseCase
import co.renlevex.oneboarding.domain.CacheUserInputFinancialInfoUseCase
import co.renlevex.oneboarding.domain.CheckAccountCreationUseCase
import co.renlevex.oneboarding.domain.CheckEmailUseCase
import co.renlevex.oneboarding.domain.GetCacheCheckingUseCase
import co.renlevex.oneboarding.domain.GetCardListUseCase
import co.renlevex.oneboarding.domain.GetListProductUseCase
import co.renlevex.oneboarding.domain.GetOccupationQuestionUseCase
import co.renlevex.oneboarding.domain.GetOnBoardingTnCUseCase
import co.renlevex.oneboarding.domain.GetRetrievePackageUseCase
import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.domain.GetRetrieveSecInfoUseCase
import co.renlevex.oneboarding.domain.PostCacheRegisterUseCase
import co.renlevex.oneboarding.domain.PostCalculateInstallmentUseCase
import co.renlevex.oneboarding.domain.PostCreateAccountFNUseCase
import co.renlevex.oneboarding.domain.PostEmergencyContactUseCase
import co.renlevex.oneboarding.domain.PostOtpUseCase
import co.renlevex.oneboarding.domain.PostRegisterUseCase
import co.renlevex.oneboarding.domain.PostUploadDocumentUseCase
import co.renlevex.oneboarding.domain.PostValidateUsernameUseCase
import co.renlevex.oneboarding.domain.ProductLocalDataSource
import co.renlevex.oneboarding.domain.RemoveCacheUserInputUseCase
import co.renlevex.oneboarding.domain.RemoveImageUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.domain.local.BasicDataSource
import co.renlevex.oneboarding.domain.local.CcDataSource
import co.renlevex.oneboarding.domain.local.LocalDataSourceFactory
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.ui.additional.AdditionalInfoVM
import co.renlevex.oneboarding.ui.additional.BoInfoViewModel
import co.renlevex.oneboarding.ui.address.BoAddressViewModel
import co.renlevex.oneboarding.ui.address.DomicileAddressViewModel
import co.renlevex.oneboarding.ui.address.EmergencyContactAddressVM
import co.renlevex.oneboarding.ui.address.KtpAddressVM
import co.renlevex.oneboarding.ui.address.ResidenceAddressVM
import co.renlevex.oneboarding.ui.address.UserCompanyAddressVM
import co.renlevex.oneboarding.ui.bo.BoViewModel
import co.renlevex.oneboarding.ui.calculator.LoanCalculatorVM
import co.renlevex.oneboarding.ui.calculator.LoanDataVM
import co.renlevex.oneboarding.ui.card.CardPickVM
import co.renlevex.oneboarding.ui.card.DeliveryAddressVM
import co.renlevex.oneboarding.ui.document.DocumentUploadVM
import co.renlevex.oneboarding.ui.emergency.EmergencyContactViewModel
import co.renlevex.oneboarding.ui.finance.TaxInfoVm
import co.renlevex.oneboarding.ui.finance.bo.BoFinanceInfoVM
import co.renlevex.oneboarding.ui.finance.bo.BoInputTinVM
import co.renlevex.oneboarding.ui.finance.bo.BoTaxInfoVM
import co.renlevex.oneboarding.ui.finance.bo.BoTinSummaryVM
import co.renlevex.oneboarding.ui.finance.user.NoOccupationFinanceInfoVM
import co.renlevex.oneboarding.ui.finance.user.UserFinanceInfoVM
import co.renlevex.oneboarding.ui.finance.user.UserInputTinVM
import co.renlevex.oneboarding.ui.finance.user.UserTaxInfoVM
import co.renlevex.oneboarding.ui.finance.user.UserTinSummaryVM
import co.renlevex.oneboarding.ui.ktp.KtpDataVM
import co.renlevex.oneboarding.ui.ktp.PhotoBoKtpResultViewModel
import co.renlevex.oneboarding.ui.ktp.PhotoKtpResultVM
import co.renlevex.oneboarding.ui.landing.LandingCreatePlanVM
import co.renlevex.oneboarding.ui.landing.LandingPromoCodeViewModel
import co.renlevex.oneboarding.ui.landing.LandingSelectProductVM
import co.renlevex.oneboarding.ui.occupation.BoOccupationViewModel
import co.renlevex.oneboarding.ui.occupation.CcInputOccupationVM
import co.renlevex.oneboarding.ui.occupation.EditOccupationViewModel
import co.renlevex.oneboarding.ui.occupation.InputOccupationViewModel
import co.renlevex.oneboarding.ui.occupation.KprInputOccupationVM
import co.renlevex.oneboarding.ui.occupation.UserInputOccupationVM
import co.renlevex.oneboarding.ui.otp.OtpVM
import co.renlevex.oneboarding.ui.photo.NpwpPhotoResultVm
import co.renlevex.oneboarding.ui.photo.PassportPhotoResultVm
import co.renlevex.oneboarding.ui.plan.SelectPlanVM
import co.renlevex.oneboarding.ui.register.RegisterVM
import co.renlevex.oneboarding.ui.search.LocationSearchViewModel
import co.renlevex.oneboarding.ui.search.OccupationSearchVM
import co.renlevex.oneboarding.ui.signature.SignatureSuccessVM
import co.renlevex.oneboarding.ui.success.MonolineSuccessVM
import co.renlevex.oneboarding.ui.success.SuccessVM
import co.renlevex.oneboarding.ui.summary.BoUserInfoSummaryVM
import co.renlevex.oneboarding.ui.summary.CreateUserNameVM
import co.renlevex.oneboarding.ui.summary.SummaryVM
import co.renlevex.oneboarding.ui.summary.UserInfoSummaryVM
import co.renlevex.oneboarding.ui.tnc.TncVM
import co.renlevex.oneboarding.ui.waiting.WaitingVM
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.FlowHelper
import co.renlevex.oneboarding.util.getDeviceId as getAndroidDeviceId
import co.renlevex.oneboarding.web_service_sl.net.SetupWS

/**
 * One factory instance holds its dependencies for as long as it lives, so every ViewModel it
 * creates shares the same repository, product cache and local data source. A factory built after
 * the flow has changed is needed to get objects wired for the new flow.
 */
class AppViewModelFactory(val activity: Activity) : ViewModelProvider.Factory {
    private val appRepository: AppRepository
    /**
     * Shared by the repository and by several ViewModels, such as the landing, card, plan, TnC and
     * username screens, so they all work on one product cache instance.
     */
    private val productLocalDataSource: ProductLocalDataSource
    /**
     * Read once in init and never refreshed; every branch that takes a flow, and the choice
     * between occupation ViewModels, uses this captured value.
     */
    private val flow: Flow
    /**
     * Built by LocalDataSourceFactory from the flow, so its concrete kind depends on the flow in
     * effect when the factory was constructed.
     */
    private val localDataSource: BaseLocalDataSource
    /**
     * Only SignatureSuccessVM receives this source.
     */
    private val ccDataSource: CcDataSource
    init {
        // Must be assigned before appRepository, because the repository constructor takes it.
        productLocalDataSource = ProductLocalDataSource(activity)
        val flowHelper = FlowHelper(activity)
        // The flow is resolved before the repository and both data sources, since all three are
        // built from it.
        flow = flowHelper.getCurrentFlow()
        // The device id comes from the aliased getDeviceId extension on the activity, and a new
        // SetupWS is created once per factory and kept inside this single repository.
        appRepository = AppRepository(activity.getAndroidDeviceId(), SetupWS(),
            productLocalDataSource, flow)
        localDataSource =
            LocalDataSourceFactory().createLocalDataSource(flow)
        // Built from the same captured flow as localDataSource, so the two agree on which flow
        // they serve.
        ccDataSource = CcDataSource(flow)
    }

    /**
     * ViewModelProvider calls this when it has no stored instance for the key, so each call
     * returns a new ViewModel. Use cases and BasicDataSource objects are built fresh per call,
     * while the repository and the other data sources are reused.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches use exact class equality, not isAssignableFrom, so a subclass or interface must
        // be listed by its own class. They are tested top to bottom and the first match wins, so a
        // branch placed after an earlier one for the same class is never reached. A class with no
        // branch falls to the IllegalStateException. The trailing cast to T is unchecked because
        // of erasure, so if the built object does not fit the requested type, the error appears
        // only where the caller uses the result.
        return when {
            modelClass == LandingCreatePlanVM::class.java -> {
                // This is the only branch that gets a new FlowHelper built on the activity instead
                // of the captured flow value, so it can read the flow itself at the time it needs
                // it.
                LandingCreatePlanVM(GetListProductUseCase(appRepository),
                GetCacheCheckingUseCase(appRepository), GetRetrieveSecInfoUseCase(appRepository), productLocalDataSource, FlowHelper(activity))
            }
            modelClass == RegisterVM::class.java -> {
                // Registration gets three use cases over the one repository: registering, caching
                // the registration and checking the email.
                RegisterVM(PostRegisterUseCase(appRepository),
                    PostCacheRegisterUseCase(appRepository), CheckEmailUseCase(appRepository), localDataSource, flow)
            }
            modelClass == OtpVM::class.java -> {
                OtpVM(PostOtpUseCase(appRepository), localDataSource, flow)
            }
            modelClass == PhotoKtpResultVM::class.java -> {
                // Each photo-result ViewModel receives the repository cast to BaseAppRepository.
                // That is still the same instance held in appRepository, not a copy.
                PhotoKtpResultVM(appRepository as BaseAppRepository, localDataSource, flow)
            }
            modelClass == NpwpPhotoResultVm::class.java -> {
                NpwpPhotoResultVm(appRepository as BaseAppRepository, localDataSource, flow)
            }
            modelClass == PhotoBoKtpResultViewModel::class.java -> {
                PhotoBoKtpResultViewModel(appRepository as BaseAppRepository,
                    localDataSource, flow)
            }
            modelClass == PassportPhotoResultVm::class.java -> {
                // Unlike the other photo-result branches, the passport one gets no flow.
                PassportPhotoResultVm(appRepository as BaseAppRepository,
                    localDataSource)
            }
            modelClass == KtpDataVM::class.java -> {
                KtpDataVM(flow, localDataSource,
                    CacheDomicileAddressUseCase(appRepository as BaseAppRepository))
            }
            modelClass == BoOccupationViewModel::class.java -> {
                // A new BasicDataSource is built for this call from the captured flow; it is not
                // shared with other ViewModels.
                BoOccupationViewModel(appRepository, BasicDataSource(flow), flow)
            }
            modelClass == UserFinanceInfoVM::class.java -> {
                UserFinanceInfoVM(appRepository as BaseAppRepository, localDataSource)
            }
            modelClass == BoFinanceInfoVM::class.java -> {
                BoFinanceInfoVM(appRepository as BaseAppRepository, localDataSource)
            }
            modelClass == NoOccupationFinanceInfoVM::class.java -> {
                NoOccupationFinanceInfoVM(appRepository as BaseAppRepository, localDataSource)
            }
            modelClass == TaxInfoVm::class.java -> {
                // A request for TaxInfoVm is answered with a UserTaxInfoVM, so the object returned
                // differs from the requested class.
                UserTaxInfoVM(appRepository as BaseAppRepository)
            }
            modelClass == BoTaxInfoVM::class.java -> {
                BoTaxInfoVM(appRepository as BaseAppRepository)
            }
            modelClass == UserInputTinVM::class.java -> {
                UserInputTinVM(appRepository as BaseAppRepository)
            }
            modelClass == UserTinSummaryVM::class.java -> {
                UserTinSummaryVM(appRepository as BaseAppRepository)
            }
            modelClass == BoInputTinVM::class.java -> {
                BoInputTinVM(appRepository as BaseAppRepository)
            }
            modelClass == BoTinSummaryVM::class.java -> {
                BoTinSummaryVM(appRepository as BaseAppRepository)
            }
            modelClass == OccupationSearchVM::class.java -> {
                OccupationSearchVM(GetOccupationQuestionUseCase(appRepository as BaseAppRepository))
            }
            modelClass == UserCompanyAddressVM::class.java -> {
                UserCompanyAddressVM(flow, appRepository as BaseAppRepository, BasicDataSource(flow))
            }
            modelClass == CardPickVM::class.java -> {
                // Receives both productLocalDataSource and localDataSource, so the card list can
                // be combined with the selected product and the user's cached input.
                CardPickVM(GetCardListUseCase(appRepository as BaseAppRepository),
                    productLocalDataSource, flow, localDataSource)
            }
            modelClass == DeliveryAddressVM::class.java -> {
                DeliveryAddressVM(flow, localDataSource,
                    PostEmergencyContactUseCase(appRepository as BaseAppRepository))
            }
            modelClass == SummaryVM::class.java -> {
                SummaryVM(flow, localDataSource)
            }
            modelClass == UserInfoSummaryVM::class.java -> {
                // Two caching use cases are built for the summary screen, one for additional info
                // and one for the domicile address, both over the same repository.
                UserInfoSummaryVM(flow, localDataSource,
                    CacheAdditionalInfoUseCase(appRepository as BaseAppRepository),
                    CacheDomicileAddressUseCase(appRepository as BaseAppRepository))
            }
            modelClass == BoUserInfoSummaryVM::class.java -> {
                // Needs only the flow; no repository or data source is passed.
                BoUserInfoSummaryVM(flow)
            }
            modelClass == EmergencyContactAddressVM::class.java -> {
                EmergencyContactAddressVM(appRepository, BasicDataSource(flow), flow)
            }
            modelClass == SelectPlanVM::class.java -> {
                SelectPlanVM(GetRetrievePackageUseCase(appRepository as BaseAppRepository), productLocalDataSource)
            }
            modelClass == TncVM::class.java -> {
                // The TnC screen gets account creation, cache removal and TnC retrieval together
                // with both local sources, so the last steps of the flow can run from one
                // ViewModel.
                TncVM(flow, productLocalDataSource, localDataSource,
                    PostCreateAccountFNUseCase(appRepository as BaseAppRepository),
                    RemoveCacheUserInputUseCase(appRepository as BaseAppRepository),
                    GetOnBoardingTnCUseCase(appRepository as BaseAppRepository))
            }
            modelClass == CreateUserNameVM::class.java -> {
                // Username validation and account creation are combined here, with access to the
                // product cache and the user's local data.
                CreateUserNameVM(PostValidateUsernameUseCase(appRepository as BaseAppRepository),
                    PostCreateAccountFNUseCase(appRepository as BaseAppRepository), productLocalDataSource,
                    localDataSource)
            }
            modelClass == WaitingVM::class.java -> {
                // Gets account-creation status checks and the local data source.
                WaitingVM(CheckAccountCreationUseCase(appRepository as BaseAppRepository), localDataSource)
            }
            modelClass == SuccessVM::class.java -> {
                // SuccessVM and MonolineSuccessVM are built with the same arguments, including a
                // use case that removes cached user input.
                SuccessVM(RemoveCacheUserInputUseCase(appRepository as BaseAppRepository), localDataSource,
                flow)
            }
            modelClass == MonolineSuccessVM::class.java -> {
                MonolineSuccessVM(RemoveCacheUserInputUseCase(appRepository as BaseAppRepository), localDataSource,
                flow)
            }
            modelClass == EmergencyContactViewModel::class.java -> {
                // Receives appRepository both as it is and wrapped in PostEmergencyContactUseCase,
                // so it can reach the same repository in both ways.
                EmergencyContactViewModel(appRepository,
                    PostEmergencyContactUseCase(appRepository as BaseAppRepository), localDataSource, flow)
            }
            modelClass == DomicileAddressViewModel::class.java -> {
                DomicileAddressViewModel(appRepository, localDataSource)
            }
            modelClass == KtpAddressVM::class.java -> {
                KtpAddressVM(appRepository, localDataSource)
            }
            modelClass == BoAddressViewModel::class.java -> {
                BoAddressViewModel(appRepository, localDataSource, flow)
            }
            modelClass == LandingPromoCodeViewModel::class.java -> {
                LandingPromoCodeViewModel(flow, localDataSource)
            }
            modelClass == SignatureSuccessVM::class.java -> {
                // Pairs document upload with ccDataSource, the only place where that field is
                // used.
                SignatureSuccessVM(PostUploadDocumentUseCase(appRepository as BaseAppRepository), ccDataSource)
            }
            modelClass == DocumentUploadVM::class.java -> {
                // Upload, parameter retrieval and image removal use cases each get their own
                // instance, all backed by the shared repository.
                DocumentUploadVM(PostUploadDocumentUseCase(appRepository as BaseAppRepository),
                    GetRetrieveParamsUseCase(appRepository as BaseAppRepository),
                    RemoveImageUseCase(appRepository as BaseAppRepository), localDataSource)
            }
            modelClass == CcInputOccupationVM::class.java -> {
                // Asking for CcInputOccupationVM directly always builds the CC variant, whatever
                // the captured flow is.
                CcInputOccupationVM(appRepository as BaseAppRepository, BasicDataSource(flow),
                    CacheUserInputFinancialInfoUseCase(appRepository as BaseAppRepository), flow)
            }
            modelClass == InputOccupationViewModel::class.java -> {
                // The concrete occupation screen depends on the current flow
                when(flow) {
                    // Example: if the factory was built while the flow was Flow.CC, a request for
                    // InputOccupationViewModel returns the same kind of object as the
                    // CcInputOccupationVM branch above.
                    Flow.CC -> {
                        CcInputOccupationVM(appRepository as BaseAppRepository,
                            BasicDataSource(flow), CacheUserInputFinancialInfoUseCase(appRepository as BaseAppRepository), flow)
                    }
                    Flow.KPR -> {
                        // KPR gets the same arguments as CC, including the financial-info caching
                        // use case.
                        KprInputOccupationVM(appRepository as BaseAppRepository, BasicDataSource(flow), CacheUserInputFinancialInfoUseCase(appRepository as BaseAppRepository), flow)
                    }
                    else -> {
                        // Every flow other than CC and KPR gets this variant, which has no
                        // CacheUserInputFinancialInfoUseCase.
                        UserInputOccupationVM(appRepository as BaseAppRepository, BasicDataSource(flow), flow)
                    }
                }
            }
            modelClass == BoViewModel::class.java -> {
                BoViewModel(appRepository as BaseAppRepository)
            }
            modelClass == BoInputTinVM::class.java -> {
                BoInputTinVM(appRepository as BaseAppRepository)
            }
            modelClass == BoTaxInfoVM::class.java -> {
                BoTaxInfoVM(appRepository as BaseAppRepository)
            }
            modelClass == BoTinSummaryVM::class.java -> {
                BoTinSummaryVM(appRepository as BaseAppRepository)
            }
            modelClass == UserInputTinVM::class.java -> {
                UserInputTinVM(appRepository as BaseAppRepository)
            }
            modelClass == UserTaxInfoVM::class.java -> {
                UserTaxInfoVM(appRepository as BaseAppRepository)
            }
            modelClass == UserTinSummaryVM::class.java -> {
                UserTinSummaryVM(appRepository as BaseAppRepository)
            }
            modelClass == EditOccupationViewModel::class.java -> {
                // The edit screen gets the flow, the repository, the local data source and the
                // financial-info caching use case, so an edited occupation can be cached again.
                EditOccupationViewModel(flow, appRepository as BaseAppRepository,
                    localDataSource, CacheUserInputFinancialInfoUseCase(appRepository as BaseAppRepository))
            }
            modelClass == SelectPlanVM::class.java -> {
                SelectPlanVM(GetRetrievePackageUseCase(appRepository as BaseAppRepository), productLocalDataSource)
            }
            modelClass == LocationSearchViewModel::class.java -> {
                // Receives the repository without the BaseAppRepository cast and with no data
                // source or flow.
                LocationSearchViewModel(appRepository)
            }
            modelClass == OccupationSearchVM::class.java -> {
                OccupationSearchVM(GetOccupationQuestionUseCase(appRepository as BaseAppRepository))
            }
            modelClass == ResidenceAddressVM::class.java -> {
                // Takes the repository uncast, along with a new flow-specific BasicDataSource.
                ResidenceAddressVM(appRepository, BasicDataSource(flow))
            }
            modelClass == LoanCalculatorVM::class.java -> {
                // Installment calculation and loan-info caching both use the shared repository,
                // and the results are stored through localDataSource.
                LoanCalculatorVM(PostCalculateInstallmentUseCase(appRepository as BaseAppRepository),
                    CacheLoanInfoUseCase(appRepository as BaseAppRepository), localDataSource)
            }
            modelClass == LandingSelectProductVM::class.java -> {
                // Product selection gets parameter retrieval with the local source and the
                // captured flow.
                LandingSelectProductVM(GetRetrieveParamsUseCase(appRepository as BaseAppRepository),
                localDataSource, flow)
            }
            modelClass == LoanDataVM::class.java -> {
                // Reuses the loan-info caching use case that the calculator also gets, each call
                // building its own instance.
                LoanDataVM(localDataSource, CacheLoanInfoUseCase(appRepository as BaseAppRepository))
            }
            modelClass == BoInfoViewModel::class.java -> {
                BoInfoViewModel(appRepository as BaseAppRepository)
            }
            modelClass == AdditionalInfoVM::class.java -> {
                // This is the last registered class; any request that matches none of the
                // branches, including this one, gets the IllegalStateException "View Model not
                // registered".
                AdditionalInfoVM(appRepository as BaseAppRepository, localDataSource)
            }
            else -> throw IllegalStateException("View Model not registered")
        } as T
    }
}
