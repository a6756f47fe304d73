package com.norlanix.brivevex.mbanking2.call;

import android.content.Context;

import com.dortaria.greatbase.shnetwork.interf.SHINetResult;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.dortaria.greatbase.shutil.SHDeviceInfo;
import com.google.gson.Gson;
import com.norlanix.brivevex.mbanking2.bean.login.OneMobileLoginBean;
import com.norlanix.brivevex.mbanking2.bean.result.SEod;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountOverview;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetRenewGeneralInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.login.SDeviceBindingState;
import com.norlanix.brivevex.mbanking2.bean.result.login.SDeviceBindingUpdate;
import com.norlanix.brivevex.mbanking2.bean.result.login.SLoginSecurityInfo;
import com.norlanix.brivevex.mbanking2.bean.result.login.SOmniLoginBinding;
import com.norlanix.brivevex.mbanking2.bean.result.login.SPerformLogin;
import com.norlanix.brivevex.mbanking2.bean.result.logout.SPerformLogout;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLVerifyEmail;
import com.norlanix.brivevex.mbanking2.bean.result.poinSeru.SPoinSeruStore;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep1;
import com.norlanix.brivevex.mbanking2.bean.result.privateBanking.SPB_Step1;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.sreturn.SVKYCAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.sreturn.SVKYCSchedule;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;

/**
 * The module's SOAP calls as the host app makes them, from its own screens (login, dashboard,
 * device binding, lite mode, video KYC scheduling). Each goes through SetupWS like the module's
 * own screens; the answer reaches the caller's SimpleSoapResult, while a server error or a local
 * (network) error goes to the caller's IFetchErrorHandler, and the module shows no alert of its own
 * and does not log out by itself: the host decides. Without a handler the module's own error
 * handling applies.
 */
public final class Fetch {

    private Fetch() {
    }

    /**
     * How the host hears that a call failed: the server answered with an error status (the reply,
     * with its header), or the call did not get through at all.
     */
    public interface IFetchErrorHandler {
        void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean isShowError);

        void localError(SHENetErrorType errorType);
    }

    /**
     * The module's requests carry the device in their SOAP header. Before the host's login has
     * filled the session (pre-login calls), the device is taken from the context.
     */
    private static SetupWS setupWS(Context context) {
        if (ISubject.getInstance().getDeviceInfo() == null) {
            ISubject.getInstance().setiDeviceInfo(new SHDeviceInfo(context));
        }
        return new SetupWS();
    }

    /**
     * Hands the caller's result on, and its errors to the handler.
     */
    private static <T extends SoapShareBaseBean> SimpleSoapResult<T> handled(Context context, final SimpleSoapResult<T> result,
                                                                             final IFetchErrorHandler handler) {
        return new SimpleSoapResult<T>(context) {
            @Override
            public void taskEndResult(T body) {
                result.taskEndResult(body);
            }

            @Override
            public void taskEndServerError(T body, boolean isShowError) {
                result.taskEndServerError(body, isShowError);
                if (handler != null) {
                    handler.errorFromServer(body, isShowError);
                }
            }

            @Override
            public boolean isSkipAllError() {
                return handler != null;
            }

            @Override
            public void taskEndError(SHINetResult netResult) {
                super.taskEndError(netResult);
                if (handler != null) {
                    handler.localError(netResult.getNetErrorType());
                }
            }
        };
    }

    //region login, session and device binding

    /**
     * Signs the host's user in to the module once the host's own login has answered: the host's
     * login response (JSON) fills the module's session, a new SOAP session is opened, and the
     * login is sent with the host session's id encrypted under the host login's randomID, for this
     * device (and the device it replaces). On success the login's session rules and module flags
     * are kept.
     */
    public static void loginOTPBinding(final Context context, String loginResponse, final String deviceId, final String deviceIdOld,
                                       final boolean isNewDeviceIdHandling, final SimpleSoapResult<SPerformLogin> result,
                                       final IFetchErrorHandler handler) {
        ISubject.getInstance().ini(context, loginResponse);
        final String randomId = new Gson().fromJson(loginResponse, OneMobileLoginBean.class)
                .getDataParameter().getResponseObject().getRandomID();
        setupWS(context).retrieveSecInfo(handled(context, new SimpleSoapResult<SLoginSecurityInfo>(context) {
            @Override
            public void taskEndResult(SLoginSecurityInfo securityInfo) {
                ISubject.getInstance().setCardPINModulus(securityInfo.getCardPINModulus());
                ISubject.getInstance().setCardPINExponent(securityInfo.getCardPINExponent());
                new SetupWS().performLoginV4(randomId, ISubject.getInstance().getSessionId(),
                        ISubject.getInstance().getLoginId(), deviceId, deviceIdOld, isNewDeviceIdHandling,
                        handled(context, new SimpleSoapResult<SPerformLogin>(context) {
                            @Override
                            public void taskEndResult(SPerformLogin login) {
                                ISubject.getInstance().setPerformLogin(login);
                                ISubject.getInstance().setModuleTypeFlag(login.getModuleTypeFlag());
                                result.taskEndResult(login);
                            }

                            @Override
                            public void taskEndServerError(SPerformLogin login, boolean isShowError) {
                                result.taskEndServerError(login, isShowError);
                            }
                        }, handler));
            }
        }, handler));
    }

    public static void logout(Context context, SimpleSoapResult<SPerformLogout> result, IFetchErrorHandler handler) {
        setupWS(context).performLogout(handled(context, result, handler));
    }

    /**
     * Security info of the current session (module blocking flags, office hours, links).
     */
    public static void checkEKYCFlag(Context context, SimpleSoapResult<SLoginSecurityInfo> result, IFetchErrorHandler handler) {
        setupWS(context).retrieveSecInfoWithoutRenewSession(handled(context, result, handler));
    }

    public static void checkQRPayBlockModule(Context context, SimpleSoapResult<SLoginSecurityInfo> result, IFetchErrorHandler handler) {
        setupWS(context).retrieveSecInfoWithoutRenewSession(handled(context, result, handler));
    }

    /**
     * Before login: the security info of a new session, whose module flags say whether the new
     * PoinSeru flow is on.
     */
    public static void checkPoinSeruNewFlow(Context context, SimpleSoapResult<SLoginSecurityInfo> result, IFetchErrorHandler handler) {
        setupWS(context).retrieveSecInfo(handled(context, result, handler));
    }

    /** Poin Seru membership: action "0" asks whether the user is a member (the header's total count), "1" joins the customer of the CIF. */
    public static void callPoinSeru(Context context, String cifNo, String userId, String dateTime, String action, SimpleSoapResult<SPoinSeruStore> result,
                                    IFetchErrorHandler handler) {
        setupWS(context).poinSeruStore(cifNo, userId, dateTime, action, handled(context, result, handler));
    }

    public static void omniCheckMaintenance(String language, Context context, SimpleSoapResult<SEod> result, IFetchErrorHandler handler) {
        ISubject.getInstance().setLanguage(language);
        setupWS(context).checkMaintenance(handled(context, result, handler));
    }

    public static void omniLoginBinding(Context context, String action, String cifId, String deviceId, String oldDeviceId,
                                        String userId, String refNo, String passCode, String deviceIsRooted, String deviceModel,
                                        String deviceOs, String deviceType, boolean isBindChecked,
                                        SimpleSoapResult<SOmniLoginBinding> result, IFetchErrorHandler handler) {
        setupWS(context).omniLoginBinding(action, cifId, deviceId, oldDeviceId, userId, refNo, passCode, deviceIsRooted,
                deviceModel, deviceOs, deviceType, isBindChecked, handled(context, result, handler));
    }

    public static void checkStateDeviceBinding(Context context, String deviceId, SimpleSoapResult<SDeviceBindingState> result,
                                               IFetchErrorHandler handler) {
        setupWS(context).deviceCIFBindingState(deviceId, handled(context, result, handler));
    }

    /**
     * Moves the binding to targetDeviceId; the request is made as the device headerDeviceId.
     */
    public static void updateDeviceBinding(Context context, String targetDeviceId, String headerDeviceId, String action,
                                           SimpleSoapResult<SDeviceBindingUpdate> result, IFetchErrorHandler handler) {
        setupWS(context).deviceCIFBindingUpdate(targetDeviceId, headerDeviceId, action, handled(context, result, handler));
    }
    //endregion

    //region dashboard

    public static void fetchAccount(Context context, boolean isDashboardTask, String accountCcy, ArrayList<String> accountTypeList,
                                    SimpleSoapResult<SAccountOverview> result, IFetchErrorHandler handler) {
        setupWS(context).retrieveAccountOverview(isDashboardTask, accountCcy, accountTypeList, handled(context, result, handler));
    }

    public static void checkPreApprovedLoan(Context context, String entryPoint, SimpleSoapResult<SPALStep1> result,
                                            IFetchErrorHandler handler) {
        setupWS(context).palStep1(entryPoint, handled(context, result, handler));
    }

    public static void getRenewalInsurance(Context context, String renewId, SimpleSoapResult<SBancaGetRenewGeneralInsurance> result,
                                           IFetchErrorHandler handler) {
        setupWS(context).bancaGetRenewGeneralInsurance(renewId, handled(context, result, handler));
    }

    public static void performPrivateBankingStep1(Context context, SimpleSoapResult<SPB_Step1> result, IFetchErrorHandler handler) {
        setupWS(context).privateBankingStep1(handled(context, result, handler));
    }

    public static void securedLoanVerifyEmail(Context context, String emailId, SimpleSoapResult<SSLVerifyEmail> result,
                                              IFetchErrorHandler handler) {
        setupWS(context).securedLoanVerifyEmail(emailId, handled(context, result, handler));
    }

    public static void checkVKYCSchedule(Context context, SimpleSoapResult<SVKYCSchedule> result, IFetchErrorHandler handler) {
        setupWS(context).vkycScheduleInquiry(handled(context, result, handler));
    }

    public static void acknowledgeVKYCSchedule(Context context, String day, String date, String morning, String afternoon,
                                               String evening, SimpleSoapResult<SVKYCAcknowledgement> result,
                                               IFetchErrorHandler handler) {
        setupWS(context).vkycScheduleAcknowledgement(day, date, morning, afternoon, evening, handled(context, result, handler));
    }
    //endregion

    //region lite mode (QR default accounts)

    /**
     * Before login: the default QR account of the user (mobile number) saved on this device.
     */
    public static void getPreQuickDefaultAccount(Context context, String userId, SimpleSoapResult<SQRGetAccount> result,
                                                 IFetchErrorHandler handler) {
        setupWS(context).qrisPreGetAccount(userId, handled(context, result, handler));
    }

    public static void getQuickDefaultAccount(Context context, SimpleSoapResult<SQRGetAccount> result, IFetchErrorHandler handler) {
        setupWS(context).qrisGetAccount(handled(context, result, handler));
    }

    public static void getQuickPayDefaultAccount(Context context, SimpleSoapResult<SQRQuickPayGetAccount> result,
                                                 IFetchErrorHandler handler) {
        setupWS(context).qrQuickPayGetAccount(handled(context, result, handler));
    }
    //endregion
}
