/*
 * Implements BaseAppRepository by turning each onboarding request into a call on SetupWS, tagged
 * with a product key fixed at construction and, for some calls, the device identifier. Most
 * requests wrap their awaitCall in a suspend lambda and pass it to autoRetryCall together with the
 * shared callCache lambda, which runs a non-refreshing cache check; the lambda form lets the call
 * run later, or again, instead of at once. The cache* methods first build a
 * CacheUserInputRequestBean through generateCacheBean, copy form data from model objects into it,
 * then send it the same way. checkAccountCreation instead calls awaitCall directly and polls every
 * 30 seconds until both the account number and the user id are filled, or until a result comes
 * back that is neither such a success nor a 09999 failure.
 */
package co.renlevex.oneboarding.network

import co.renlevex.oneboarding.domain.ProductLocalDataSource
import co.renlevex.oneboarding.model.Address
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.CardData
import co.renlevex.oneboarding.model.CompanyInfo
import co.renlevex.oneboarding.model.Country
import co.renlevex.oneboarding.model.DomicileInfo
import co.renlevex.oneboarding.model.EmergencyInfo
import co.renlevex.oneboarding.model.FinanceInfoData
import co.renlevex.oneboarding.model.KtpInfo
import co.renlevex.oneboarding.model.LoanCalculator
import co.renlevex.oneboarding.model.LoanInfoData
import co.renlevex.oneboarding.model.OccupationInfo
import co.renlevex.oneboarding.model.UserInfo
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.toTextTrueFalse
import co.renlevex.oneboarding.util.toTextYesNo
import co.renlevex.oneboarding.web_service_sl.bean.CRSBean
import co.renlevex.oneboarding.web_service_sl.bean.CacheObject
import co.renlevex.oneboarding.web_service_sl.bean.CacheObjectDomicileAddress
import co.renlevex.oneboarding.web_service_sl.bean.CacheUserInputRequestBean
import co.renlevex.oneboarding.web_service_sl.bean.result.SAccountOnBoardingInquiryCheckNIK
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCacheChecking
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCalculateInstallment
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCardSelection
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCheckAccStatus
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCreateAccountDL
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCreateAccountFN
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingOccupationQuestion
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRemoveCacheUserInput
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRemoveImage
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrieveLocalBranch
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrievePackage
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrieveProduct
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrieveSourceOfFund
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingStoreImage
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingTnC
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingValidateEmail
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingValidateUsername
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAllQuestions
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SCacheUserInfo
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SInfoInput
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SResendValidationCode
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveParams
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveSecure
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SSearchPostalCode
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SValidatePasscode
import co.renlevex.oneboarding.web_service_sl.net.SetupWS
import co.renlevex.oneboarding.web_service_sl.shutil.Type
import co.renlevex.oneboarding.web_service_sl.shutil.Type.CacheName
import co.renlevex.oneboarding.web_service_sl.shutil.Type.Prefix
import kotlinx.coroutines.delay

/**
 * The device identifier and the product key chosen here are reused by every request, so one
 * instance serves one device and one product for its whole life; flow is only read while
 * PRODUCT_KEY is computed and is not kept.
 */
class AppRepository(
    private val deviceIdentifier: String,
    private val setupWS: SetupWS,
    private val productLocalDataSource: ProductLocalDataSource,
    flow: Flow,
) : BaseAppRepository {
    /**
     * Both submission types are Kotlin delegated properties, so each read of them goes through
     * LocalCache with the key and text given here; they are read only when requestCreateAccountFN
     * builds its call.
     */
    private val incomeDocumentSubmissionType: String by LocalCache(".incomeSubmissionType", "Later")
    private val npwpDocumentSubmissionType: String by LocalCache(".npwpSubmissionType", "Skip")

    /**
     * Computed once at construction: the SAVING flow always uses the fixed key, and any other flow
     * takes whatever productLocalDataSource returns at that moment, so a later change in that
     * source does not reach this field.
     */
    private val PRODUCT_KEY: String = when(flow){
        Flow.SAVING -> "ACCOUNT_ON_BOARDING"
        else -> productLocalDataSource.getProductKey()
    }

    companion object {
        const val ERROR_CACHE_FALSE = "ERROR_CACHE_FALSE"
        /**
         * Status code that checkAccountCreation treats as "not ready yet": a Failed result
         * carrying it leads to another poll instead of being returned.
         */
        const val ERROR_09999 = "09999"
    }

    /**
     * Built once and shared by every autoRetryCall in this class; it always asks for a cache check
     * with isRefresh set to false, and it only runs when autoRetryCall invokes it.
     */
    private val callCache = suspend {
        requestCacheChecking(false)
    }

    /**
     * Called straight through awaitCall, without autoRetryCall, so no cache check is paired with
     * it.
     */
    override suspend fun retrieveSecInfo(): ResultCall<SRetrieveSecure> {
        return awaitCall {
            setupWS.retrieveSecInfo(it)
        }
    }

    /**
     * Also used, with false, by callCache; the device identifier and product key tie the check to
     * this device and product, and the last argument is supplied by awaitCall.
     */
    override suspend fun requestCacheChecking(isRefresh: Boolean): ResultCall<SAccountOnBoardingCacheChecking> {
        return awaitCall {
            setupWS.accountOnBoardingCacheChecking(
                deviceIdentifier,
                PRODUCT_KEY,
                isRefresh,
                it
            )
        }
    }

    override suspend fun requestRetrieveProduct(): ResultCall<SAccountOnBoardingRetrieveProduct> {

        // Wrapped in a suspend lambda rather than called at once, so autoRetryCall decides when,
        // and how often, the request is made.
        val callRetrieveProduct = suspend {
            awaitCall {
                setupWS.accountOnBoardingRetrieveProduct(it)
            }
        }
        return autoRetryCall(callRetrieveProduct, callCache)
    }

    /**
     * The card digits and date of birth are passed through unchanged with the product key; no
     * formatting or validation happens here.
     */
    override suspend fun requestInfoInput(
        firstFourDigit: String,
        lastFourDigit: String,
        dob: String,
    ): ResultCall<SInfoInput> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingInfoInput(
                    PRODUCT_KEY,
                    firstFourDigit,
                    lastFourDigit,
                    dob,
                    it
                )
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Neither OTP call carries the product key or the device identifier, only the code where
     * needed and the argument awaitCall supplies.
     */
    override suspend fun requestResendOtp(): ResultCall<SResendValidationCode> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingResendPasscode(it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    override suspend fun requestValidateOtp(otpCode: String): ResultCall<SValidatePasscode> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingValidatePasscode(otpCode, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * All nine identity fields are forwarded in the order SetupWS expects, after the product key;
     * swapping two String parameters here would still compile, so keep the order in step with the
     * service signature.
     */
    override suspend fun requestInquiryCheckNik(
        nik: String,
        name: String,
        birthPlace: String,
        birthDate: String,
        expiredDate: String,
        gender: String,
        address: String,
        postalCode: String,
        province: String
    ): ResultCall<SAccountOnBoardingInquiryCheckNIK> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingInquiryCheckNIK(
                    PRODUCT_KEY,
                    nik,
                    name,
                    birthPlace,
                    birthDate,
                    expiredDate,
                    gender,
                    address,
                    postalCode,
                    province,
                    it
                )
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * This is the only image call that also sends the device identifier, placed after the file
     * path.
     */
    override suspend fun requestStoreImage(
        imageName: String,
        type: Type.Document,
        imageFilePath: String
    ): ResultCall<SAccountOnBoardingStoreImage> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingStoreImage(
                    PRODUCT_KEY,
                    imageName,
                    type,
                    imageFilePath,
                    deviceIdentifier,
                    it
                )
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * isRefresh is forwarded as given, unlike callCache, which always uses false for its own cache
     * check.
     */
    override suspend fun requestAllOccupationQuestion(isRefresh: Boolean): ResultCall<SAllQuestions> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingAllQuestions(PRODUCT_KEY, isRefresh, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Questions depend on both the chosen source of fund and profession, sent in that order after
     * the product key.
     */
    override suspend fun requestOccupationQuestion(
        sourceOfFund: String,
        profession: String,
        isRefresh: Boolean,
    ): ResultCall<SAccountOnBoardingOccupationQuestion> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingOccupationQuestion(
                    PRODUCT_KEY,
                    sourceOfFund,
                    profession,
                    isRefresh,
                    it
                )
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Sends only the card id; the product key is not part of this request.
     */
    override suspend fun requestCardSelection(cardId: String): ResultCall<SAccountOnBoardingCardSelection> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingCardSelection(cardId, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Neither the branch request nor the package request takes arguments beyond the one awaitCall
     * supplies.
     */
    override suspend fun requestRetrieveLocalBranch(): ResultCall<SAccountOnBoardingRetrieveLocalBranch> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingRetrieveLocalBranch(it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    override suspend fun requestRetrievePackage(): ResultCall<SAccountOnBoardingRetrievePackage> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingRetrievePackage(it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * tncType takes the same slot that requestAccountOnBoardingTnC fills with the product key from
     * productLocalDataSource, so both methods reach the same SetupWS call with different first
     * arguments.
     */
    override suspend fun requestTnc(tncType: String): ResultCall<SAccountOnBoardingTnC> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingTnC(tncType, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Username validation is scoped by the product key; the name is passed as typed.
     */
    override suspend fun requestValidateUserName(userName: String): ResultCall<SAccountOnBoardingValidateUsername> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingValidateUsername(PRODUCT_KEY, userName, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Any of the four address filters is sent as given, including empty text; filtering happens on
     * the service side.
     */
    override suspend fun requestSearchAddress(
        province: String,
        district: String,
        subDistrict: String,
        postalCode: String
    ): ResultCall<SSearchPostalCode> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingSearchPostalCode(
                    province,
                    district,
                    subDistrict,
                    postalCode,
                    it
                )
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    override suspend fun requestRetrieveParams(): ResultCall<SRetrieveParams> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingRetrieveParams(PRODUCT_KEY, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Sends the product key and two empty strings; no user data is attached in this method.
     */
    override suspend fun requestCreateAccountDL(): ResultCall<SAccountOnBoardingCreateAccountDL> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingCreateAccountDL(PRODUCT_KEY, "", "", it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * The boolean true and the two submission types read from LocalCache are sent with the
     * reference code; the types are read when the lambda runs, not when this method starts.
     */
    override suspend fun requestCreateAccountFN(referenceCode: String): ResultCall<SAccountOnBoardingCreateAccountFN> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingCreateAccountFN(
                    PRODUCT_KEY,
                    referenceCode,
                    true,
                    incomeDocumentSubmissionType,
                    npwpDocumentSubmissionType,
                    it
                )
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Caches the first "your info" page: name, email, phone and promo code go into the
     * CacheObject, and the chosen cards are sent as a list of product keys.
     */
    override suspend fun cacheUserInfoInput(
        userInfo: UserInfo,
        promoCode: String,
        listCardData: List<CardData>
    ): ResultCall<SCacheUserInfo> {

        // generateCacheBean must run first because it creates the CacheObject that the next lines
        // fill; reading cacheRequest.cacheObject on a fresh CacheUserInputRequestBean without it
        // would not have that object set.
        val cacheRequest = generateCacheBean(CacheName.YourInfo)

        val cacheObject = cacheRequest.cacheObject
        cacheObject.fullName = userInfo.name
        cacheObject.email = userInfo.email
        cacheObject.phoneNumber = userInfo.phone
        cacheObject.referralCode = promoCode

        // Only productKey of each card is kept; for example two cards with keys A and B become the
        // list [A, B]. This page uses setSelectedCardListYourInfo, while the emergency contact
        // page uses setSelectedCardList.
        cacheRequest.setSelectedCardListYourInfo(ArrayList(listCardData.map { it.productKey }))

        val callApi = suspend {
            awaitCall {
                setupWS.cacheUserInputYourInfo(
                    PRODUCT_KEY,
                    cacheRequest,
                    it
                )
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Combines two forms in one cache entry: the emergency contact's name, phone, relationship and
     * address, and the mailing address that also decides the card delivery location.
     */
    override suspend fun cacheUserInputEmergencyContact(
        mailAddress: Address,
        emergencyInfo: EmergencyInfo,
        listSelectedCard: List<CardData>,
        alreadyHaveGPNCard: Boolean
    ): ResultCall<SCacheUserInfo> {

        val cacheRequest = generateCacheBean(CacheName.EmergencyContact)

        cacheRequest.setSelectedCardList(ArrayList(listSelectedCard.map { it.productKey }))

        val cacheObject = cacheRequest.cacheObject
        cacheObject.emergencyContactName = emergencyInfo.emergencyFullname
        cacheObject.emergencyContactPhone = emergencyInfo.emergencyPhoneNumber
        cacheObject.emergencyContactRelationship = emergencyInfo.emergencyRelationship
        cacheObject.emergencyContactProvince = emergencyInfo.emergencyProvince
        cacheObject.emergencyContactDistrictCity = emergencyInfo.emergencyCity
        cacheObject.emergencyContactKecamatan = emergencyInfo.emergencyDistrict
        cacheObject.emergencyContactKelurahan = emergencyInfo.emergencySubDistrict
        cacheObject.emergencyContactAddress = emergencyInfo.emergencyAddress
        cacheObject.emergencyContactPostalCode = emergencyInfo.emergencyPostCode
        cacheObject.mailingProvince = mailAddress.province
        cacheObject.mailingDistrictCity = mailAddress.city
        cacheObject.mailingKecamatan = mailAddress.district
        cacheObject.mailingKelurahan = mailAddress.subdistrict
        cacheObject.mailingPostalCode = mailAddress.postalCode
        cacheObject.mailingAddress = mailAddress.street
        // The delivery location is the addressType value turned into text with toString, so the
        // text follows whatever that type's toString gives.
        cacheObject.cardDeliveryLocation = mailAddress.addressType.toString()
        // The flag is converted with toTextTrueFalse, while the tax flags on the financial pages
        // use toTextYesNo; the two helpers are not interchangeable.
        cacheObject.gpnUnselectedFlag = alreadyHaveGPNCard.toTextTrueFalse()

        val callApi = suspend {
            awaitCall {
                setupWS.cacheUserInputEmergencyContact(
                    PRODUCT_KEY,
                    cacheRequest,
                    it
                )
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Copies the formatted API values from FinanceInfoData for income, fund source, purpose and
     * spending, plus the two tax flags.
     */
    override suspend fun cacheUserInputFinancialInfo(userFinanceInfoData: FinanceInfoData): ResultCall<SCacheUserInfo> {

        val cacheRequest = generateCacheBean(CacheName.FinancialInfo)

        val cacheObject = cacheRequest.cacheObject
        cacheObject.monthlyIncome = userFinanceInfoData.formattedApiIncome
        cacheObject.sourceOfFund = userFinanceInfoData.formattedApiSourceFund
        cacheObject.purpose = userFinanceInfoData.formattedApiPurpose
        cacheObject.monthlySpending = userFinanceInfoData.formattedApiSpending
        cacheObject.flagFATCA = userFinanceInfoData.taxData.isUsTaxPayer.toTextYesNo()
        cacheObject.flagCRS = userFinanceInfoData.taxData.isOtherTaxPayer.toTextYesNo()

        // With an empty TIN list setCrsBean is never called, so the CacheObject keeps whatever
        // value it starts with; with two TIN entries, two CRSBean objects are sent, each holding
        // one TIN number and its country key.
        if (userFinanceInfoData.taxData.tinData.isNotEmpty()) {
            cacheObject.setCrsBean(ArrayList(userFinanceInfoData.taxData.tinData.map {
                CRSBean().apply {
                    tinNumber = it.tinNumber
                    countryCode = it.country.key
                }
            }))
        }




        val callApi = suspend {
            awaitCall {
                setupWS.cacheUserInputFinancialInfo(PRODUCT_KEY, cacheRequest, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Fills the beneficial owner's personal, work and tax data from two inputs: identity and
     * employment from boInfoData, income and tax flags from boFinanceInfoData.
     */
    override suspend fun cacheBoFinancialInfo(
        boInfoData: BoInfoData,
        boFinanceInfoData: FinanceInfoData
    ): ResultCall<SCacheUserInfo> {
        val cacheRequest = generateCacheBean(CacheName.BOFinancialInfo)

        val cacheObject = cacheRequest.cacheObject
        cacheObject.beneficialOwnerAddress = boInfoData.address
        cacheObject.beneficialOwnerContactDateOfBirth = boInfoData.dob
        // Gender sends displayTitle, relationship sends title and citizenship sends key, so each
        // field takes a different property of its source value.
        cacheObject.beneficialOwnerContactGender = boInfoData.gender.displayTitle
        cacheObject.beneficialOwnerContactMaritalStatus = boInfoData.maritalStatus
        cacheObject.beneficialOwnerContactName = boInfoData.name
        cacheObject.beneficialOwnerContactPlaceOfBirth = boInfoData.birthPlace
        cacheObject.monthlyNetIncome = boFinanceInfoData.formattedApiIncome
        cacheObject.sourceOfIncome = boFinanceInfoData.formattedApiSourceFund
        cacheObject.beneficialOwnerBusinessName = boInfoData.companyName
        // Work-since month and year come already formatted from BoInfoData, unlike
        // cacheUserCompanyInfo, which formats them here.
        cacheObject.beneficialOwnerWorkSinceMonth = boInfoData.getFormattedApiWorkDateMonth()
        cacheObject.beneficialOwnerWorkSinceYear = boInfoData.getFormattedApiWorkYear()
        cacheObject.beneficialOwnerContactNationality = boInfoData.citizenship.key
        cacheObject.beneficialOwnerContactNationalityCountry = boInfoData.nationality
        cacheObject.beneficialOwnerContactRelationship = boInfoData.relationship.title
        cacheObject.beneficialOwnerPostalCode = boInfoData.zipCode
        cacheObject.beneficialOwnerWorkAddress = boInfoData.companyAddress
        cacheObject.beneficialOwnerWorkPostalCode = boInfoData.companyZipCode
        cacheObject.beneficialOwnerReligion = boInfoData.religion
        cacheObject.beneficialOwnerEducation = boInfoData.latestEducation
        cacheObject.flagFATCA = boFinanceInfoData.taxData.isUsTaxPayer.toTextYesNo()
        cacheObject.flagCRS = boFinanceInfoData.taxData.isOtherTaxPayer.toTextYesNo()

        // Same rule as the applicant's financial page: the CRS list is attached only when at least
        // one TIN exists.
        if (boFinanceInfoData.taxData.tinData.isNotEmpty()) {
            cacheObject.setCrsBean(ArrayList(boFinanceInfoData.taxData.tinData.map {
                CRSBean().apply {
                    countryCode = it.country.key
                    tinNumber = it.tinNumber
                }
            }))
        }

        val callApi = suspend {
            awaitCall {
                setupWS.cacheUserInputBOFinancialInfo(PRODUCT_KEY, cacheRequest, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Work start month and year are turned into text before the request is built, and the
     * sub-industry from OccupationInfo is sent as the risk remark.
     */
    override suspend fun cacheUserCompanyInfo(
        companyInfo: CompanyInfo,
        occupationInfo: OccupationInfo,
    ): ResultCall<SCacheUserInfo> {
        val companyName = occupationInfo.getCompanyName()
        // -1 means the date was not picked; months are zero-based
        val workingDateMonth =
            if (occupationInfo.getMonthWorkingDate() == -1) "" else
                (occupationInfo.getMonthWorkingDate() + 1).toString()
        // The year is sent as its plain decimal text with no offset, while the month is shifted by
        // one; for example a picked month index 0 becomes "1" and index 11 becomes "12", and -1
        // for either field gives "".
        val workingDateYear =
            if (occupationInfo.getYearWorkingDate() == -1) "" else
                occupationInfo.getYearWorkingDate().toString()

        val cacheRequest = generateCacheBean(CacheName.BusinessInfo)

        val cacheObject = cacheRequest.cacheObject
        cacheObject.businessName = companyName
        cacheObject.workProvince = companyInfo.companyProvince
        cacheObject.workDistrictCity = companyInfo.companyCity
        cacheObject.workKecamatan = companyInfo.companyDistrict
        cacheObject.workKelurahan = companyInfo.companySubDistrict
        cacheObject.workPostalCode = companyInfo.companyPostCode
        cacheObject.workAddress = companyInfo.companyAddress
        cacheObject.workSinceYear = workingDateYear
        cacheObject.workSinceMonth = workingDateMonth
        cacheObject.businessPhoneNumber = companyInfo.companyPhoneNumber
        cacheObject.remarkIdentificationRisk = occupationInfo.getSubIndustry()

        val callApi = suspend {
            awaitCall {
                setupWS.cacheUserInputBusinessInfo(PRODUCT_KEY, cacheRequest, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Shared setup for every cache page: stamps the device id, the BASICFLOW prefix name and the
     * page's CacheName name, then attaches a new empty CacheObject for the caller to fill.
     */
    private fun generateCacheBean(cachePageName: CacheName): CacheUserInputRequestBean {
        val cacheRequest = CacheUserInputRequestBean()
        cacheRequest.deviceId = deviceIdentifier
        cacheRequest.prefix = Prefix.BASICFLOW.name
        cacheRequest.cacheName = cachePageName.name
        // A new CacheObject for each call means no value from an earlier page carries over into
        // the next request.
        cacheRequest.cacheObject = CacheObject()
        return cacheRequest
    }

    // Polls the account status until both account number and user id are filled in
    override suspend fun checkAccountCreation(referenceNumber: String): ResultCall<SAccountOnBoardingCheckAccStatus> {

        // Wait between polls, in milliseconds (30 seconds).
        val delayTime = 30000L
        // Not wrapped in autoRetryCall, so this polling does not involve callCache; each poll is a
        // single awaitCall.
        val callApi = awaitCall {
            setupWS.accountOnBoardingCheckAccountStatus(referenceNumber, it)
        }

        return if (callApi is ResultCall.Success) {
            val accountNo = callApi.data.accountNumber
            val userId = callApi.data.userId

            // A success with either field blank means the account is not finished: after the delay
            // the method calls itself and returns that call's result. For example, a first poll
            // with an empty account number waits 30 s, and a second poll with both fields filled
            // is returned.
            if (accountNo.isBlank() || userId.isBlank()) {
                delay(delayTime)
                return checkAccountCreation(referenceNumber)
            }
            return callApi

        } else if (callApi is ResultCall.Failed) {
            // Only this status code is polled again; any other failure code is returned at once.
            if (callApi.statusCode == ERROR_09999) {
                delay(delayTime)
                return checkAccountCreation(referenceNumber)
            } else {
                return callApi
            }
        } else {
            return callApi
        }

    }

    /**
     * Clears the cached input for this device and product key; the device identifier is sent after
     * the product key.
     */
    override suspend fun removeCacheUserInput(): ResultCall<SAccountOnBoardingRemoveCacheUserInput> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingRemoveCacheUserInput(
                    PRODUCT_KEY,
                    deviceIdentifier,
                    it
                )
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Makes no network call and always reports success with an empty list.
     */
    override suspend fun requestCountry(): ResultCall<List<Country>> {
        return ResultCall.Success(listOf())
    }

    /**
     * Email validation is scoped by the product key.
     */
    override suspend fun requestCheckEmail(email: String): ResultCall<SAccountOnBoardingValidateEmail> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingValidateEmail(PRODUCT_KEY, email, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * The source-of-fund type is the only value sent; the product key is not included.
     */
    override suspend fun requestSourceFund(sourceFundType: String): ResultCall<SAccountOnBoardingRetrieveSourceOfFund> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingRetrieveSourceOfFund(sourceFundType, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Sends the KTP address as a separate address object next to the applicant's birthplace,
     * marital status, religion and education, which use their API-format values.
     */
    override suspend fun requestCacheAdditionalInfo(
        userInfo: UserInfo,
        ktpInfo: KtpInfo,
    ): ResultCall<SCacheUserInfo> {
        val cacheRequest = generateCacheBean(CacheName.YourAdditionalInfo)
        // The KTP address reuses the domicile address type, so its fields are the mailing* ones
        // even though they hold the KTP data.
        val cacheObjectDomicileAddress = CacheObjectDomicileAddress().apply {
            mailingAddress = ktpInfo.ktpAddress
            mailingPostalCode = ktpInfo.ktpPostCode
            mailingProvince = ktpInfo.ktpProvince
            mailingDistrictCity = ktpInfo.ktpCity
            mailingKecamatan = ktpInfo.ktpDistrict
            mailingKelurahan = ktpInfo.ktpSubDistrict
            mailingRt = ktpInfo.ktpRT
            mailingRw = ktpInfo.ktpRW
        }

        // Attached through the e-KTP setter, while requestCacheDomicileAddress puts the same type
        // into cacheObjectDomicileAddress; choosing the wrong slot would file the address under
        // the other page.
        cacheRequest.setCacheObjectEKtpAddress(cacheObjectDomicileAddress)

        val cacheObject = cacheRequest.cacheObject
        cacheObject.birthplace = userInfo.birthPlace
        cacheObject.maritalStatus = userInfo.maritalApiFormat
        cacheObject.religion = userInfo.religionApiFormat
        cacheObject.latestEducation = userInfo.educationApiFormat

        val callApi = suspend {
            awaitCall {
                setupWS.cacheUserInputAdditionalInfo(PRODUCT_KEY, cacheRequest, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Only the domicile address object is filled; the CacheObject made by generateCacheBean is
     * sent empty.
     */
    override suspend fun requestCacheDomicileAddress(domicileInfo: DomicileInfo): ResultCall<SCacheUserInfo> {
        val cacheRequest = generateCacheBean(CacheName.DomicileAddress)
        val cacheObjectDomicileAddress = CacheObjectDomicileAddress().apply {
            mailingAddress = domicileInfo.domicileAddress
            mailingPostalCode = domicileInfo.domicilePostCode
            mailingProvince = domicileInfo.domicileProvince
            mailingDistrictCity = domicileInfo.domicileCity
            mailingKecamatan = domicileInfo.domicileDistrict
            mailingKelurahan = domicileInfo.domicileSubDistrict
            mailingRt = domicileInfo.domicileRT
            mailingRw = domicileInfo.domicileRW
        }

        cacheRequest.cacheObjectDomicileAddress = cacheObjectDomicileAddress

        val callApi = suspend {
            awaitCall {
                setupWS.cacheUserInputDomicileAddress(PRODUCT_KEY, cacheRequest, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    override suspend fun requestAccountOnBoardingTnC(): ResultCall<SAccountOnBoardingTnC> {
        val callApi = suspend {
            awaitCall {
                // Reads the product key from productLocalDataSource each time the lambda runs
                // instead of using PRODUCT_KEY, so for the SAVING flow it may send a different key
                // from the other requests.
                setupWS.accountOnBoardingTnC(productLocalDataSource.getProductKey(), it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * The image names come first and the product key second, the reverse of most other calls.
     */
    override suspend fun requestRemoveImage(imageNames: ArrayList<String>): ResultCall<SAccountOnBoardingRemoveImage> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingRemoveImage(imageNames, PRODUCT_KEY, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Sends the property type, costs, period and tenor as given after the product key; the tenor
     * is the only Int argument.
     */
    override suspend fun requestCalculateInstallment(
        propertyType: String,
        propertyCost: String,
        platformCost: String,
        period: String,
        tenor: Int
    ): ResultCall<SAccountOnBoardingCalculateInstallment> {
        val callApi = suspend {
            awaitCall {
                setupWS.accountOnBoardingCalculateInstallment(
                    PRODUCT_KEY,
                    propertyType,
                    propertyCost,
                    platformCost,
                    period,
                    tenor,
                    it
                )
            }
        }
        return autoRetryCall(callApi, callCache)
    }

    /**
     * Stores the loan request and its computed summary, so it is meant to run with a LoanInfoData
     * obtained after requestCalculateInstallment.
     */
    override suspend fun cacheLoanInfo(
        psegment: String,
        loanRequest: LoanCalculator,
        loanSummary: LoanInfoData
    ): ResultCall<SCacheUserInfo> {
        val cacheRequest = generateCacheBean(CacheName.LoanInfo)

        val cacheObject = cacheRequest.cacheObject
        cacheObject.segment = psegment
        cacheObject.propertyType = loanRequest.propertyTypeApiFormat
        cacheObject.propertyAddress = loanRequest.propertyLocated
        cacheObject.propertyCost = loanRequest.propertyCost
        // The requested amount field is filled from platformCost.
        cacheObject.plafonRequested = loanRequest.platformCost
        // The tenor is the key of the chosen period, not the Int tenor that
        // requestCalculateInstallment receives.
        cacheObject.tenor = loanRequest.period.key
        cacheObject.monthlyInstallment = loanSummary.monthlyInstalment
        cacheObject.provisionFee = loanSummary.provision
        cacheObject.interestRate = loanSummary.interestRate
        cacheObject.totalInterest = loanSummary.totalInterest
        cacheObject.totalInstallment = loanSummary.totalInstalment

        val callApi = suspend {
            awaitCall {
                setupWS.cacheUserInputLoanInfo(PRODUCT_KEY, cacheRequest, it)
            }
        }
        return autoRetryCall(callApi, callCache)
    }
}
