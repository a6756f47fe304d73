/*
 * Implements BaseAppRepository with fixed answers that never look at their arguments. Every
 * override except product retrieval returns a fixed ResultCall directly. Most return
 * ResultCall.Failed with an empty string, so a caller that branches on failure takes that branch
 * with no error code to tell cases apart. Cache checking and the country list succeed, and the
 * info-input step fails with the code of ErrorOmni.PHONE_EXIST. Product retrieval hands
 * autoRetryCall a call that always fails and a callback into requestCacheChecking(true). No method
 * writes any field, so calls may come in any order and any number of times.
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
import co.renlevex.oneboarding.util.ErrorOmni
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

/**
 * deviceIdentifier is a public property that callers can read back, while setupWS stays private;
 * no method body below reads either of them.
 */
class MockAppRepository(val deviceIdentifier: String, private val setupWS: SetupWS) :
    BaseAppRepository {

    /**
     * Error codes held as plain strings in private instance properties; the one code any method
     * here actually returns comes from ErrorOmni instead.
     */
    private val CODE_ERROR_SESSION_TIMEOUT = "ERROR.CCMWS.9999996"
    private val CODE_ERROR_SESSION_KICK = "WSS_ERROR_00006"
    private val CODE_ERROR_UNABLE_TO_PROCESS = "ERROR.MIB.GENERAL"
    private val CODE_ERROR_OMNI = "omni.01"
    private val CODE_ERROR_MIB = "ERROR.MIB.9999999"
    private val CODE_ERROR_OMNI_99 = "omni.99"
    private val CODE_UPLOAD_DOC_TIME_UP = "MIB.0000142"

    /**
     * Fails with an empty message, so a caller cannot tell this failure from any other
     * empty-message failure in this class.
     */
    override suspend fun retrieveSecInfo(): ResultCall<SRetrieveSecure> {
        return ResultCall.Failed("")
    }

    /**
     * The user info, promo code and selected cards are all ignored; the same empty failure comes
     * back for any input, including an empty card list.
     */
    override suspend fun cacheUserInfoInput(
        userInfo: UserInfo,
        promoCode: String,
        listSelectedCard: List<CardData>
    ): ResultCall<SCacheUserInfo> {
        return ResultCall.Failed("")
    }

    override suspend fun cacheUserInputEmergencyContact(
        mailAddress: Address,
        emergencyInfo: EmergencyInfo,
        listSelectedCard: List<CardData>,
        alreadyHaveGPNCard: Boolean
    ): ResultCall<SCacheUserInfo> {
        return ResultCall.Failed("")
    }

    /**
     * Like the other caching calls, the finance data is neither checked nor stored, so nothing
     * cached here is visible to later calls.
     */
    override suspend fun cacheUserInputFinancialInfo(financeInfoData: FinanceInfoData): ResultCall<SCacheUserInfo> {
        return ResultCall.Failed("")
    }

    override suspend fun cacheBoFinancialInfo(
        boInfoData: BoInfoData,
        boFinanceInfoData: FinanceInfoData
    ): ResultCall<SCacheUserInfo> {
        return ResultCall.Failed("")
    }

    /**
     * isFirstTime has no effect: both true and false give a success wrapping a freshly built
     * SAccountOnBoardingCacheChecking, a new instance on each call.
     */
    override suspend fun requestCacheChecking(isFirstTime: Boolean): ResultCall<SAccountOnBoardingCacheChecking> {
        val successResult: ResultCall.Success<SAccountOnBoardingCacheChecking> =
            ResultCall.Success(SAccountOnBoardingCacheChecking())
        return successResult;
    }

    /**
     * The first lambda always yields a failure carrying the code WSS_ERROR_00004. The second calls
     * requestCacheChecking(true), which in this class always succeeds. How the two are combined,
     * and so the final result, is decided inside autoRetryCall.
     */
    override suspend fun requestRetrieveProduct(): ResultCall<SAccountOnBoardingRetrieveProduct> {
        return autoRetryCall({ ResultCall.Failed("WSS_ERROR_00004") },
            { requestCacheChecking(true) })
    }

    override suspend fun requestInfoInput(
        name: String,
        email: String,
        phoneNumber: String
    ): ResultCall<SInfoInput> {
        // This is the only failure here that carries a real code. A caller matching on
        // ErrorOmni.PHONE_EXIST takes its phone-already-registered branch, whatever name, email or
        // number was passed.
        return ResultCall.Failed(ErrorOmni.PHONE_EXIST.code)
    }

    override suspend fun requestResendOtp(): ResultCall<SResendValidationCode> {
        return ResultCall.Failed("");
    }

    /**
     * Fails for every otp string, including an empty one, so no code entered can pass validation.
     */
    override suspend fun requestValidateOtp(otp: String): ResultCall<SValidatePasscode> {
        return ResultCall.Failed("")
    }

    /**
     * None of the nine identity fields are checked; an empty NIK and a well-formed one give the
     * same empty failure.
     */
    override suspend fun requestInquiryCheckNik(
        nik: String,
        motherMaiden: String,
        ktpType: String,
        fullName: String,
        dateOfBirth: String,
        genderType: String,
        education: String,
        religion: String,
        maritalStatus: String
    ): ResultCall<SAccountOnBoardingInquiryCheckNIK> {
        return ResultCall.Failed("");
    }

    /**
     * The file at path is never opened, so a missing or unreadable file gives the same result as a
     * valid one.
     */
    override suspend fun requestStoreImage(
        path: String,
        docType: Type.Document,
        number: String
    ): ResultCall<SAccountOnBoardingStoreImage> {
        return ResultCall.Failed("");
    }

    override suspend fun requestAllOccupationQuestion(isBo: Boolean): ResultCall<SAllQuestions> {
        return ResultCall.Failed("");
    }

    /**
     * The isBo flag and the question and answer ids are ignored, so the owner and non-owner
     * question flows fail the same way.
     */
    override suspend fun requestOccupationQuestion(
        questionId: String,
        answerId: String,
        isBo: Boolean
    ): ResultCall<SAccountOnBoardingOccupationQuestion> {
        return ResultCall.Failed("");
    }

    override suspend fun requestCardSelection(productKey: String): ResultCall<SAccountOnBoardingCardSelection> {
        return ResultCall.Failed("");
    }

    override suspend fun requestRetrieveLocalBranch(): ResultCall<SAccountOnBoardingRetrieveLocalBranch> {
        return ResultCall.Failed("");
    }

    override suspend fun requestRetrievePackage(): ResultCall<SAccountOnBoardingRetrievePackage> {
        return ResultCall.Failed("");
    }

    override suspend fun requestTnc(productKey: String): ResultCall<SAccountOnBoardingTnC> {
        return ResultCall.Failed("");
    }

    override suspend fun requestValidateUserName(userName: String): ResultCall<SAccountOnBoardingValidateUsername> {
        return ResultCall.Failed("");
    }

    /**
     * The address parts are ignored, so no postal code is ever found, even when all four are
     * filled in.
     */
    override suspend fun requestSearchAddress(
        province: String,
        city: String,
        district: String,
        subDistrict: String
    ): ResultCall<SSearchPostalCode> {
        return ResultCall.Failed("");
    }

    override suspend fun requestRetrieveParams(): ResultCall<SRetrieveParams> {
        return ResultCall.Failed("");
    }

    override suspend fun requestCreateAccountDL(): ResultCall<SAccountOnBoardingCreateAccountDL> {
        return ResultCall.Failed("");
    }

    /**
     * The proposition string is ignored and account creation always fails, so checkAccountCreation
     * never gets a reference number produced here.
     */
    override suspend fun requestCreateAccountFN(proposition: String): ResultCall<SAccountOnBoardingCreateAccountFN> {
        return ResultCall.Failed("");
    }

    override suspend fun cacheUserCompanyInfo(
        companyInfo: CompanyInfo,
        occupationInfo: OccupationInfo
    ): ResultCall<SCacheUserInfo> {
        return ResultCall.Failed("");
    }

    override suspend fun checkAccountCreation(referenceNumber: String): ResultCall<SAccountOnBoardingCheckAccStatus> {
        return ResultCall.Failed("");
    }

    override suspend fun removeCacheUserInput(): ResultCall<SAccountOnBoardingRemoveCacheUserInput> {
        return ResultCall.Failed("");
    }

    /**
     * Succeeds with an empty list, so a caller gets a valid but empty country list rather than an
     * error, and any pick-a-country step has nothing to offer.
     */
    override suspend fun requestCountry(): ResultCall<List<Country>> {
        val successResult: ResultCall<List<Country>> = ResultCall.Success(listOf<Country>())
        return successResult;
    }

    override suspend fun requestCheckEmail(email: String): ResultCall<SAccountOnBoardingValidateEmail> {
        return ResultCall.Failed("");
    }

    override suspend fun requestSourceFund(answerId: String): ResultCall<SAccountOnBoardingRetrieveSourceOfFund> {
        return ResultCall.Failed("");
    }

    override suspend fun requestCacheAdditionalInfo(
        userInfo: UserInfo,
        ktpInfo: KtpInfo
    ): ResultCall<SCacheUserInfo> {
        return ResultCall.Failed("");
    }

    override suspend fun requestCacheDomicileAddress(domicileInfo: DomicileInfo): ResultCall<SCacheUserInfo> {
        return ResultCall.Failed("");
    }

    override suspend fun requestAccountOnBoardingTnC(): ResultCall<SAccountOnBoardingTnC> {
        return ResultCall.Failed("");
    }

    /**
     * The UUID list is not read, so an empty list and a list with entries give the same empty
     * failure.
     */
    override suspend fun requestRemoveImage(listUUID: ArrayList<String>): ResultCall<SAccountOnBoardingRemoveImage> {
        return ResultCall.Failed("");
    }

    /**
     * No installment is computed for any tenor, including zero or a negative value, and the cost
     * strings are never parsed.
     */
    override suspend fun requestCalculateInstallment(
        segment: String,
        propertyType: String,
        propertyCost: String,
        plafonRequested: String,
        tenor: Int
    ): ResultCall<SAccountOnBoardingCalculateInstallment> {
        return ResultCall.Failed("");
    }

    /**
     * The last caching call behaves like the others: the loan request and summary are dropped and
     * an empty failure is returned.
     */
    override suspend fun cacheLoanInfo(
        segment: String,
        loanRequest: LoanCalculator,
        loanSummary: LoanInfoData
    ): ResultCall<SCacheUserInfo> {
        return ResultCall.Failed("");
    }
}
