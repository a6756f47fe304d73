/*
 * Declares every backend operation of the onboarding flow as a suspend function, so callers must
 * invoke them from a coroutine and the implementation decides how each one is carried out. Each
 * operation returns a ResultCall around its own result type, except that all the caching steps
 * share SCacheUserInfo. Inputs are mostly plain Strings and model objects, so the types enforce no
 * formatting or validation; that is left to callers and implementations.
 */
package co.renlevex.oneboarding.network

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
import co.renlevex.oneboarding.web_service_sl.shutil.Type

interface BaseAppRepository {
    /**
     * Takes no arguments, so any session or user context has to come from the implementation's own
     * state.
     */
    suspend fun requestRetrieveParams(): ResultCall<SRetrieveParams>
    suspend fun requestRetrieveProduct(): ResultCall<SAccountOnBoardingRetrieveProduct>
    suspend fun requestRetrievePackage(): ResultCall<SAccountOnBoardingRetrievePackage>
    suspend fun requestRetrieveLocalBranch(): ResultCall<SAccountOnBoardingRetrieveLocalBranch>
    /**
     * The same productKey string also drives requestCardSelection.
     */
    suspend fun requestTnc(productKey: String): ResultCall<SAccountOnBoardingTnC>
    suspend fun requestCardSelection(productKey: String): ResultCall<SAccountOnBoardingCardSelection>
    suspend fun requestInfoInput(
        name: String,
        email: String,
        phoneNumber: String
    ): ResultCall<SInfoInput>

    /**
     * The isBo flag travels next to the question and answer ids, and its effect is decided by the
     * implementation.
     */
    suspend fun requestOccupationQuestion(
        questionId: String,
        answerId: String,
        isBo: Boolean
    ): ResultCall<SAccountOnBoardingOccupationQuestion>

    /**
     * Takes only the isBo flag, with no question or answer id, unlike requestOccupationQuestion.
     */
    suspend fun requestAllOccupationQuestion(
        isBo: Boolean
    ): ResultCall<SAllQuestions>

    suspend fun requestSourceFund(answerId: String): ResultCall<SAccountOnBoardingRetrieveSourceOfFund>

    /**
     * Wraps a plain List<Country> rather than a dedicated result bean as the other operations do,
     * so an empty list is a valid result.
     */
    suspend fun requestCountry(): ResultCall<List<Country>>

    /**
     * The parameters follow the field order of RequestSearchAddress, so a request object maps
     * across by position.
     */
    suspend fun requestSearchAddress(
        province: String,
        city: String,
        district: String,
        subDistrict: String
    ): ResultCall<SSearchPostalCode>

    /**
     * Typed as ArrayList rather than List, so a read-only List has to be copied into an ArrayList
     * before it can be passed.
     */
    suspend fun requestRemoveImage(uuid: ArrayList<String>): ResultCall<SAccountOnBoardingRemoveImage>

    /**
     * All nine parameters are Strings, so a positional call can silently swap two values; named
     * arguments avoid this.
     */
    suspend fun requestInquiryCheckNik(
        nik: String,
        motherMaiden: String,
        ktpType: String,
        fullName: String,
        dateOfBirth: String,
        genderType: String,
        education: String,
        religion: String,
        maritalStatus: String,
    ): ResultCall<SAccountOnBoardingInquiryCheckNIK>

    /**
     * Mirrors RequestUploadDocument, but here number has no default, so callers must always pass
     * one, even if it is empty.
     */
    suspend fun requestStoreImage(
        path: String,
        docType: Type.Document,
        number: String
    ): ResultCall<SAccountOnBoardingStoreImage>

    suspend fun requestCheckEmail(email: String): ResultCall<SAccountOnBoardingValidateEmail>

    suspend fun requestCacheChecking(isFirstTime: Boolean): ResultCall<SAccountOnBoardingCacheChecking>

    /**
     * The property amounts are passed as Strings and only tenor is an Int, so any numeric parsing
     * of the amounts happens in the implementation.
     */
    suspend fun requestCalculateInstallment(
        segment: String,
        propertyType: String,
        propertyCost: String,
        plafonRequested: String,
        tenor: Int
    ): ResultCall<SAccountOnBoardingCalculateInstallment>

    suspend fun requestCacheDomicileAddress(
        domicileInfo: DomicileInfo
    ): ResultCall<SCacheUserInfo>

    suspend fun requestCacheAdditionalInfo(
        userInfo: UserInfo,
        ktpInfo: KtpInfo
    ): ResultCall<SCacheUserInfo>

    suspend fun cacheUserCompanyInfo(
        companyInfo: CompanyInfo,
        occupationInfo: OccupationInfo,
    ): ResultCall<SCacheUserInfo>

    /**
     * An override cannot redeclare a default value, so promoCode keeps this empty default in every
     * implementation. Because a required parameter follows it, a call that relies on the default
     * must name listSelectedCard.
     */
    suspend fun cacheUserInfoInput(
        userInfo: UserInfo,
        promoCode: String = "",
        listSelectedCard: List<CardData>
    ): ResultCall<SCacheUserInfo>

    /**
     * Takes the same FinanceInfoData type that cacheBoFinancialInfo takes for its own data.
     */
    suspend fun cacheUserInputFinancialInfo(
        userFinanceInfoData: FinanceInfoData
    ): ResultCall<SCacheUserInfo>

    suspend fun cacheUserInputEmergencyContact(
        mailAddress: Address,
        emergencyInfo: EmergencyInfo,
        listSelectedCard: List<CardData>,
        alreadyHaveGPNCard: Boolean
    ): ResultCall<SCacheUserInfo>

    /**
     * Takes no input, while requestCreateAccountFN needs a proposition string.
     */
    suspend fun requestCreateAccountDL(): ResultCall<SAccountOnBoardingCreateAccountDL>

    suspend fun requestCreateAccountFN(
        proposition: String
    ): ResultCall<SAccountOnBoardingCreateAccountFN>

    suspend fun requestValidateUserName(
        userName: String
    ): ResultCall<SAccountOnBoardingValidateUsername>

    suspend fun checkAccountCreation(
        referenceNumber: String
    ): ResultCall<SAccountOnBoardingCheckAccStatus>

    /**
     * The OTP is a String, so leading zeros survive.
     */
    suspend fun requestValidateOtp(
        otp: String
    ): ResultCall<SValidatePasscode>

    suspend fun removeCacheUserInput(): ResultCall<SAccountOnBoardingRemoveCacheUserInput>

    suspend fun requestResendOtp(): ResultCall<SResendValidationCode>

    suspend fun retrieveSecInfo(): ResultCall<SRetrieveSecure>

    /**
     * The segment string has the same form as the segment parameter of
     * requestCalculateInstallment.
     */
    suspend fun cacheLoanInfo(
        segment: String,
        loanRequest: LoanCalculator,
        loanSummary: LoanInfoData
    ): ResultCall<SCacheUserInfo>

    suspend fun cacheBoFinancialInfo(
        boInfoData: BoInfoData,
        boFinanceInfoData: FinanceInfoData
    ): ResultCall<SCacheUserInfo>

    /**
     * Takes no productKey, unlike requestTnc, but returns the same SAccountOnBoardingTnC type.
     */
    suspend fun requestAccountOnBoardingTnC(): ResultCall<SAccountOnBoardingTnC>
}
